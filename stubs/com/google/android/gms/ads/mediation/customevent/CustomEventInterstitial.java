/*
 * Stand-in for Google Mobile Ads' CustomEventInterstitial
 * (com.google.android.gms.ads.mediation.customevent): an interstitial from another ad network,
 * which the mediation host asks for.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventInterstitial {

	/**
	 * @param serverParameter the value set for this custom event in the mediation settings
	 */
	void requestInterstitialAd(Context context, CustomEventInterstitialListener listener,
			String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
