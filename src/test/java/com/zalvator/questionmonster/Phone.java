/*
 * Prepares Robolectric's shadows before each test so the app can run as it would on a phone. Every
 * media source the app plays gets a known length. A bind to the Play Store billing action is
 * answered by a fresh StandInBillingService, which tests reach through billing. Call start() from
 * each test's setup method, before any activity or helper is built.
 */
package com.zalvator.questionmonster;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.StandInBillingService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part of a run under Robolectric: it plays the raw sounds and has the Play Store's billing service.
 * Robolectric resets both between tests, so each test starts the phone again.
 */
public final class Phone {

	/** The billing service the Play Store hands to the app's bind. */
	public static StandInBillingService billing;

	public static void start() {
		// Every data source reports a 100 ms duration and no preparation delay, so any sound the
		// app sets is known to the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		billing = new StandInBillingService();
		// The intent must match the app's bind in both action and package for the shadow to hand
		// back billing.
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", StandInBillingService.class.getName()), billing);
	}
}
