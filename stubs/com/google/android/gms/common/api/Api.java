// Stand-in for Google Play services' Api: names a service a GoogleApiClient asks for.
package com.google.android.gms.common.api;

/**
 * A Play service the client can be built with (see GoogleApiClient.Builder.addApi).
 */
public final class Api {

	private final String name;

	public Api(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
