/*
 * Stand-in for Amazon mobile ads' AdRegistration (com.amazon.device.ads): registers the app key the
 * ad loads are made with. No ad service is reached: a load succeeds when a key is set and a network
 * connection is up.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdRegistration {

	private static String appKey;

	private AdRegistration() {
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	/**
	 * @return why a load made now fails, or null when it succeeds
	 */
	static AdError checkLoad(Context context) {
		if (appKey == null || appKey.length() == 0) {
			return new AdError(AdError.ErrorCode.REQUEST_ERROR, "No app key is set.");
		}
		NetworkInfo network = ((ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return new AdError(AdError.ErrorCode.NETWORK_ERROR, "No network connection.");
		}
		return null;
	}
}
