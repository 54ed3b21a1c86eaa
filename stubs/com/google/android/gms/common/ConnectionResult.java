// Stand-in for Google Play services' ConnectionResult: the outcome of a GoogleApiClient connection attempt.
package com.google.android.gms.common;

/**
 * Tells a failed connection's listener why the client did not connect.
 */
public final class ConnectionResult {

	/** Google Play services are not on this device. */
	public static final int SERVICE_MISSING = 1;

	private final int errorCode;

	public ConnectionResult(final int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
