// Stand-in for the Play games samples' BaseGameActivity: sign-in is not available here, so its client never connects.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An activity that tries to sign the player in to Play games each time it starts. The client
 * never connects here, so every try ends in {@link #onSignInFailed()}.
 */
public abstract class BaseGameActivity extends Activity {

	private GoogleApiClient apiClient;

	/**
	 * The activity's games client, made on first use; never connected.
	 */
	public GoogleApiClient getApiClient() {
		if (apiClient == null) {
			apiClient = new GoogleApiClient.Builder(this)
					.addOnConnectionFailedListener(result -> onSignInFailed())
					.build();
		}
		return apiClient;
	}

	@Override
	protected void onStart() {
		super.onStart();
		getApiClient().connect();
	}

	/** Called when the player signed in. */
	public abstract void onSignInSucceeded();

	/** Called when signing in failed. */
	public abstract void onSignInFailed();
}
