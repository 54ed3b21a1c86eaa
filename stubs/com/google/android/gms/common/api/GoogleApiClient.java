// Stand-in for Google Play services' GoogleApiClient: Play services are not on this device, so it never connects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client that stays disconnected: each connect() reports a failed {@link ConnectionResult}
 * to the client's {@link OnConnectionFailedListener}s, so sign-in is never available here.
 */
public class GoogleApiClient {

	private final List<OnConnectionFailedListener> failedListeners;

	/** The APIs and scopes asked for, named in the log when connecting fails. */
	private final List<Object> requested;

	GoogleApiClient(final Builder builder) {
		failedListeners = builder.failedListeners;
		requested = builder.requested;
	}

	/**
	 * Always false: the client never connects.
	 */
	public boolean isConnected() {
		return false;
	}

	/**
	 * Tries to connect, which fails at once with {@link ConnectionResult#SERVICE_MISSING}.
	 */
	public void connect() {
		Log.w("GoogleApiClient", "Google Play services are not on this device, cannot connect " + requested);
		final ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
		// Listeners run at once inside connect(), before it returns; the real client returns from
		// connect() at once and reports the failure later, on the main thread.
		for (final OnConnectionFailedListener listener : failedListeners) {
			listener.onConnectionFailed(result);
		}
	}

	/**
	 * Nothing to close: the client was never connected.
	 */
	public void disconnect() {
	}

	/**
	 * Told when the client connects or loses its connection (here: never).
	 */
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	/**
	 * Told when a connection attempt fails.
	 */
	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	/**
	 * Collects the listeners, APIs and scopes of a new client.
	 */
	public static final class Builder {

		final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
		final List<Object> requested = new ArrayList<>();

		public Builder(final Context context) {
		}

		/**
		 * Accepted for the caller's sake; the client never connects, so they are never called.
		 */
		public Builder addConnectionCallbacks(final ConnectionCallbacks callbacks) {
			return this;
		}

		public Builder addOnConnectionFailedListener(final OnConnectionFailedListener listener) {
			failedListeners.add(listener);
			return this;
		}

		public Builder addApi(final Api api) {
			requested.add(api);
			return this;
		}

		public Builder addScope(final Scope scope) {
			requested.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
