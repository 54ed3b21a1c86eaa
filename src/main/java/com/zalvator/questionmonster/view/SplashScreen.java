/*
 * First screen of the app. onCreate sets up analytics, the shared preferences used by GamePrefs
 * and SaveGame, Crashlytics and the screen-shape flag. When ads are allowed, it also loads an
 * interstitial ad into AdManager. Each onResume starts a SplashScreenTimer thread and each onPause
 * interrupts it, so only a timer from a run still on screen goes on.
 */
package com.zalvator.questionmonster.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;
import com.zalvator.questionmonster.settings.AdManager;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;

public class SplashScreen extends Activity {

	private Thread loadingThread;
	public boolean loaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.splashscreen);
		super.onCreate(savedInstanceState);

		/** Preload the AsyncTask class */
		try {
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}

		/** Hardware acceleration, except on API 15 */
		if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		}

		Analytics.init(getApplicationContext());
		// GamePrefs and SaveGame read through these static fields, so they must be set here before
		// any later call into them, including the ones below.
		GamePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Fabric.with(this, new Crashlytics());

		Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		/** Remember whether the screen is at least 4:3 wide */
		if ((float) display.getWidth() / display.getHeight() >= 0.75)
			GamePrefs.setScreen43(true);
		else
			GamePrefs.setScreen43(false);

		if (AdManager.isAdsEnabled(getApplicationContext())) {
			// A consent value of 0 skips the interstitial; 1 builds a plain request, and any other
			// value attaches the npa extras bundle.
			if (GamePrefs.getConsentPolicy() != 0) {
				AdManager.interstitialAd = new PublisherInterstitialAd(this);
				AdManager.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

				Bundle extras = new Bundle();
				extras.putString("npa", "1");

				PublisherAdRequest adRequest = null;
				// Check for non-personalized ads or not
				if (GamePrefs.getConsentPolicy() == 1)
					adRequest = new PublisherAdRequest.Builder().build();
				else
					adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

				// Build adRequest for the testing devices
				if (AdManager.testMode) {
					// Test mode replaces the request built above, so test requests never carry the
					// npa extras.
					adRequest = new PublisherAdRequest.Builder().addTestDevice(AdManager.testDeviceId).build();
				}

				AdManager.interstitialAd.loadAd(adRequest);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh thread is made for each resume, since a Thread cannot be started twice and the
		// last one was interrupted in onPause.
		loadingThread = new SplashScreenTimer(this);
		loadingThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer of this resume ends here, so only the one of the next resume opens Home.
		loadingThread.interrupt();
	}
}
