/*
 * Opens OkCancelDialog as the rate prompt and as the buy prompt, choosing the mode with the source
 * extra. The win count, raised through GamePrefs.incrementWinCount, decides
 * GamePrefs.shouldShowRate, and the rate tests check how each answer in the prompt moves or ends
 * that threshold. Every test starts from cleared preferences, and open gives the dialog window
 * focus the way a shown dialog gets it.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rate prompt as Game opens it after enough wins, and the buy prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class OkCancelDialogTest {

	@Before
	public void startPhone() {
		Phone.start();
		GamePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		GamePrefs.prefs.edit().clear().commit();
		SaveGame.prefs = GamePrefs.prefs;
	}

	static void win(int times) {
		for (int i = 0; i < times; i++)
			GamePrefs.incrementWinCount();
	}

	static OkCancelDialog open(Intent intent) {
		// Sends window focus after setup, as the dialog would get on screen.
		return Robolectric.buildActivity(OkCancelDialog.class, intent).setup().windowFocusChanged(true).get();
	}

	/** The intent Game starts the prompt with once GamePrefs.shouldShowRate(). */
	static Intent rate() {
		return new Intent(RuntimeEnvironment.getApplication(), OkCancelDialog.class).putExtra("source", "Rate");
	}

	static void click(OkCancelDialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	static String text(OkCancelDialog dialog) {
		return HomeTest.text(dialog, R.id.textview2);
	}

	@Test
	public void ratePromptStoresLaterOrOpensTheStore() {
		// Eight wins are enough for the prompt to be due.
		win(8);
		Intent rate = rate();

		// Yes, then later: one more try, so the prompt waits for 23 wins in place of 8.
		OkCancelDialog dialog = open(rate);
		assertEquals(dialog.getString(R.string.cooltorate), text(dialog));
		// Back does not close the prompt.
		HomeTest.pressBack(dialog);
		assertFalse(dialog.isFinishing());
		click(dialog, R.id.okTextview);
		assertEquals(dialog.getString(R.string.gratitude), text(dialog));
		click(dialog, R.id.cancelTextview);
		assertTrue(dialog.isFinishing());
		// After later, 8 + 14 = 22 wins is still too few, and the 23rd win makes the prompt due
		// again.
		win(14);
		assertFalse(GamePrefs.shouldShowRate());
		win(1);
		assertTrue(GamePrefs.shouldShowRate());

		// Yes, then rate: the store page opens and the prompt never shows again.
		dialog = open(rate);
		click(dialog, R.id.okTextview);
		// The first OK answers the enjoyment question and the second opens the store page for
		// packagename.
		click(dialog, R.id.okTextview);
		assertTrue(dialog.isFinishing());
		assertEquals(Uri.parse("market://details?id=" + dialog.getString(R.string.packagename)),
				shadowOf(dialog).getNextStartedActivity().getData());
		win(100);
		assertFalse(GamePrefs.shouldShowRate());
	}

	@Test
	public void ratingWithNoStoreAppClosesThePrompt() {
		win(8);
		// With no app to open the store, rating still closes the prompt and stops it from showing
		// again.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		OkCancelDialog dialog = open(rate());
		click(dialog, R.id.okTextview);
		click(dialog, R.id.okTextview);
		assertTrue(dialog.isFinishing());
		assertFalse(GamePrefs.shouldShowRate());
	}

	@Test
	public void notEnjoyingStopsThePromptForGood() {
		win(8);
		OkCancelDialog dialog = open(rate());
		// Answering no to the first question closes the prompt, and even 100 more wins do not
		// bring it back.
		click(dialog, R.id.cancelTextview);
		assertTrue(dialog.isFinishing());
		win(100);
		assertFalse(GamePrefs.shouldShowRate());
	}

	@Test
	public void buyPromptShowsItsTextAndOkBringsGameForward() {
		Intent buy = new Intent(RuntimeEnvironment.getApplication(), OkCancelDialog.class).putExtra("source", "Buy")
				.putExtra("textToShare", "Not enough coins");
		OkCancelDialog dialog = open(buy);
		assertEquals("Not enough coins", text(dialog));
		click(dialog, R.id.okTextview);
		assertTrue(dialog.isFinishing());
		Intent game = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Game.class.getName(), game.getComponent().getClassName());
		// The flags are exactly REORDER_TO_FRONT, so a Game that is already running comes to the
		// front instead of a new one being started.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, game.getFlags());

		dialog = open(buy);
		click(dialog, R.id.cancelTextview);
		assertTrue(dialog.isFinishing());
		// Cancel closes the prompt and starts nothing.
		assertNull(shadowOf(dialog).getNextStartedActivity());
	}
}
