/*
 * Stand-in for Amazon mobile ads' AdError (com.amazon.device.ads): why a load failed.
 */
package com.amazon.device.ads;

public final class AdError {

	public enum ErrorCode {
		/** The request lacks something the load needs (the app key). */
		REQUEST_ERROR,
		/** No network connection is up. */
		NETWORK_ERROR
	}

	private final ErrorCode code;
	private final String message;

	AdError(ErrorCode code, String message) {
		this.code = code;
		this.message = message;
	}

	public ErrorCode getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
