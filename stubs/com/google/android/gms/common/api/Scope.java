// Stand-in for Google Play services' Scope: an OAuth scope a GoogleApiClient asks the player for.
package com.google.android.gms.common.api;

/**
 * An access scope the client can be built with (see GoogleApiClient.Builder.addScope).
 */
public final class Scope {

	private final String uri;

	public Scope(final String uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		return uri;
	}
}
