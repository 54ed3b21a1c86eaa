/*
 * Stand-in for Google Mobile Ads' CustomEventBanner (com.google.android.gms.ads.mediation.customevent):
 * a banner from another ad network, which the mediation host asks for.
 */
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

public interface CustomEventBanner {

	/**
	 * @param serverParameter the value set for this custom event in the mediation settings
	 */
	void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter,
			AdSize size, MediationAdRequest mediationAdRequest, Bundle customEventExtras);
}
