/*
 * Stand-in for Google Play services' ConnectionResult (play-services is not served): the reason a
 * GoogleApiClient could not connect.
 */
package com.google.android.gms.common;

/**
 * Only stores the error code; unlike Play services' class, it offers no getErrorCode or resolution
 * methods.
 */
public class ConnectionResult {
	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}
}
