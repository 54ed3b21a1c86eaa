/*
 * Plays the AdMob host for the Amazon custom events. Host records every callback in order in told,
 * so each test compares the whole sequence a banner or interstitial reported. Loads complete on
 * the main looper, hence idle() after each request. The last two tests drive the TestAmazon
 * screen's buttons and check which are enabled and what the ad container holds after a load
 * succeeds or fails.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Amazon custom events as the AdMob host drives them, and the Amazon test screen. */
@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

	/** The host's part: AdMob asks a custom event for an ad and hears back what happened. */
	static class Host implements CustomEventBannerListener, CustomEventInterstitialListener {
		/**
		 * Views are stored as objects and other callbacks as short strings, so one list can equal
		 * the expected sequence.
		 */
		final List<Object> told = new ArrayList<>();
		public void onAdLoaded(View view) { told.add(view); }
		public void onAdLoaded() { told.add("loaded"); }
		public void onAdFailedToLoad(int errorCode) { told.add("failed " + errorCode); }
		public void onAdClicked() { told.add("clicked"); }
		public void onAdClosed() { told.add("closed"); }
	}

	Host host = new Host();
	Activity activity;

	@Before
	public void start() {
		Phone.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void amazonBannerReportsToTheHost() {
		AmazonAd banner = new AmazonAd();
		banner.requestBannerAd(activity, host, "app-key", AdSize.SMART_BANNER, null, null);
		idle();
		// A successful load hands the banner's own layout to the host.
		assertEquals(List.of(banner.adLayout), host.told);
		AmazonAdListener amazon = new AmazonAdListener(banner, host);
		// Amazon's expand is reported as a click, and both collapse and dismiss are reported as
		// closes.
		amazon.onAdExpanded(banner.adLayout);
		amazon.onAdCollapsed(banner.adLayout);
		amazon.onAdDismissed(banner.adLayout);
		// An empty app key makes the load fail, which is reported as error code 0.
		new AmazonAd().requestBannerAd(activity, host, "", AdSize.SMART_BANNER, null, null);
		idle();
		assertEquals(List.of(banner.adLayout, "clicked", "closed", "closed", "failed 0"), host.told);
	}

	@Test
	public void amazonInterstitialShowsOnceLoadedAndReportsItsClose() {
		// The interstitial shows itself once loaded, and dismissing the dialog reports closed. A
		// null app key then fails with code 0.
		new AmazonInt().requestInterstitialAd(activity, host, "app-key", null, null);
		idle();
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		shown.dismiss();
		new AmazonInt().requestInterstitialAd(activity, host, null, null, null);
		idle();
		assertEquals(List.of("loaded", "closed", "failed 0"), host.told);
	}

	@Test
	public void testScreenLoadsShowsAndHidesTheAd() {
		TestAmazon screen = Robolectric.buildActivity(TestAmazon.class).setup().get();
		// The first click turns auto-show off, so a loaded ad waits outside the container until
		// Show is tapped.
		screen.autoShowCheckBox.performClick();
		screen.loadAdButton.performClick();
		idle();
		assertEquals(0, screen.adView.getChildCount());
		assertTrue(screen.showAdButton.isEnabled());
		assertFalse(screen.loadAdButton.isEnabled());
		screen.showAdButton.performClick();
		View ad = screen.adView.getChildAt(0);
		assertNotNull(ad);
		assertTrue(screen.loadAdButton.isEnabled());

		// With auto-show back on, a new load replaces the shown ad directly and Show stays
		// disabled.
		screen.autoShowCheckBox.performClick();
		screen.loadAdButton.performClick();
		idle();
		assertNotSame(ad, screen.adView.getChildAt(0));
		assertFalse(screen.showAdButton.isEnabled());
		screen.findViewById(R.id.hideAd).performClick();
		assertEquals(View.GONE, screen.adView.getVisibility());
	}

	@Test
	public void testScreenTellsOfAFailedLoad() {
		TestAmazon screen = Robolectric.buildActivity(TestAmazon.class).setup().get();
		// With no active network the load fails, the screen shows the failure in a toast and Load
		// is enabled again.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		screen.loadAdButton.performClick();
		idle();
		assertEquals("eeeee onAdFailedToLoad No network connection.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.loadAdButton.isEnabled());
		assertEquals(0, screen.adView.getChildCount());
	}
}
