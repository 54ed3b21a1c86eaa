/*
 * Drives Home through Robolectric the way the app opens it, and checks what each of its buttons
 * and dialogs does. Before every test the default preferences are cleared, and that one instance
 * is shared by GamePrefs and SaveGame, so each test starts with no coins, no gift claim and no
 * consent. Most tests tap a view, then use follow to take the intent Home just started and build
 * the activity it names. Further checks run inside that new activity. The helpers here are static,
 * so the other dialog tests in this package reuse them.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Home's jobs, each from Home as the app opens it, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The default preferences for the test application, cleared in startPhone, so the tests can
	 * also write keys directly, as the gift test does.
	 */
	SharedPreferences prefs;

	@Before
	public void startPhone() {
		Phone.start();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit() writes at once, so no coins, gift day or consent value from an earlier test can
		// leak into this one.
		prefs.edit().clear().commit();
		// Both static holders point at the same instance, so whatever GamePrefs writes, SaveGame
		// reads, and the other way round.
		GamePrefs.prefs = prefs;
		SaveGame.prefs = prefs;
	}

	static Home home() {
		// setup() runs create, start and resume, so the views exist and their click listeners are
		// set before a test taps them.
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	/** Builds the activity the given one started last, with the same intent. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
		// the next start or null; with null the next line throws a NullPointerException instead of
		// failing the assert.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The back key as the phone sends it: down, then up. */
	static void pressBack(Activity a) {
		// Sends both events, so the test holds whether Home reacts on key down or on key up.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The phone brings Home back in a new process: SplashScreen has not run. */
	@Test
	public void homeInANewProcessLoadsThePrefsAndPlays() {
		// The coins are written while the holders are still set; Home must then read them back
		// from the default preferences by itself to show 7.
		GamePrefs.addCoins(7);
		// With both holders null, Home opens as it would after the process restarts.
		GamePrefs.prefs = null;
		SaveGame.prefs = null;
		Home home = home();
		assertEquals("7", text(home, R.id.count));
		assertEquals(View.VISIBLE, home.findViewById(R.id.playButton).getVisibility());
		home.findViewById(R.id.playButton).performClick();
		// Advances the main looper by one second, so a start of Game posted with a delay has run
		// before follow reads it.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(1, follow(home, Game.class).gameState.getLevelId());
	}

	@Test
	public void giftAddsCoinsOnceADayAndShowsTheWin() {
		GamePrefs.addCoins(5);
		Home home = home();
		View gift = home.findViewById(R.id.gift);
		assertEquals(View.VISIBLE, gift.getVisibility());
		gift.performClick();
		// The gain over the 5 seeded coins: if the count reads 25, won is 20, which is one of the
		// allowed 10, 20 and 50.
		int won = GamePrefs.getCoins() - 5;
		assertTrue(Arrays.asList(10, 20, 50).contains(won));
		assertEquals(String.valueOf(won + 5), text(home, R.id.count));
		assertEquals(View.INVISIBLE, gift.getVisibility());
		ShareDialog dialog = follow(home, ShareDialog.class);
		assertEquals(home.getString(R.string.textDailyWin, String.valueOf(won)), text(dialog, R.id.textview2));
		dialog.findViewById(R.id.okTextview).performClick();
		assertTrue(dialog.isFinishing());
		// A new Home still hides the gift, so the claim was stored in the preferences and not only
		// on the view.
		assertEquals(View.INVISIBLE, home().findViewById(R.id.gift).getVisibility());
	}

	@Test
	public void giftComesBackOnALaterDay() {
		// An earlier day stored under playerDailyGift counts as a gift not yet taken today.
		prefs.edit().putString("playerDailyGift", "2000/01/01").commit();
		assertEquals(View.VISIBLE, home().findViewById(R.id.gift).getVisibility());
	}

	@Test
	public void plusButtonAsksForPlusOneThenJumpsIntoAGplusLevel() {
		Home home = home();
		home.findViewById(R.id.plusButton).performClick();
		ShareDialog dialog = follow(home, ShareDialog.class);
		assertEquals(home.getString(R.string.plusGoogle), text(dialog, R.id.textview2));
		assertEquals(View.GONE, dialog.findViewById(R.id.facebookButton).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.twitterButton).getVisibility());
		dialog.findViewById(R.id.okTextview).performClick();
		// In this mode OK only shows the coming-soon toast and keeps the dialog open.
		assertEquals(home.getString(R.string.comingsoon), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isFinishing());

		// The +1 button unlocks the G+ level and opens a view intent in one tap.
		dialog.findViewById(R.id.plus_one_button).performClick();
		assertFalse(GamePrefs.isGPlusLocked());
		assertEquals(Intent.ACTION_VIEW, shadowOf(dialog).getNextStartedActivity().getAction());

		View plus = home.findViewById(R.id.plusButton);
		plus.performClick();
		// Nothing has started right after the tap; only after one second of looper time does Home
		// hide the button, start Game and finish, with the G+ level selected.
		assertNull(shadowOf(home).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(home.isFinishing());
		assertEquals(View.INVISIBLE, plus.getVisibility());
		assertEquals(Game.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(GamePrefs.isLevelGplus());
	}

	static void assertInviteChooser(Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT; its subject and text are the
		// invite strings.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(from.getString(R.string.invite_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(from.getString(R.string.invite_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareButtonsOpenTheChooserWithTheInvite() {
		Home home = home();
		home.findViewById(R.id.shareButton).performClick();
		assertInviteChooser(home);
		// The gift opens ShareDialog, and its twitter button must open the same chooser, this time
		// from the dialog.
		home.findViewById(R.id.gift).performClick();
		ShareDialog dialog = follow(home, ShareDialog.class);
		dialog.findViewById(R.id.twitterButton).performClick();
		assertInviteChooser(dialog);
	}

	@Test
	public void soundToggleFlipsTheSettingAndIcon() {
		// Sound is set before Home opens, so the icon is drawn from the stored setting.
		GamePrefs.setSoundActive(false);
		Home home = home();
		ImageView toggle = home.findViewById(R.id.soundToggleButtonHome);
		// getCreatedFromResId tells which drawable resource the ImageView now shows.
		assertEquals(R.drawable.btn_home_sound_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertTrue(GamePrefs.isSoundActive());
		assertEquals(R.drawable.btn_home_sound_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
		assertTrue(home.musicPlayer.isPlaying());
		toggle.performClick();
		assertFalse(GamePrefs.isSoundActive());
		assertEquals(R.drawable.btn_home_sound_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void consentDialogStoresTheChoiceAndCloses() {
		Home home = home();
		home.findViewById(R.id.consentButton).performClick();
		// peek leaves the intent on the queue for follow, and the same intent builds a second
		// dialog below.
		Intent ask = shadowOf(home).peekNextStartedActivity();
		ConsentDialog dialog = follow(home, ConsentDialog.class);
		// Consent is stored as 0 before any choice, 1 after OK and 2 after cancel.
		assertEquals(0, GamePrefs.getConsentPolicy());
		dialog.findViewById(R.id.okTextview).performClick();
		assertEquals(1, GamePrefs.getConsentPolicy());
		assertTrue(dialog.isFinishing());
		dialog = Robolectric.buildActivity(ConsentDialog.class, ask).setup().get();
		dialog.findViewById(R.id.cancelTextview).performClick();
		assertEquals(2, GamePrefs.getConsentPolicy());
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void finishedGameShowsTheCompleteDialog() {
		// A finished game makes Home start the completion dialog on its own, with no tap.
		GamePrefs.markGameFinished();
		Home home = home();
		ShareDialog dialog = follow(home, ShareDialog.class);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.checkMark).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.okButton).getVisibility());
		assertEquals(home.getString(R.string.completetext0), text(dialog, R.id.textview2));
		dialog.findViewById(R.id.okTextview).performClick();
		assertEquals(Uri.parse(home.getString(R.string.gameonstore)), shadowOf(dialog).getNextStartedActivity().getData());
		// With no store app the dialog stays as it is.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents
		// nothing resolves; the click must not let it escape, or the test would fail.
		dialog.findViewById(R.id.okTextview).performClick();
		assertFalse(dialog.isFinishing());
	}

	@Test
	public void backTwiceInARowLeaves() {
		Home home = home();
		pressBack(home);
		// A touch between two backs breaks the sequence, so the back after it counts as a first
		// press; only the third, back to back with the second, finishes Home.
		home.findViewById(R.id.homeLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pressBack(home);
		assertFalse(home.isFinishing());
		pressBack(home);
		assertTrue(home.isFinishing());
	}
}
