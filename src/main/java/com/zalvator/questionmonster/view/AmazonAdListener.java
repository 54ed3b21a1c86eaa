package com.zalvator.questionmonster.view;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/**
 * Simple {@link com.amazon.device.ads.AdListener} that notifies the specified {@link com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener} of various ad
 * lifecycle events.
 */
class AmazonAdListener implements AdListener {
	/** Reference to umbrella class of this listener. */
	final AmazonAd amazonAd;

	/**
	 * {@link com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener} that this listener notifies of ad lifecycle events.
	 */
	private final CustomEventBannerListener listener;

	/**
	 * Translates Amazon ad events into the AdMob custom event banner callbacks.
	 */
	AmazonAdListener(final AmazonAd amazonAd, final CustomEventBannerListener listener) {
		this.amazonAd = amazonAd;
		this.listener = listener;
	}

	@Override
	public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
		System.out.println("eeeee onAdLoaded");
		// AdMob receives the Amazon ad layout as the banner view to display.
		this.listener.onAdLoaded(this.amazonAd.adLayout);
	}

	@Override
	public void onAdFailedToLoad(final Ad ad, final AdError adError) {
		System.out.println("eeeee onAdFailedToLoad " + adError.getMessage());
		// Every Amazon failure is reported with error code 0. The Amazon message only goes to the
		// log.
		this.listener.onAdFailedToLoad(0);
		Log.e(amazonAd.getClass().getSimpleName(), adError.getMessage());
	}

	/**
	 * An expanded ad is reported to AdMob as a click.
	 */
	@Override
	public void onAdExpanded(final Ad ad) {
		System.out.println("eeeee onAdExpanded");
		this.listener.onAdClicked();
	}

	@Override
	public void onAdCollapsed(final Ad ad) {
		System.out.println("eeeee onAdCollapsed");
		// Both collapse and dismiss are reported as the ad closing, so AdMob may see a close twice
		// for one ad.
		this.listener.onAdClosed();
	}

	@Override
	public void onAdDismissed(final Ad ad) {
		System.out.println("eeeee onAdDismissed");
		this.listener.onAdClosed();
	}
}
