/*
 * Stand-in for AdMob's AdSize (play-services-ads is not served).
 */
package com.google.android.gms.ads;

/**
 * Only BANNER is defined here, unlike AdMob's AdSize, which has many sizes; the fields feed
 * AdView's loadAd.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
