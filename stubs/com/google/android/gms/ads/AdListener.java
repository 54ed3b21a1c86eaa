/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): told how an ad load ended.
 */
package com.google.android.gms.ads;

/**
 * Receives the end of an ad load, on the main thread. Both methods do nothing unless overridden.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	/**
	 * @param errorCode AdRequest.ERROR_CODE_INVALID_REQUEST or AdRequest.ERROR_CODE_NETWORK_ERROR
	 */
	public void onAdFailedToLoad(int errorCode) {
	}
}
