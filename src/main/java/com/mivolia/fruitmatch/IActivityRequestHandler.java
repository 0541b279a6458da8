/*
 * Requests the game sends to the Android host: ads, pause-event counting, rating, exit, score
 * submission and game-service sign-in callbacks.
 */
package com.mivolia.fruitmatch;

public interface IActivityRequestHandler {
	
	public void showAds(boolean show);
	public void gamePause(int state);
	public void gameResume();
	public void rate();
	public void exit();
	public void submitScore(int score);
	public void setGameService(IGoogleGameServiceUI iGoogleGameServiceUI);
	public void signIn(boolean alwaysPrompt);
	public void onSignInFailed();
	public void onSignInSucceeded();
}
