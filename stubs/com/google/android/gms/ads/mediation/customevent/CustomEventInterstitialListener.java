/*
 * Stand-in for Google Mobile Ads' CustomEventInterstitialListener
 * (com.google.android.gms.ads.mediation.customevent): how a custom interstitial reports to the host.
 */
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {

	void onAdLoaded();

	void onAdFailedToLoad(int errorCode);

	void onAdClosed();
}
