/*
 * Stand-in for Google Mobile Ads' PublisherAdRequest (com.google.android.gms.ads.doubleclick): what
 * an interstitial load asks for.
 */
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

/**
 * An interstitial request. Like an {@link AdRequest}, it keeps the extras each ad network gets
 * (e.g. npa=1 for non-personalised ads) and the test device it names, if any.
 */
public final class PublisherAdRequest {

	private final AdRequest request;

	private PublisherAdRequest(AdRequest request) {
		this.request = request;
	}

	public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
		return request.getNetworkExtrasBundle(adapterClass);
	}

	public String getTestDevice() {
		return request.getTestDevice();
	}

	public static final class Builder {

		private final AdRequest.Builder builder = new AdRequest.Builder();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			builder.addNetworkExtrasBundle(adapterClass, extras);
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			// As in AdRequest here, a later call replaces the device, whereas the SDK's builder
			// keeps every one added.
			builder.addTestDevice(deviceId);
			return this;
		}

		public PublisherAdRequest build() {
			return new PublisherAdRequest(builder.build());
		}
	}
}
