/*
 * Builds a banner strip of four images from SDK.bannerImage. The constructor inflates the layout
 * and sizes it six banner-heights wide, with the height wrapping the content. It lets
 * SDK.setBannerParams adjust the params, then draws four distinct indexes and binds each image
 * view to one entry's cached icon and link. Callers take the view from getBanner and its height in
 * pixels from getHeight.
 */
package com.jallerel.mysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MultiBanner { 
	  private View mMyBanner;  
	  private Context mContext;  
	  private ImageView[] imageViews = new ImageView[4];
	  private int mHeight;
	  
	public MultiBanner(final Context context) {
	    mContext = context;  
	    LayoutInflater inflater = LayoutInflater.from(mContext);
	    mMyBanner = inflater.inflate(R.layout.multi_banner, null);
	    float height = (context.getResources().getDimension(R.dimen.mybanner_height));
	    mHeight = (int)height;
	    // Width example: a mybanner_height of 50 px gives a strip 300 px wide, and the truncated
	    // 50 is also what getHeight returns.
	    RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(((int)height)*6,RelativeLayout.LayoutParams.WRAP_CONTENT);
		SDK.setBannerParams(relParams);
	    mMyBanner.setLayoutParams(relParams);
	    
		imageViews[0] = (ImageView)mMyBanner.findViewById(R.id.image1);
		imageViews[1] = (ImageView)mMyBanner.findViewById(R.id.image2);
		imageViews[2] = (ImageView)mMyBanner.findViewById(R.id.image3);
		imageViews[3] = (ImageView)mMyBanner.findViewById(R.id.image4);
		
		ArrayList<Integer> indexs = get4Random(SDK.bannerImage.size());
		
		MobclickAgent.onEvent(mContext, "show_multi_banner");
		for(int i=0;i < indexs.size();i++){
			// index is final, so each listener keeps its own entry; the link itself is read from
			// SDK.bannerImage at click time.
			final int index = indexs.get(i);
			imageViews[i].setImageBitmap(SDK.getBitMap(SDK.IMAGE_PRE + SDK.bannerImage.get(index).icon.hashCode()));
			imageViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String url = SDK.bannerImage.get(index).url;
					MobclickAgent.onEvent(mContext, "click_multi_banner");
					if(!url.equals("")){
						Intent intent = new Intent();
						intent.setData(Uri.parse(url));
						intent.setAction(Intent.ACTION_VIEW);
						context.startActivity(intent);
					}
				}
			});
		}
	}    
	  
	public View getBanner()  
	{  
		return mMyBanner;
	}
	
	public int getHeight(){
		return mHeight;
	}
	
	public ArrayList<Integer> get4Random(int max){
		// The -1 forces a draw for the first slot. After that, the last accepted value is already
		// in the list, so every slot keeps drawing until it gets a new value. For example, with
		// draws 2, 2, 4, 0, 3 the list becomes [2, 4, 0, 3]. The loop ends only if four distinct
		// values can be drawn for max.
		int index = -1;
		ArrayList<Integer> randomList = new ArrayList<Integer>();
		for(int i=0;i<4;i++){
			while(randomList.contains(index) || index == -1){
				index = SDK.random(max);
			}
			randomList.add(index);
		}
		return randomList;
	}
}
