/*
 * Stand-in for Google Mobile Ads' PublisherAdRequest (com.google.android.gms.ads.doubleclick): what
 * an interstitial load asks for.
 */
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * An interstitial request. It keeps the extras each ad network gets (e.g. npa=1 for
 * non-personalised ads) and the test device it names, if any.
 */
public final class PublisherAdRequest {

	private final Map<Class<?>, Bundle> networkExtras;
	private final String testDevice;

	private PublisherAdRequest(Builder builder) {
		networkExtras = new HashMap<Class<?>, Bundle>(builder.networkExtras);
		testDevice = builder.testDevice;
	}

	/**
	 * @return the extras given for the adapter class, or null
	 */
	public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
		return networkExtras.get(adapterClass);
	}

	/**
	 * @return the test device id the request was built with, or null
	 */
	public String getTestDevice() {
		return testDevice;
	}

	public static final class Builder {

		private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();
		private String testDevice;

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			networkExtras.put(adapterClass, extras);
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			testDevice = deviceId;
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest(this);
		}
	}
}
