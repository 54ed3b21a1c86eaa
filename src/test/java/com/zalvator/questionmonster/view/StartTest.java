/*
 * Runs the app's start-up under Robolectric, with Phone.start() before each test. One test waits
 * for SplashScreen to start its next screen, builds Home from that intent, and checks the coin
 * text and seven views. Another pauses and resumes the splash and checks that Home starts only
 * once. A third checks that every manifest activity is portrait. Both splash tests wait with real
 * sleeps, so a screen that never starts fails after about ten seconds.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the phone's launcher does: the splash screen runs out into Home, and the run prints what Home shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void startPhone() {
		Phone.start();
	}

	@Test
	public void splashScreenRunsOutIntoHome() throws InterruptedException {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = null;
		// Polls every 100 ms for at most 100 rounds and stops at the first intent found.
		// peekNextStartedActivity leaves that intent queued.
		for (int waited = 0; next == null && waited < 100; waited++) {
			Thread.sleep(100);
			next = shadowOf(splash).peekNextStartedActivity();
		}
		assertNotNull("the splash timer starts the next screen", next);
		assertTrue(splash.isFinishing());

		// Home is built from the very intent the splash started, so whatever that intent carries
		// reaches Home as it would on a phone.
		Home home = Robolectric.buildActivity(Home.class, next).setup().get();
		String coins = ((TextView) home.findViewById(R.id.count)).getText().toString();
		StringBuilder visible = new StringBuilder();
		// Each visible view appends a space and then its resource name, in this array's order.
		// That is why the expected string below starts with a space and keeps this order.
		for (int id : new int[] {R.id.playButton, R.id.plusButton, R.id.shareButton, R.id.consentButton, R.id.gift,
				R.id.count, R.id.soundToggleButtonHome}) {
			if (home.findViewById(id).getVisibility() == View.VISIBLE)
				visible.append(' ').append(home.getResources().getResourceEntryName(id));
		}
		System.out.println("Screen reached: " + home.getClass().getSimpleName());
		System.out.println("Coins: " + coins);
		System.out.println("Visible buttons:" + visible);

		assertEquals("0", coins);
		assertEquals(" playButton plusButton shareButton consentButton gift count soundToggleButtonHome", visible.toString());
	}

	/** A pause stops the splash timer, and the next resume starts its own. */
	@Test
	public void splashPausedAndResumedOpensHomeOnce() throws InterruptedException {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().resume();
		Intent next = null;
		for (int waited = 0; next == null && waited < 100; waited++) {
			Thread.sleep(100);
			// getNextStartedActivity takes the intent off the queue, unlike peek above. So the
			// later call can only see a second, separate start.
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertNotNull(next);
		// The extra second and a half gives a second timer, if the pause left one running, time to
		// start another screen.
		Thread.sleep(1500);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	/** The screens are laid out for portrait, and SplashScreen's 4:3 check assumes it. */
	@Test
	public void everyScreenStaysInPortrait() throws PackageManager.NameNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		ActivityInfo[] screens = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		// The count is exact, so adding or removing an activity in the manifest breaks this test.
		assertEquals(8, screens.length);
		for (ActivityInfo screen : screens)
			assertEquals(screen.name, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.screenOrientation);
	}
}
