/*
 * Keeps ad state in static fields shared across activities. It also holds two checks that read the
 * device: the premium preference and the network state.
 */
package com.zalvator.questionmonster.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * The ads shared between screens, and whether ads may be shown.
 */
public abstract class AdManager {

	/**
	 * The interstitial SplashScreen or Game loaded. Game shows it at a later start.
	 */
	public static PublisherInterstitialAd interstitialAd = null;

	/**
	 * The banner of the Game on screen, null once it is gone.
	 */
	public static AdView adView = null;

	/**
	 * With test mode on, every ad request names only the test device below.
	 */
	public static boolean testMode = false;
	public static String testDeviceId = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";

	/**
	 * Ads are on unless the player bought premium (the flag GamePrefs.setPremium stores).
	 */
	public static boolean isAdsEnabled(Context context) {
		// Reads the default shared preferences directly, so it does not depend on GamePrefs.prefs
		// being set.
		return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("premium", false);
	}

	/**
	 * @return true while a network connection is up
	 */
	public static boolean isAdAvailable(Context context) {
		// getActiveNetworkInfo is null with no network at all; the null check turns that into
		// false.
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
