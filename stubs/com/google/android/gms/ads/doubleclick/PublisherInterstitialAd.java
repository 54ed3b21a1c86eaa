/*
 * Stand-in for Google Mobile Ads' PublisherInterstitialAd (com.google.android.gms.ads.doubleclick):
 * a full-screen ad loaded ahead and shown later. No ad service is reached: a load succeeds when the
 * unit id is set and a network connection is up; showing puts nothing on screen.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * An interstitial. loadAd ends on the main thread and tells the listener, if one is set. A loaded
 * ad shows once.
 */
public final class PublisherInterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener adListener;
	private PublisherAdRequest request;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * @return the request of the last load, or null before any
	 */
	public PublisherAdRequest getRequest() {
		return request;
	}

	public void loadAd(PublisherAdRequest adRequest) {
		request = adRequest;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo network = ((ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				int error = -1;
				// A missing unit id is reported through onAdFailedToLoad here; the Google Mobile
				// Ads interstitial throws IllegalStateException from loadAd instead.
				if (adUnitId == null)
					error = AdRequest.ERROR_CODE_INVALID_REQUEST;
				else if (network == null || !network.isConnected())
					error = AdRequest.ERROR_CODE_NETWORK_ERROR;
				loaded = error == -1;
				if (adListener == null)
					return;
				if (loaded)
					adListener.onAdLoaded();
				else
					adListener.onAdFailedToLoad(error);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows the loaded ad, which is then used up.
	 */
	public void show() {
		loaded = false;
	}
}
