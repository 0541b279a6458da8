/*
 * Fetches a JSON manifest of house ads, caches their images in the app cache directory, and serves
 * them to dialogs, activities and a multi-banner; it also hosts a network banner and interstitial.
 * The five lists are static so the ad screens can read them without holding this object, and
 * cacheDir is set by the constructor, so an SDK must be built before readList or getBitMap run.
 * The display methods post to the UI thread and check list sizes first, so they do nothing while a
 * list is empty. init and showFullScreen share loaded and fullScreenWanted, so a start ad asked
 * for before the download ends is replayed once it does.
 */
package com.jallerel.mysdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * The house-ad hub. init() loads the ad lists and their images from the ad server; the other
 * screens read the lists and the cached images through the statics here. Calls may come from the
 * game thread, so view work is posted to the UI thread.
 */
public class SDK {
	/** Cached images are named IMAGE_PRE plus the hashCode of their imgpath or icon string. */
	public static final String IMAGE_PRE = "mysdk_";
	/**
	 * Start-ad entries; whether this is empty also decides which exit dialog exit opens. All five
	 * lists start empty and are only ever replaced as a whole, by init's UI-thread callback.
	 */
	public static ArrayList<AppData> fullImage = new ArrayList<AppData>();
	/**
	 * gameAd reads halfImageH when the configuration orientation is 2 and halfImageV for any other
	 * value.
	 */
	public static ArrayList<AppData> halfImageV = new ArrayList<AppData>();
	public static ArrayList<AppData> halfImageH = new ArrayList<AppData>();
	public static ArrayList<AppData> moreiconImage = new ArrayList<AppData>();
	/**
	 * gamePause adds the multi-banner only when this list holds at least four entries.
	 */
	public static ArrayList<AppData> bannerImage = new ArrayList<AppData>();
	/**
	 * Set on every construction; readList and getBitMap resolve cached file names against it.
	 */
	static File cacheDir;
	/**
	 * Static so setBannerParams works without an instance; requestAd overwrites it on every call,
	 * even when the banner already exists.
	 */
	static AdBannerType bannerType = AdBannerType.CENTER_BOTTOM;
	private static final Random rand = new Random();

	Activity mActivity;
	RelativeLayout mLayout;
	AdView adView;
	InterstitialAd interstitial;
	MultiBanner multiBanner;
	/**
	 * Set on the UI thread once the download attempt ends, whether it succeeded or not; together
	 * with fullScreenWanted it lets showFullScreen wait for that moment.
	 */
	boolean loaded = false;
	boolean fullScreenWanted = false;

	public static class AppData {
		public String imgpath, url, title, icon, desc;
		/** Seconds the start ad stays up. */
		public float duration;
	}

	public SDK(Activity activity, RelativeLayout layout) {
		mActivity = activity;
		mLayout = layout;
		cacheDir = activity.getCacheDir();
	}

	/**
	 * Reads list.json from the ad server named by R.string.mysdk_server off the UI thread and
	 * caches every image it names. The lists are swapped in on the UI thread, all at once.
	 */
	public void init() {
		// Read on the calling thread before the worker starts, so the worker needs only the
		// resulting string.
		final String server = mActivity.getString(R.string.mysdk_server);
		new Thread(new Runnable() {
			public void run() {
				// Collects one list per manifest key, in the fixed order used below; only a
				// complete set of five is published, so any failure leaves the previous lists in
				// place.
				final ArrayList<ArrayList<AppData>> lists = new ArrayList<ArrayList<AppData>>();
				try {
					URL base = new URL(server);
					ByteArrayOutputStream list = new ByteArrayOutputStream();
					// Resolved as a relative URL: list.json replaces the last path segment, so a
					// server path ending in ads/ gives ads/list.json while one ending in ads gives
					// list.json beside it.
					copy(new URL(base, "list.json").openStream(), list);
					JSONObject json = new JSONObject(list.toString("UTF-8"));
					// A missing key yields a null array, which readList turns into an empty list
					// instead of an error.
					for (String name : new String[] { "fullImage", "halfImageV", "halfImageH", "moreiconImage", "bannerImage" }) {
						lists.add(readList(base, json.optJSONArray(name)));
					}
				} catch (Exception e) {
					// Any network, JSON or file error discards the partial result, so the size
					// check below fails and the old lists stay.
					lists.clear();
				}
				mActivity.runOnUiThread(new Runnable() {
					public void run() {
						if (lists.size() == 5) {
							fullImage = lists.get(0);
							halfImageV = lists.get(1);
							halfImageH = lists.get(2);
							moreiconImage = lists.get(3);
							bannerImage = lists.get(4);
						}
						// Set even after a failure, so a deferred start ad still opens, over
						// whatever lists are present.
						loaded = true;
						if (fullScreenWanted) showFullScreen();
					}
				});
			}
		}).start();
	}

	/**
	 * Builds one AppData per array element and downloads its non-empty imgpath and icon into the
	 * cache as it goes; one failed image throws and so aborts the whole list. Absent string fields
	 * become empty strings through optString, and an absent duration becomes 0.
	 */
	private static ArrayList<AppData> readList(URL base, JSONArray array) throws Exception {
		ArrayList<AppData> list = new ArrayList<AppData>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			AppData data = new AppData();
			data.imgpath = o.optString("imgpath");
			data.icon = o.optString("icon");
			data.url = o.optString("url");
			data.title = o.optString("title");
			data.desc = o.optString("desc");
			data.duration = (float) o.optDouble("duration", 0);
			for (String image : new String[] { data.imgpath, data.icon }) {
				if (!image.equals("")) {
					// The file name is IMAGE_PRE plus the string's hashCode, so entries naming the
					// same image write the same file, each one downloading it again.
					copy(new URL(base, image).openStream(), new FileOutputStream(new File(cacheDir, IMAGE_PRE + image.hashCode())));
				}
			}
			list.add(data);
		}
		return list;
	}

	/**
	 * Pumps in to out through an 8 KB buffer, closing in and then out from the finally block
	 * whether the copy ends normally or throws.
	 */
	private static void copy(InputStream in, OutputStream out) throws Exception {
		try {
			byte[] buffer = new byte[8192];
			// The loop ends when read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		} finally {
			in.close();
			out.close();
		}
	}

	/** Shows the start ad now, or as soon as the lists have arrived. */
	public void showFullScreen() {
		if (loaded) {
			// Cleared so a later init callback, finding the flag false, does not start the
			// activity a second time.
			fullScreenWanted = false;
			mActivity.startActivity(new Intent(mActivity, FullImageActivity.class));
		} else {
			// Deferred: init's UI-thread callback checks this flag after setting loaded and calls
			// back here.
			fullScreenWanted = true;
		}
	}

	/** Puts the network banner where type says and loads the interstitial, once. */
	public void requestAd(String bannerId, String fullId, AdBannerType type) {
		// Stored before the early return, so a repeat call changes bannerType for later
		// setBannerParams users without moving the banner already placed.
		bannerType = type;
		if (adView != null) return;
		adView = new AdView(mActivity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(bannerId);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Applies the current bannerType; CENTER_BOTTOM gives horizontal centring plus bottom
		// alignment.
		setBannerParams(params);
		mLayout.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
		// The interstitial is requested only here, so showFullAd can show something only after
		// requestAd has run and the load has finished.
		interstitial = new InterstitialAd(mActivity);
		interstitial.setAdUnitId(fullId);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Public and static so other views can be placed where the network banner goes.
	 */
	public static void setBannerParams(RelativeLayout.LayoutParams params) {
		switch (bannerType) {
		case CENTER_BOTTOM:
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		}
	}

	/** Shows the network interstitial, if one is loaded. */
	public void showFullAd() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Checked on the UI thread; before requestAd, or while the load is unfinished, the
				// call does nothing.
				if (interstitial != null && interstitial.isLoaded()) interstitial.show();
			}
		});
	}

	/** Shows the half-screen house ad for the activity's orientation. */
	public void gameAd() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Orientation 2 is the platform's landscape value; any other value, undefined
				// included, takes the portrait list.
				int orientation = mActivity.getResources().getConfiguration().orientation;
				if ((orientation == 2 ? halfImageH : halfImageV).size() > 0) new GameAdDialog(mActivity, orientation).show();
			}
		});
	}

	/** Shows the house multi-banner; it needs four banner entries. */
	public void gamePause() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The null check means repeated calls add at most one banner.
				if (multiBanner == null && bannerImage.size() >= 4) {
					multiBanner = new MultiBanner(mActivity);
					mLayout.addView(multiBanner.getBanner());
				}
			}
		});
	}

	/** Removes the multi-banner that gamePause showed. */
	public void gameAgain() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (multiBanner != null) {
					mLayout.removeView(multiBanner.getBanner());
					// Cleared so the next gamePause builds a fresh banner.
					multiBanner = null;
				}
			}
		});
	}

	/**
	 * Picks FullExitDialog when fullImage has entries and KingExitDialog otherwise; both get this
	 * SDK and the listener.
	 */
	public void exit(final OnExitListener listener) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (fullImage.size() > 0) new FullExitDialog(mActivity, SDK.this, listener).show();
				else new KingExitDialog(mActivity, SDK.this, listener).show();
			}
		});
	}

	/**
	 * The lifecycle forwards reach the analytics agent and the banner; the banner calls are
	 * skipped until requestAd has made one.
	 */
	public void onResume() {
		MobclickAgent.onResume(mActivity);
		if (adView != null) adView.resume();
	}

	public void onPause() {
		MobclickAgent.onPause(mActivity);
		if (adView != null) adView.pause();
	}

	public void onDestroy() {
		if (adView != null) adView.destroy();
	}

	/** A random number from 0 to n - 1. */
	public static int random(int n) {
		// n must be positive, since Random.nextInt throws otherwise, so callers must check a list
		// is non-empty before indexing it this way.
		return rand.nextInt(n);
	}

	/** Decodes the cached image of that name afresh; the caller may recycle it. */
	public static Bitmap getBitMap(String name) {
		// BitmapFactory.decodeFile returns null for a missing or undecodable file; callers build
		// names as IMAGE_PRE plus a hashCode, the same way readList writes them.
		return BitmapFactory.decodeFile(new File(cacheDir, name).getPath());
	}
}
