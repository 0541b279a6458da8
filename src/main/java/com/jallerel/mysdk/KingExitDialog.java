/*
 * Plain exit prompt that is built fully in the constructor. No only dismisses. Yes reports the
 * process end to analytics, dismisses and calls the listener. More dismisses and opens
 * MoreGamesActivity when SDK.moreiconImage has entries. The back key dismisses through the default
 * behaviour and then calls mSdk.gameAgain().
 */
package com.jallerel.mysdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

public class KingExitDialog extends Dialog{
	
	public Button yes,no,more;
	Context mContext;
	SDK mSdk;
	OnExitListener mListener;
	public KingExitDialog(Context context,SDK sdk,OnExitListener listener) {
		super(context,R.style.customized_dialog);
		mContext = context;
		mSdk = sdk;
		mListener = listener;
		setContentView(R.layout.banner_exit_dialog);
		// getView must run before setCommonListener, because setCommonListener dereferences the
		// button fields that getView fills.
		getView();
		setCommonListener();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mSdk.gameAgain();
	}
	
	private void setCommonListener(){ 
        no.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                dismiss();  
            } 
        });	
        yes.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
				MobclickAgent.onKillProcess(mContext);
                dismiss();  
            	if(mListener != null)mListener.onExitEvent();
            } 
        });	
        more.setOnClickListener(new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {
				// The dialog closes before the list check, so more closes it even when the list is
				// empty and nothing opens.
				dismiss();  
                if(SDK.moreiconImage.size() > 0){
					Intent it = new Intent(mContext,MoreGamesActivity.class);
					mContext.startActivity(it);
				}
            } 
        });
	}
	
	private void getView(){
		yes = (Button) findViewById(R.id.yes);
		no = (Button) findViewById(R.id.no);
		more = (Button) findViewById(R.id.more);
	}
	
}
