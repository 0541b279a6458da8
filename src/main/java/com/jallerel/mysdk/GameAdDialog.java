/*
 * Half-screen ad dialog whose panel slides in with GameAdInAnimation and out with
 * GameAdOutAnimation. The orientation passed in picks the list: 1 draws from SDK.halfImageV and 2
 * from SDK.halfImageH. The chosen entry's cached bitmap and link fill the image. Tapping the image
 * opens the link without closing the dialog. The close button and the back key both run
 * closeDialog, which plays the out-animation and dismisses only when it ends.
 */
package com.jallerel.mysdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

public class GameAdDialog extends Dialog {
	private Bitmap bitmap;
    private Context mContext;
    private View mGameAd;
    private int mOrientation;
    /**
     * Stays empty when orientation is neither 1 nor 2, so taps on the image then do nothing.
     */
    String url = "";
	public GameAdDialog(Context context, int orientation) {
		super(context, R.style.dialog_splash);
		mContext = context;
		mOrientation = orientation;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_ad);

		mGameAd = findViewById(R.id.gamead);
		ImageView adimg = (ImageView)findViewById(R.id.adimg);

		// Both branches read the bitmap and url from the same index of one list, so the link
		// always matches the picture.
		switch(mOrientation){
		case 1:
		{
			int index = SDK.random(SDK.halfImageV.size());
			bitmap = SDK.getBitMap(SDK.IMAGE_PRE + SDK.halfImageV.get(index).imgpath.hashCode());
			adimg.setImageBitmap(bitmap);
			url = SDK.halfImageV.get(index).url;
		}
		break;
		case 2:
		{
			int index = SDK.random(SDK.halfImageH.size());
			bitmap = SDK.getBitMap(SDK.IMAGE_PRE + SDK.halfImageH.get(index).imgpath.hashCode());
			adimg.setImageBitmap(bitmap);
			url = SDK.halfImageH.get(index).url;
		}
		break;
		}
		MobclickAgent.onEvent(mContext, "show_half_banner");
		adimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!url.equals("")) {
					MobclickAgent.onEvent(mContext, "click_half_banner");
					Intent intent = new Intent();
					intent.setData(Uri.parse(url));
					intent.setAction(Intent.ACTION_VIEW);
					mContext.startActivity(intent);
				}
			}
		});
		ImageView close = (ImageView)findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				closeDialog();
			}
		});
		GameAdInAnimation inAnim = new GameAdInAnimation();
		mGameAd.startAnimation(inAnim);
	}

	@Override
	public void onBackPressed() {
		closeDialog();
	}

	public void closeDialog(){
		// Dismissal waits for the animation to end; dismissing at once would cut the slide-out
		// off.
		GameAdOutAnimation outAnim = new GameAdOutAnimation();
		outAnim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				GameAdDialog.this.dismiss();
				// The bitmap is recycled after dismiss, so the image is off screen before its
				// pixels are freed.
				if(bitmap != null)bitmap.recycle();
			}
		});
		
		mGameAd.startAnimation(outAnim);
	}
}
