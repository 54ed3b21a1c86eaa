/*
 * Stand-in for Amazon mobile ads' InterstitialAd (com.amazon.device.ads): a full-screen ad. The ad
 * is a plain placeholder in a full-screen dialog (see AdRegistration for when a load succeeds).
 */
package com.amazon.device.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An interstitial. loadAd ends on the main thread and tells the listener; a loaded ad shows once,
 * and closing it tells the listener it was dismissed.
 */
public class InterstitialAd implements Ad {

	private final Context context;
	private AdListener listener;
	private boolean loaded;

	/**
	 * @param context the activity the ad shows over
	 */
	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * @return true: the request is made
	 */
	public boolean loadAd() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdError error = AdRegistration.checkLoad(context);
				if (error != null) {
					listener.onAdFailedToLoad(InterstitialAd.this, error);
					return;
				}
				loaded = true;
				listener.onAdLoaded(InterstitialAd.this, new AdProperties(AdProperties.AdType.INTERSTITIAL));
			}
		});
		return true;
	}

	/**
	 * @return false when no ad is loaded
	 */
	public boolean showAd() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.rgb(255, 200, 120));
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onAdDismissed(InterstitialAd.this);
			}
		});
		dialog.show();
		return true;
	}
}
