/*
 * Bridges an Amazon interstitial into AdMob mediation. Each request sets the app key, builds a new
 * InterstitialAd and starts its load; AmazonInterstitialListener takes it from there.
 */
package com.zalvator.questionmonster.view;

import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * AdMob custom event that fills an interstitial with an Amazon ad. AdMob creates it by its name
 * from the mediation settings, which give the Amazon app key as the server parameter.
 */
public class AmazonInt implements CustomEventInterstitial {

	/** The Amazon interstitial; it shows as soon as it is loaded. */
	InterstitialAd interstitialAd;

	/**
	 * Loads an Amazon interstitial; AmazonInterstitialListener shows it and reports how it goes.
	 */
	@Override
	public void requestInterstitialAd(final Context context, final CustomEventInterstitialListener listener,
			final String serverParameter, final MediationAdRequest mediationAdRequest,
			final Bundle customEventExtras) {
		// The key comes from the server parameter on every request and is set before the ad is
		// built.
		AdRegistration.setAppKey(serverParameter);
		interstitialAd = new InterstitialAd(context);
		// Set before loadAd, so no callback of the load is missed.
		interstitialAd.setListener(new AmazonInterstitialListener(this, listener));
		// Each request makes a new ad, replacing any earlier one held in interstitialAd.
		interstitialAd.loadAd();
	}
}
