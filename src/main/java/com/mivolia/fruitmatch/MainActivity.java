/*
 * Android host for the game: it stacks the libGDX view under a full-size layout for the ads SDK,
 * holds a dim wake lock while resumed, and serves the game's requests. Ad, rating and leaderboard
 * requests are posted as messages to a handler built with the activity, and pause, pass and fail
 * events are counted so a full-screen ad shows only every few events. The best score is loaded
 * from shared preferences at start, kept as the highest seen and sent to the leaderboard, and
 * sign-in outcomes are passed back to the game.
 */
package com.mivolia.fruitmatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.games.Games;
import com.jallerel.mysdk.AdBannerType;
import com.jallerel.mysdk.OnExitListener;
import com.jallerel.mysdk.SDK;

public class MainActivity extends BaseGameActivity implements IActivityRequestHandler{
	
	RelativeLayout layout;
	PowerManager.WakeLock mWakeLock;
	SDK sdk;
	final String TAG = "cute fruit match";      //for print message by log.e "tag".
    public static final String bannerAd = "YOUR_AD_UNIT_ID";
    public static final String fullAd = "YOUR_AD_UNIT_ID";
    
    final private String url = "https://play.google.com/store/apps/details?id=com.mivolia.fruitmatch";
    
    /**
     * google game service
     */
	Context mContext;
	IGoogleGameServiceUI iGoogleGameServiceUI;
	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();
	boolean enterAfterSignIn = false;
	
	public MainActivity() {
        
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mContext = this;
		RelativeLayout big_layout = new RelativeLayout(mContext);
		setContentView(big_layout);

		// FruitMatch's constructor registers itself back through setGameService, so sign-in
		// results reach the game.
		View gameView = initializeForView(new FruitMatch(this), false);
		big_layout.addView(gameView);

		mOutbox.loadLocal(mContext);

		layout = new RelativeLayout(this);
		// Added after the game view, this layout sits on top of it for the SDK's ads.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		big_layout.addView(layout, params);

		sdk = new SDK(this, layout);		
		sdk.init();
		sdk.showFullScreen();  

		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// Acquired in onResume and released in onPause, so it is held only while the activity is
		// in front.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cute fruit match");
	}

	//for counting events in order to arrange the time of showing full ad. 
	  static int pause_count = 0, pass_count=0, fail_count = 0;                   
	  /**
	   * With these limits a full ad shows on every second pause or fail and every third pass: a
	   * counter at 0 steps to 1 with sdk.gamePause, then the next pause sees 1 and shows the ad
	   * instead, resetting to 0.
	   */
	  public final int COUNT_2 = 1;
	  public final int COUNT_3 = 2;
	  @Override
	  public void gamePause(int state) {
		  switch (state) {
		  case Settings.GAME_PAUSE:
			  if(pause_count == COUNT_2) {
				  showFullAd();
				  pause_count = 0;
			  }
			  else {
				  pause_count++;
				  sdk.gamePause();
			  }
			  break;
		  case Settings.GAME_PASS:
			  if(pass_count == COUNT_3) {
				  showFullAd();
				  pass_count = 0;
			  }
			  else {
				  pass_count++;
			      sdk.gamePause();
			  }
			  break;
		  case Settings.GAME_FAIL:
			  if(fail_count == COUNT_2){
				  showFullAd();
				  fail_count = 0;
			  }
			  else {
				  fail_count++;
				  sdk.gamePause();
			  }
			  break;
		  }
	       
	  }
	  
	  public void showFullAd(){
		  // random(1) returns 0 or 1, so each of the two ad calls is picked about half the time.
		  if (MathUtils.random(1)==0) sdk.gameAd();
		  else sdk.showFullAd();
	  }
	  
	  @Override
	  public void gameResume() {
		   sdk.gameAgain();
	  }
	
	@Override
	public void onResume(){
		super.onResume();
		mWakeLock.acquire();
		sdk.onResume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		mWakeLock.release();
		sdk.onPause();
	}
	
	@Override
	public void onDestroy(){
		sdk.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed(){
	}
	
	@Override
	public void showAds(boolean ads) {
		handler.sendEmptyMessage(SHOW_ADS);
	}
	
	@Override
	public void exit() {
		sdk.exit(new OnExitListener() {
			
			@Override
			public void onExitEvent() {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
	
	private final int SHOW_ADS = 1;
	private final int RATE = 2;
	private final int SHOW_LEADERBOARD = 3;
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg){
			switch(msg.what){
			case SHOW_ADS:
			    sdk.requestAd(bannerAd, fullAd,AdBannerType.CENTER_BOTTOM);
				break;
			case RATE:
				Intent intent = new Intent();        
			    intent.setData(Uri.parse(url));   
			    intent.setAction(Intent.ACTION_VIEW);   
			    mContext.startActivity(intent);
			    break;
			case SHOW_LEADERBOARD:
				if (isSignedIn()) {
				    //Show the Leaderboard
				    startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
				  } else {
				    showAlert("Please sign in to view leaderboards.");
				  }
				break;
			}

		}
	};
	
	public String getLeaderboard(){
		return getString(R.string.leaderboard);
	}
	
	@Override
	public void submitScore(int score) {
		// Keeps the higher score: with 300 stored, a new 200 still submits 300.
		if (score > mOutbox.getScore()) {
			mOutbox.setScore(score);
		}
		Log.e(TAG, "submit to google ---->");
		try {			
			// A zero score is never sent, and any exception from the submit is only logged.
			if (mOutbox.getScore() > 0)
				Games.Leaderboards.submitScore(getApiClient(), getLeaderboard(), mOutbox.getScore());
		} catch (Exception e) {
			Log.e(TAG, "error message=" + e.getMessage());
		}
	}

	@Override
	public void setGameService(IGoogleGameServiceUI googleGameServiceUI) {
		this.iGoogleGameServiceUI = googleGameServiceUI;		
	}

	@Override
	public void signIn(boolean toLeaderboards) {
		// Remembers whether to open leaderboards once sign-in succeeds.
		enterAfterSignIn = toLeaderboards;		
		runOnUiThread(new Runnable() {
			  public void run() {
			    beginUserInitiatedSignIn();
			  }
			});
	}
	
	@Override
	public void onSignInFailed() {
		setShowSignInButton(true);
	}

	@Override
	public void onSignInSucceeded() {
		setShowSignInButton(false);
		// Sends the stored best score now that sign-in has succeeded.
		submitScore(mOutbox.best_score);
		if (enterAfterSignIn) {
			// Cleared first so the leaderboards open only once per request.
			enterAfterSignIn = false;
			handler.sendEmptyMessage(SHOW_LEADERBOARD);
		}
	}
	
	public void setShowSignInButton(boolean show) {
		// Null until the game registers through setGameService.
		if (iGoogleGameServiceUI != null) {
			iGoogleGameServiceUI.updateUI(show);
		}
	}

	@Override
	public void rate() {
		    handler.sendEmptyMessage(RATE);
	}
	
	class AccomplishmentsOutbox {
		int best_score = 0;
		public AccomplishmentsOutbox() {
			
		}
		
		boolean isEmpty() {
			return best_score == 0;
		}
		public int getScore() {
			return best_score;
		}
		public void setScore(int best_score) {
			this.best_score = best_score;
		}
		public void saveLocal(Context ctx) {
			SharedPreferences sp = ctx.getSharedPreferences(Settings.pref_file, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(Settings.BEST_SCORE, best_score);
			editor.commit();
		}
		
		public void loadLocal(Context ctx) {
			SharedPreferences sp = ctx.getSharedPreferences(Settings.pref_file, Context.MODE_PRIVATE);
			// Falls back to 0 when no score was saved.
			best_score = sp.getInt(Settings.BEST_SCORE, 0);
		}
	}
}
