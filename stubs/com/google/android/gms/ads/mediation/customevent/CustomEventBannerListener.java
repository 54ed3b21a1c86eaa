/*
 * Stand-in for Google Mobile Ads' CustomEventBannerListener
 * (com.google.android.gms.ads.mediation.customevent): how a custom banner reports to the host.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {

	/**
	 * @param view the banner the host shows
	 */
	void onAdLoaded(View view);

	void onAdFailedToLoad(int errorCode);

	void onAdClicked();

	void onAdClosed();
}
