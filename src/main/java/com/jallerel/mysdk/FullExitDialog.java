/*
 * Shows an exit prompt over a full-size promotional image. On creation it logs a show event, fills
 * the caption with one of three phrases, and picks one entry of SDK.fullImage, whose cached bitmap
 * and link it keeps. Every button and the banner route to onClick, which branches on the view id.
 * Yes, no and the back key all end the dialog through closeDialog; back also calls
 * mSdk.gameAgain(). The more button opens MoreGamesActivity when SDK.moreiconImage has entries,
 * and the banner or get-it button opens the chosen entry's link.
 */
package com.jallerel.mysdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class FullExitDialog extends Dialog implements android.view.View.OnClickListener {
	Context mContext;
	SDK mSdk;
	OnExitListener mListener;
	Bitmap image;
	String url;
	
	public FullExitDialog(Context context,SDK sdk,OnExitListener listener) {
		super(context, R.style.dialog_splash);
		mContext = context;
		mSdk = sdk;
		mListener = listener;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_exit_dialog);
		Button yes = (Button)this.findViewById(R.id.yes);
		Button no = (Button)this.findViewById(R.id.no);
		Button more = (Button)this.findViewById(R.id.more);
		Button getit = (Button)this.findViewById(R.id.getit);
		ImageView imgbanner = (ImageView)this.findViewById(R.id.img);
		TextView featured_content = (TextView)this.findViewById(R.id.featured_content);
		
		MobclickAgent.onEvent(mContext, "show_full_exit_dialog");
		if(featured_content != null){
			// Each of the three case labels sets one phrase; any other result leaves the text from
			// the layout.
			switch (SDK.random(3)) {
			case 0:
				featured_content.setText("Come on,play with your friends!!");
				break;
			case 1:
				featured_content.setText("Wow,can you break the record?");
				break;
			case 2:
				featured_content.setText("Oh,Your friends break a new record!!");
				break;
			}
		}
		// The cache key is SDK.IMAGE_PRE plus the hash code of the image path, the same key form
		// the other ad screens use. url is read from the same entry, so a tap opens the link of
		// the picture shown.
		int index = SDK.random(SDK.fullImage.size());
		image = SDK.getBitMap(SDK.IMAGE_PRE + SDK.fullImage.get(index).imgpath.hashCode());
		url = SDK.fullImage.get(index).url;
		imgbanner.setImageBitmap(image);
		View fullbanner = this.findViewById(R.id.fullbanner);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        more.setOnClickListener(this); 
        // getit is null-checked, as featured_content is above, so the layout may leave these two
        // out; the other views are used directly and must exist.
        if(getit != null)getit.setOnClickListener(this);
        fullbanner.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		closeDialog();
		mSdk.gameAgain();
	}

	public void closeDialog(){
		// Only the yes, no and back paths call this, and each of them ends the dialog.
		if(image != null)image.recycle();
		this.dismiss();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.yes){
			closeDialog();
			// Analytics is told of the process end before the listener runs, since the listener
			// may end the app.
			MobclickAgent.onKillProcess(mContext);
			if(mListener != null)mListener.onExitEvent();
		}else if(id == R.id.no){
			closeDialog();
		}else if(id == R.id.more){
			if(SDK.moreiconImage.size() > 0){
				Intent it = new Intent(mContext,MoreGamesActivity.class);
				mContext.startActivity(it);
			}
		}else if(id == R.id.fullbanner || id == R.id.getit){
			MobclickAgent.onEvent(mContext, "full_exit_dialog_clickBanner");
			// An empty url means the entry has no link, so the click is only logged.
			if(!url.equals("")){
				Intent intent = new Intent();
				intent.setData(Uri.parse(url));
				intent.setAction(Intent.ACTION_VIEW);
				mContext.startActivity(intent);
			}
		}
	}
}
