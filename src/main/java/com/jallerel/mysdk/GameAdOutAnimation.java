/*
 * The reverse of the in-slide: 400 ms from the view's place to one parent width right, and
 * fill-after keeps that final offset once it ends.
 */
package com.jallerel.mysdk;

import android.view.animation.TranslateAnimation;

/**
 * Slides the half-screen ad out past the right edge of its parent, where it stays.
 */
public class GameAdOutAnimation extends TranslateAnimation {
	public GameAdOutAnimation() {
		super(RELATIVE_TO_PARENT, 0, RELATIVE_TO_PARENT, 1, RELATIVE_TO_SELF, 0, RELATIVE_TO_SELF, 0);
		setDuration(400);
		setFillAfter(true);
	}
}
