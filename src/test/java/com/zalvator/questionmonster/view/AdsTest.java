/*
 * Checks how the splash screen and Game use AdManager's static state. The splash preloads an
 * interstitial into AdManager.interstitialAd, Game shows the banner and that interstitial, and
 * analytics hits land on the release or the debug tracker. AdManager, GamePrefs and AppConfig keep
 * statics that outlive a test, so start() resets them before each one. splash() clears the
 * interstitial before every launch, so a null result means no preload took place.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.AdManager;
import com.zalvator.questionmonster.settings.AppConfig;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The splash screen's and the game's ads, and analytics. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		Phone.start();
		// GamePrefs and SaveGame must read the same preferences, so that values written by tests
		// are seen by the activities.
		GamePrefs.prefs = SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(app);
		AdManager.interstitialAd = null;
		AdManager.testMode = false;
		AppConfig.DEBUG = false;
	}

	/** Launches the splash screen with the consent policy and lets the ad load end. */
	PublisherAdRequest splash(int policy) {
		GamePrefs.setConsentPolicy(policy);
		AdManager.interstitialAd = null;
		Robolectric.buildActivity(SplashScreen.class).create();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the request the preload used, so tests can inspect its network extras and test
		// device.
		return AdManager.interstitialAd == null ? null : AdManager.interstitialAd.getRequest();
	}

	@Test
	public void splashPreloadsInterstitialOnlyWithConsentAndWithoutPremium() {
		// Policy 0 loads nothing and policy 1 loads an interstitial. Premium stops the preload
		// even with consent.
		assertNull(splash(0));
		assertTrue(splash(1) != null && AdManager.interstitialAd.isLoaded());
		GamePrefs.setPremium(true);
		assertNull(splash(1));
	}

	@Test
	public void requestKindsFollowConsentAndTestMode() {
		// Policy 1 sends a request without AdMob extras, and policy 2 adds npa=1. Test mode sets
		// the test device and drops the extras even under policy 2.
		assertNull(splash(1).getNetworkExtrasBundle(AdMobAdapter.class));
		assertEquals("1", splash(2).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		AdManager.testMode = true;
		PublisherAdRequest test = splash(2);
		assertEquals(AdManager.testDeviceId, test.getTestDevice());
		assertNull(test.getNetworkExtrasBundle(AdMobAdapter.class));
	}

	@Test
	public void gameShowsBannerAndThePreloadedInterstitial() {
		splash(1);
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup ads = game.findViewById(R.id.adsWrapper);
		assertSame(AdManager.adView, ads.getChildAt(0));
		assertEquals(1, AdManager.adView.getChildCount());
		// The preloaded interstitial is shown once Game is set up, so it is no longer loaded
		// afterwards.
		assertTrue(game.adShown);
		assertFalse(AdManager.interstitialAd.isLoaded());
	}

	@Test
	@Config(qualifiers = "w768dp-h1024dp")
	public void fourThreeScreenCollapsesTheAdHeader() {
		splash(1);
		assertTrue(GamePrefs.isScreen43());
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.adsWrapper)).getChildCount());
		assertEquals(View.GONE, game.findViewById(R.id.headerWrapper).getVisibility());
	}

	@Test
	public void everyFifthLaunchLoadsAnInterstitial() {
		GamePrefs.setConsentPolicy(2);
		// With four launches saved, the next Game launch loads an interstitial itself, carrying
		// npa because the policy is 2. The launch after it loads none.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appLaunchCount", 4).commit();
		Robolectric.buildActivity(Game.class).setup();
		assertEquals("1", AdManager.interstitialAd.getRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		AdManager.interstitialAd = null;
		Robolectric.buildActivity(Game.class).setup();
		assertNull(AdManager.interstitialAd);
	}

	@Test
	public void ratePromptOpensOnlyOnline() {
		// Eight wins makes the rate prompt due. With no active network the same setup starts no
		// activity.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("appWinCount", 8).commit();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		Intent rate = shadowOf(game).getNextStartedActivity();
		assertEquals(OkCancelDialog.class.getName(), rate.getComponent().getClassName());
		assertEquals("Rate", rate.getStringExtra("source"));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		game = Robolectric.buildActivity(Game.class).setup().get();
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void analyticsRecordsScreensAndEventsOnTheTrackerOfTheBuild() {
		splash(0);
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.findViewById(R.id.shareGameplay).performClick();
		// Asking for the tracker by its id returns the one Game recorded on, so its hits can be
		// read back: first the screen view, then the share event.
		Tracker release = GoogleAnalytics.getInstance(app).newTracker("UA-XXXXXXXX-X");
		assertEquals("screenview", release.hits.get(0).get("&t"));
		assertEquals("Puzzle Play " + game.gameState.getLevelId(), release.hits.get(0).get("&cd"));
		assertEquals("Share Game +Rest", release.hits.get(1).get("&ec"));
		// In debug mode hits go to the DEBUG-MODE tracker. The release tracker keeps its two hits,
		// and the debug tracker gets Game's screen view.
		AppConfig.DEBUG = true;
		splash(0);
		Robolectric.buildActivity(Game.class).setup();
		assertEquals(2, release.hits.size());
		assertEquals(1, GoogleAnalytics.getInstance(app).newTracker("DEBUG-MODE").hits.size());
	}
}
