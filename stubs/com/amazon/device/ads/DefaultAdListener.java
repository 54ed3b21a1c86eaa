/*
 * Stand-in for Amazon mobile ads' DefaultAdListener (com.amazon.device.ads): an AdListener that does
 * nothing, for subclasses to override what they need.
 */
package com.amazon.device.ads;

public class DefaultAdListener implements AdListener {

	@Override
	public void onAdLoaded(Ad ad, AdProperties adProperties) {
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
	}

	@Override
	public void onAdExpanded(Ad ad) {
	}

	@Override
	public void onAdCollapsed(Ad ad) {
	}

	@Override
	public void onAdDismissed(Ad ad) {
	}
}
