/*
 * Stand-in for Google Play games services (play-services-games is not served): leaderboards kept
 * in memory, the best score per leaderboard id.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaderboards is one static client whose best map outlives every activity, so tests must clear it
 * themselves. submitScore throws when the client is not connected; otherwise it keeps only the
 * higher score, so 50 then 30 leaves 50, while the first score for an id is always stored.
 * getAllLeaderboardsIntent ignores its client and returns a bare action intent with no data.
 */
public final class Games {
	public static final Object API = new Object();
	public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();

	public static class LeaderboardsClient {
		/** Best score submitted to each leaderboard id. */
		public final Map<String, Long> best = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			if (!client.isConnected())
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			Long old = best.get(leaderboardId);
			if (old == null || score > old)
				best.put(leaderboardId, score);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
