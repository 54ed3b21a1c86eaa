/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): the banner view. No ad
 * service is reached: a load succeeds when the ad size and unit id are set and a network
 * connection is up, and the ad is a plain placeholder view.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner. loadAd ends on the main thread: the placeholder ad shows inside this view.
 */
public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
	}

	public void setAdUnitId(String unitId) {
		adUnitId = unitId;
	}

	/**
	 * @return the request of the last load, or null before any
	 */
	public AdRequest getRequest() {
		return request;
	}

	public void loadAd(AdRequest adRequest) {
		request = adRequest;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo network = ((ConnectivityManager) getContext().getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				// A missing size or unit id just leaves the view empty here; the Google Mobile Ads
				// AdView throws IllegalStateException from loadAd when either is unset.
				if (adSize == null || adUnitId == null || network == null || !network.isConnected())
					return;
				TextView ad = new TextView(getContext());
				ad.setText("Ad");
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.BLACK);
				ad.setBackgroundColor(Color.LTGRAY);
				removeAllViews();
				addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		});
	}
}
