/*
 * Bridges an Amazon banner into AdMob mediation. Each request sets the app key, builds a new
 * AdLayout and starts its load; AmazonAdListener later passes the outcome back to AdMob.
 */
package com.zalvator.questionmonster.view;

import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/**
 * AdMob custom event that fills a banner with an Amazon ad. AdMob creates it by its name from the
 * mediation settings, which give the Amazon app key as the server parameter.
 */
public class AmazonAd implements CustomEventBanner {

	/** The Amazon banner, handed to AdMob once loaded. */
	AdLayout adLayout;

	/**
	 * Loads an Amazon banner; AmazonAdListener reports how it goes.
	 */
	@Override
	public void requestBannerAd(final Context context, final CustomEventBannerListener listener,
			final String serverParameter, final AdSize size, final MediationAdRequest mediationAdRequest,
			final Bundle customEventExtras) {
		// The key comes from the server parameter on every request and is set before the layout is
		// built.
		AdRegistration.setAppKey(serverParameter);
		// A new layout per request replaces any earlier one held in adLayout.
		adLayout = new AdLayout(context);
		adLayout.setListener(new AmazonAdListener(this, listener));
		// The listener was set just before, so no callback of this load is missed.
		adLayout.loadAd();
	}
}
