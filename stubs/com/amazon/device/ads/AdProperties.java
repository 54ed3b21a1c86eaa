/*
 * Stand-in for Amazon mobile ads' AdProperties (com.amazon.device.ads): what kind of ad loaded.
 */
package com.amazon.device.ads;

public final class AdProperties {

	public enum AdType {
		IMAGE_BANNER, INTERSTITIAL
	}

	private final AdType adType;

	AdProperties(AdType adType) {
		this.adType = adType;
	}

	public AdType getAdType() {
		return adType;
	}
}
