/*
 * Stand-in for AdMob's full-screen ad (play-services-ads is not served): fetches nothing; once
 * loaded, show() opens a plain full-screen dialog with the word "Ad" that back closes.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * loadAd marks the ad loaded at once, without fetching anything or calling any listener. show
 * builds a new full-screen dialog with a grey Ad label on every call and, unlike AdMob's, never
 * clears the loaded flag, so one load allows any number of shows. It even shows when nothing was
 * loaded. The ad unit id is kept but never read.
 */
public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		TextView text = new TextView(context);
		text.setText("Ad");
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(Color.DKGRAY);
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(text);
		dialog.show();
	}
}
