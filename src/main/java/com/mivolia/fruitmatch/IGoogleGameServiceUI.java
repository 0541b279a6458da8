/*
 * Callback through which the host tells the game whether to show sign-in.
 */
package com.mivolia.fruitmatch;

public interface IGoogleGameServiceUI {
	public void updateUI(boolean show);
}
