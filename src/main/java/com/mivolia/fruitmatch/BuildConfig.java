package com.mivolia.fruitmatch;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
