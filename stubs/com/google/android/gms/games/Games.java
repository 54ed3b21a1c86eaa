// Stand-in for Google Play games: achievements and leaderboards, which need a connected client (never had here).
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play games calls. Each needs a connected client, as the callers check first; with Play
 * services absent no client connects, so there is no games service to record anything.
 */
public final class Games {

	private Games() {
	}

	static void requireConnected(final GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected");
		}
	}

	/**
	 * Unlocks achievements.
	 */
	public static final class Achievements {

		private Achievements() {
		}

		public static void unlock(final GoogleApiClient client, final String achievementId) {
			// Always throws here, since no stub client connects; the real call sends the unlock to
			// Play games.
			requireConnected(client);
		}
	}

	/**
	 * Submits leaderboard scores.
	 */
	public static final class Leaderboards {

		private Leaderboards() {
		}

		public static void submitScore(final GoogleApiClient client, final String leaderboardId, final long score) {
			requireConnected(client);
		}
	}
}
