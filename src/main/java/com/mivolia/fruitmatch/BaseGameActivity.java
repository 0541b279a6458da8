/*
 * Hosts the libGDX game in an Android activity and owns one Play Games API client, built in
 * onCreate with this activity as both its connection and its failure callback. Sign-in is
 * attempted only when beginUserInitiatedSignIn calls connect, and a suspended connection
 * reconnects at once. Subclasses supply the reactions to success and failure.
 */
package com.mivolia.fruitmatch;

import android.app.AlertDialog;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * The libgdx host with a Play games client. A sign-in that connects calls onSignInSucceeded, one
 * that fails calls onSignInFailed.
 */
public abstract class BaseGameActivity extends AndroidApplication implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private GoogleApiClient mApiClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built only here, so every other method assumes onCreate has already run; before that
		// mApiClient is null.
		mApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
	}

	public void showAlert(String message) {
		new AlertDialog.Builder(this).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		mApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
