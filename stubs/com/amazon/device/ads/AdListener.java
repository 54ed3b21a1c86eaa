/*
 * Stand-in for Amazon mobile ads' AdListener (com.amazon.device.ads): told of an ad's load and life,
 * on the main thread.
 */
package com.amazon.device.ads;

public interface AdListener {

	void onAdLoaded(Ad ad, AdProperties adProperties);

	void onAdFailedToLoad(Ad ad, AdError error);

	/** A banner grew to take over the screen, as the user engaged with it. */
	void onAdExpanded(Ad ad);

	/** An expanded banner went back to its normal size. */
	void onAdCollapsed(Ad ad);

	/** A shown interstitial was closed. */
	void onAdDismissed(Ad ad);
}
