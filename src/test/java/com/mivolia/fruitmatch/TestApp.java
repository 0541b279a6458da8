/*
 * Application for Robolectric runs that switches off libGDX native loading before anything uses
 * it.
 */
package com.mivolia.fruitmatch;

import android.app.Application;

import com.badlogic.gdx.utils.GdxNativesLoader;

/** Robolectric's application: the Android backend must not load libGDX's device natives. */
public class TestApp extends Application {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}
}
