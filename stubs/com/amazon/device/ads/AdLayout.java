/*
 * Stand-in for Amazon mobile ads' AdLayout (com.amazon.device.ads): the banner view. The ad is a
 * plain placeholder view (see AdRegistration for when a load succeeds).
 */
package com.amazon.device.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner. loadAd ends on the main thread and tells the listener; with auto show on (the
 * default) a loaded ad shows at once, else showAd shows it.
 */
public class AdLayout extends FrameLayout implements Ad {

	private AdListener listener;
	private boolean autoShow = true;
	private boolean loaded;

	public AdLayout(Context context) {
		super(context);
	}

	public void setListener(AdListener adListener) {
		listener = adListener;
	}

	public void enableAutoShow() {
		autoShow = true;
	}

	public void disableAutoShow() {
		autoShow = false;
	}

	/**
	 * @return true: the request is made
	 */
	public boolean loadAd() {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdError error = AdRegistration.checkLoad(getContext());
				if (error != null) {
					listener.onAdFailedToLoad(AdLayout.this, error);
					return;
				}
				loaded = true;
				if (autoShow) {
					showAd();
				}
				listener.onAdLoaded(AdLayout.this, new AdProperties(AdProperties.AdType.IMAGE_BANNER));
			}
		});
		return true;
	}

	/**
	 * Shows the loaded ad in place of the one shown before.
	 *
	 * @return false when no ad is loaded
	 */
	public boolean showAd() {
		if (!loaded) {
			return false;
		}
		loaded = false;
		TextView ad = new TextView(getContext());
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.BLACK);
		ad.setBackgroundColor(Color.rgb(255, 200, 120));
		removeAllViews();
		addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return true;
	}
}
