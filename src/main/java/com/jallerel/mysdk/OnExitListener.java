/*
 * A one-method callback that SDK.exit hands to whichever exit dialog it opens.
 */
package com.jallerel.mysdk;

/**
 * Told when the user confirms the exit dialog.
 */
public interface OnExitListener {
	public void onExitEvent();
}
