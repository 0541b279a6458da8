/*
 * Lists the promoted games held in SDK.moreiconImage. onCreate takes that shared list as its data
 * and hands a GameAdapater to the ListView. For each row, the adapter inflates a fresh item view,
 * fills the title, description and cached icon from the entry, and makes the whole row open the
 * entry's link. The field holds a reference to the shared list, so the adapter's count and items
 * follow that list.
 */
package com.jallerel.mysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MoreGamesActivity extends Activity {
	GameAdapater adapter;
	ListView gameList;
	Context mContext;
	/**
	 * This empty list is replaced in onCreate by the shared one.
	 */
	ArrayList<SDK.AppData> moreiconImage = new ArrayList<SDK.AppData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_moregames_activity);
		gameList = (ListView)findViewById(R.id.gamelist);
		moreiconImage = SDK.moreiconImage;
		mContext = this;
		adapter = new GameAdapater();
		gameList.setAdapter(adapter);
		MobclickAgent.onEvent(mContext, "show_More");
	}
	public class GameAdapater extends BaseAdapter{

		@Override
		public int getCount() {
			return moreiconImage.size();
		}

		@Override
		public Object getItem(int position) {
			return moreiconImage.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call inflates and wires a new row and a new holder.
			View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.common_more_listitem, null);
			final GameHolder app = new GameHolder();
			app.icon = (ImageView)view.findViewById(R.id.appIcon);
			app.appname =(TextView)view.findViewById(R.id.appName);
			app.appdesc =(TextView)view.findViewById(R.id.appDesc);

			SDK.AppData info = moreiconImage.get(position);  
			if(info != null){
				app.appname.setText(info.title); 
				app.appurl = info.url;	
				// Icons use the same key form as the ad images: SDK.IMAGE_PRE plus the hash code
				// of info.icon.
				Bitmap cachedImage = SDK.getBitMap(SDK.IMAGE_PRE + info.icon.hashCode());
				app.icon.setImageBitmap(cachedImage);
				app.appdesc.setText(info.desc);				
			}

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener reads the url copied into the holder when the row was built. An
					// empty url makes the tap do nothing, not even the analytics event.
					if(!app.appurl.equals("")){
						MobclickAgent.onEvent(mContext, "click_more_icon");
						Intent intent=new Intent();
						intent.setData(Uri.parse(app.appurl));
						intent.setAction(Intent.ACTION_VIEW);
						mContext.startActivity(intent); 
					}
				}
			});
			return view;
		}
		/**
		 * Holds the row's views and link for its click listener; it is never attached to the view
		 * for reuse.
		 */
		class GameHolder {
			public TextView appname;
			public TextView appdesc;
			public ImageView icon;
			public String appurl;
		}
	}
}
