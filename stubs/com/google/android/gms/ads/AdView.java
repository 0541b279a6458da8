/*
 * Stand-in for AdMob's banner view (play-services-ads is not served): fetches nothing and shows a
 * plain grey box with the word "Ad" at the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows a grey box labelled Ad and never fetches one. loadAd only sizes the box to the ad size in
 * pixels, so BANNER at density 2 gives 640 by 100. The ad unit id is kept but never read. resume,
 * pause and destroy do nothing here, unlike AdMob's.
 */
public class AdView extends TextView {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		float density = getResources().getDisplayMetrics().density;
		setWidth((int) (adSize.width * density));
		setHeight((int) (adSize.height * density));
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
