/*
 * Full-screen splash ad. onCreate picks an entry of SDK.fullImage, shows its cached bitmap, and
 * reads its link and display time. The activity then closes itself when that time runs out, when
 * the close button is pressed, or after it opens the link. Timing lives in onResume and onPause,
 * which share the timer field, and onDestroy recycles the bitmap. When the list is empty, image
 * stays null and onResume finishes at once.
 */
package com.jallerel.mysdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class FullImageActivity extends Activity {
	String packageName = "";
	private String url = "";
	Bitmap image ;
	Timer timer;
	/**
	 * In milliseconds; when an entry is chosen, its own duration replaces this value.
	 */
	private int  duration =  5000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_banner);
		ImageView close = (ImageView) findViewById(R.id.close);
		ImageView fullimg = (ImageView)findViewById(R.id.fullimg);

		if(SDK.fullImage.size() > 0){
			int index = SDK.random(SDK.fullImage.size());
			MobclickAgent.onEvent(this, "show_start_ad");
			url = SDK.fullImage.get(index).url;
			image = SDK.getBitMap(SDK.IMAGE_PRE + SDK.fullImage.get(index).imgpath.hashCode());
			fullimg.setImageBitmap(image);
			// The entry's duration is in seconds. For example, 3.5 becomes 3500 ms, and the cast
			// drops any fraction of a millisecond.
			duration = (int)(SDK.fullImage.get(index).duration * 1000);
		}

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
		fullimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Without a link the tap does nothing, and the ad stays up until the timer ends or
				// close is pressed.
				if (!url.equals("")) {
					MobclickAgent.onEvent(FullImageActivity.this, "click_start_ad");
					Intent intent = new Intent();
					intent.setData(Uri.parse(url));
					intent.setAction(Intent.ACTION_VIEW);
					startActivity(intent);
					finish();
				}
			}

		});
	}

	@Override
	protected void onPause() {
		System.out.println("ImageActivity onPause method call.....");
		super.onPause();
		// The timer of this showing stops here; onResume starts a new one.
		if(timer != null) timer.cancel();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmap is recycled only at destroy, after the activity's views are gone.
		if(image != null)image.recycle();
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("ImageActivity onResume method call.....");
		// With no image the activity closes at once. Every resume starts a new timer, which
		// onPause cancels, and finish() is called from the timer thread.
		if(image != null){
			timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					FullImageActivity.this.finish();
				}
			};
			timer.schedule(task, duration);
		}else{
			finish();
		}
	}

}
