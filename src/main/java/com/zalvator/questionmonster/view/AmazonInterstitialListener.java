/*
 * Bridges Amazon interstitial ad events to a Google mobile ads custom-event listener. A load for
 * the wrapped interstitial shows the ad at once and then reports the load, a failed load is
 * reported with error code 0, and a dismissal is reported as closed.
 */
package com.zalvator.questionmonster.view;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Listener for amazon interstitial.
 */
class AmazonInterstitialListener extends DefaultAdListener {

    /**
     * Listener for google listener.
     */
    private final CustomEventInterstitialListener listener;

    /**
     * Interstitial.
     */
    final AmazonInt interstitial;

    /**
     * Creates a instance of {@link AmazonInterstitialListener}.
     */
    AmazonInterstitialListener(final AmazonInt paramInterstitial, final CustomEventInterstitialListener paramListener) {
        interstitial = paramInterstitial;
        listener = paramListener;
    }

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
        // Only the ad held by interstitial counts; loads for any other ad are ignored.
        if (ad == interstitial.interstitialAd) {
            System.out.println(" eee  int loaded");
            interstitial.interstitialAd.showAd();
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError adError) {
        System.out.println("eeeee int onAdFailedToLoad " + adError.getMessage());
        // The Amazon error is printed but not forwarded, so Google always receives code 0.
        listener.onAdFailedToLoad(0);
    }

    @Override
    public void onAdDismissed(Ad ad) {
        System.out.println("eeeee int onAdDismissed");
        listener.onAdClosed();
    }
}
