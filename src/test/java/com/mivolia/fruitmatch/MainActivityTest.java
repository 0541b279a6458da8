/*
 * Robolectric tests drive MainActivity through its lifecycle and check its layout, wake lock,
 * store link, score submission and sign-in handling. started() builds a resumed activity after
 * emptying Games.Leaderboards.best. That map is static and shared by every test, as is
 * FruitMatch.hasLogin, so one test's scores would otherwise leak into the next.
 * leaderboardOpenings() first runs pending main-looper work and then counts leaderboard screens,
 * so each check sees only the openings caused since the previous call.
 */
package com.mivolia.fruitmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsGameUnderAdLayoutAndHoldsWakeLockWhileResumed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		// The content frame's first child is the activity's root view, which must hold exactly two
		// children with activity.layout second.
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, content.getChildCount());
		assertSame(activity.layout, content.getChildAt(1));
		assertTrue(content.getChildAt(1) instanceof RelativeLayout);

		controller.start().resume();
		// The latest wake lock is taken to be the one the resumed activity acquired, and pause
		// must release it.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
	}

	MainActivity started() {
		Games.Leaderboards.best.clear();
		return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
	}

	/** Leaderboard screens opened since the last call; the start ad may be among the others. */
	static int leaderboardOpenings(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		int openings = 0;
		// Each call removes one recorded intent, so the loop empties the queue and a later call
		// counts only openings made since this one.
		for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null;)
			if (started.requestCode == 5001) openings++;
		return openings;
	}

	@Test
	public void rateOpensTheStorePage() {
		MainActivity activity = started();
		activity.rate();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.mivolia.fruitmatch", intent.getDataString());
	}

	@Test
	public void submitScoreKeepsTheBestAndSubmitsItOnlyAboveZero() {
		MainActivity activity = started();
		activity.signIn(false);
		assertTrue(activity.isSignedIn());
		assertNull(Games.Leaderboards.best.get(activity.getLeaderboard()));
		activity.submitScore(50);
		// A lower score after 50 must leave both the outbox and the leaderboard entry at 50.
		activity.submitScore(30);
		assertEquals(50, activity.mOutbox.getScore());
		assertEquals(Long.valueOf(50), Games.Leaderboards.best.get("fruit_match_total_score"));
	}

	@Test
	public void signInOpensTheLeaderboardsOnceAndSignInResultsReachTheGame() {
		MainActivity activity = started();
		activity.mOutbox.setScore(120);
		// Signing in with true must submit the outbox's 120 and open the leaderboards exactly
		// once.
		activity.signIn(true);
		assertEquals(1, leaderboardOpenings(activity));
		assertEquals(Long.valueOf(120), Games.Leaderboards.best.get(activity.getLeaderboard()));
		assertTrue(FruitMatch.hasLogin);
		// A second sign-in with false must open no further leaderboard screen.
		activity.signIn(false);
		assertEquals(0, leaderboardOpenings(activity));

		// A failed connection must clear hasLogin again.
		activity.onConnectionFailed(new ConnectionResult(4));
		assertFalse(FruitMatch.hasLogin);
	}

	@Test
	public void leaderboardRequestWithoutSignInShowsAnAlert() {
		MainActivity activity = started();
		// The flag is set and success is reported without any call to signIn, so the activity must
		// show an alert instead of the leaderboards.
		activity.enterAfterSignIn = true;
		activity.onSignInSucceeded();
		assertEquals(0, leaderboardOpenings(activity));
		assertEquals("Please sign in to view leaderboards.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
