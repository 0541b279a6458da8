/*
 * A 400 ms translation whose x runs from one parent width right of the view's own place back to
 * zero, with y unchanged.
 */
package com.jallerel.mysdk;

import android.view.animation.TranslateAnimation;

/**
 * Slides the half-screen ad in from the right edge of its parent.
 */
public class GameAdInAnimation extends TranslateAnimation {
	public GameAdInAnimation() {
		super(RELATIVE_TO_PARENT, 1, RELATIVE_TO_PARENT, 0, RELATIVE_TO_SELF, 0, RELATIVE_TO_SELF, 0);
		setDuration(400);
	}
}
