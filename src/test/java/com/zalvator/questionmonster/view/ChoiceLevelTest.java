/*
 * Plays choice levels through the real screens. fromHome opens Home, taps a button, waits out its
 * animation and builds the Game named by the next started intent; next() does the same from a
 * finished Game. The helpers find the four answer views by the board's id base plus 0 to 3, pick a
 * right or wrong answer by comparing it with the level's word, and recognise a removed answer by
 * its yellow tile. Every test clears the shared preferences first and seeds progress through saved
 * keys, so levels, lives and coins start from known values.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.AdManager;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The choice levels as a player meets them: a button of Home opens Game, and the player taps its views.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceLevelTest {

	@Before
	public void startPhone() {
		Phone.start();
		GamePrefs.prefs = SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		GamePrefs.prefs.edit().clear().commit();
		// The interstitial is static, so it is cleared here along with the preferences.
		AdManager.interstitialAd = null;
	}

	/** Progress saved earlier: the level of the normal track and the round of the pack. */
	static void progress(int level, int round) {
		// Writes the keys the game reads. Round 0 selects the monster challenge, as
		// ChoiceRulesTest shows, so tests here pass rounds 1 to 5.
		GamePrefs.prefs.edit().putInt("playerCurrentLevel", level).putInt("playerCurrentRound", round).commit();
	}

	/** Opens Home, clicks one of its buttons and follows it into Game once the button's animation ends. */
	static ActivityController<Game> fromHome(int button) {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(button).performClick();
		// One second of looper time lets the button's animation end and start Game.
		idle(1000);
		return next(home);
	}

	static ActivityController<Game> next(Activity from) {
		// Building Game from the started intent passes on whatever extras Home or the finished
		// Game put in it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(Game.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Game.class, intent).setup();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the end screen, waits for its coin count (a thread of Game's) to end and runs its animations out. */
	static void endScreen(Game game) throws InterruptedException {
		// The coin count runs on its own thread, so this polls the shown coins against the target
		// with no time limit. It then joins any thread still inside CounterRunnable, so no update
		// arrives late, and runs ten seconds of looper time to finish the animations.
		idle(100);
		while (game.shownCoins != game.targetCoins)
			Thread.sleep(10);
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : t.getStackTrace())
				if (frame.getClassName().equals(CounterRunnable.class.getName()))
					t.join();
		idle(10000);
	}

	static TextView choice(Game game, int i) {
		// The answer views have consecutive ids starting at the board's choiceIdBase.
		return (TextView) game.findViewById(game.puzzleBoard.choiceIdBase + i);
	}

	/** The first answer still clickable that is right (or wrong). */
	static TextView badge(Game game, boolean right) {
		for (int i = 0; i < 4; i++) {
			TextView b = choice(game, i);
			// Picked or removed answers lose their click listener, so only live answers qualify.
			// The loop throws if none matches.
			if (b.hasOnClickListeners() && b.getText().toString().equals(game.gameState.getWord()) == right)
				return b;
		}
		throw new AssertionError("no such answer");
	}

	static List<String> names(Game game) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			names.add(choice(game, i).getText().toString());
		return names;
	}

	static boolean yellow(View v) {
		// A removed or wrongly picked answer is drawn on the yellow tile.
		return shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.yellow_tile;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void playButtonOpensTheCurrentLevel() {
		// Level 7, round 1, is the Amazon question, shown with 20 lives, round 1/5 and the 30
		// coins added here.
		progress(7, 1);
		GamePrefs.addCoins(30);
		Game game = fromHome(R.id.playButton).get();

		assertEquals("Which is the longest river\nin South America?", text(game, R.id.questionBox));
		List<String> names = names(game);
		Collections.sort(names);
		assertEquals(Arrays.asList("Amazon", "Magdalena", "Orinoco", "Parana"), names);
		assertEquals("20", text(game, R.id.scoreBox));
		assertEquals("1/5", text(game, R.id.roundBox));
		assertEquals("30", text(game, R.id.coinsBox));
	}

	@Test
	public void wrongAnswersCostLivesDownToZero() {
		progress(7, 1);
		Game game = fromHome(R.id.playButton).get();

		// A wrong pick turns the view yellow and drops its listener, and it leaves lives at 10.
		// The score box hides while scoreOut shows 10, and the 50:50 box is hidden.
		int id = badge(game, false).getId();
		game.findViewById(id).performClick();
		idle(1000);
		View picked = game.findViewById(id);
		assertTrue(yellow(picked));
		assertFalse(picked.hasOnClickListeners());
		assertEquals(View.GONE, game.findViewById(R.id.scoreBox).getVisibility());
		assertEquals("10", text(game, R.id.scoreOut));
		assertEquals(View.INVISIBLE, game.findViewById(R.id.questionBoxMove).getVisibility());

		// Fewer lives than a wrong answer costs: they drop to 0, and the score flips to show it.
		game.gameState.setLives(5);
		badge(game, false).performClick();
		idle(1000);
		assertEquals(View.VISIBLE, game.findViewById(R.id.scoreBox).getVisibility());
		assertEquals("0", text(game, R.id.scoreBox));
		// Once lives are 0, a further wrong pick leaves them at 0.
		badge(game, false).performClick();
		assertEquals(0, game.gameState.getLives());
	}

	@Test
	public void hintBoxRemovesTwoWrongAnswersOnlyWhileLivesLast() {
		progress(7, 1);
		Game game = fromHome(R.id.playButton).get();

		for (int tap = 0; tap < 2; tap++) {
			// Tapping twice leaves exactly two wrong answers removed, and lives end at 10 from the
			// starting 20.
			game.findViewById(R.id.questionBoxMove).performClick();
			idle(1000);
			assertEquals("10", text(game, R.id.scoreOut));
			int removed = 0;
			for (int i = 0; i < 4; i++) {
				TextView b = choice(game, i);
				if (yellow(b)) {
					removed++;
					assertNotEquals(game.gameState.getWord(), b.getText().toString());
					assertFalse(b.hasOnClickListeners());
				}
			}
			assertEquals(2, removed);
			assertEquals(View.INVISIBLE, game.findViewById(R.id.questionBoxMove).getVisibility());
		}
		assertEquals(10, game.gameState.getLives());
	}

	@Test
	public void rightAnswerPaysLivesAndStartsTheNextLevel() throws InterruptedException {
		progress(7, 1);
		GamePrefs.addCoins(30);
		Game game = fromHome(R.id.playButton).get();

		// The win is saved at once: coins go from 30 to 50, progress moves to level 8 round 2, and
		// the win count becomes 1.
		badge(game, true).performClick();
		assertEquals(50, GamePrefs.getCoins());
		assertEquals(2, GamePrefs.getCurrentRound());
		assertEquals(8, GamePrefs.getCurrentLevelId());
		assertEquals(1, GamePrefs.getWinCount());
		endScreen(game);
		assertEquals(game.getString(R.string.msg_game_multiplier, "4"), text(game, R.id.giveUpMultiplier));
		// After endScreen the counter has reached 50, and a normal level finishes Game and starts
		// the next one.
		assertEquals("50", text(game, R.id.coinsBox));
		assertTrue(game.isFinishing());
		Game nextLevel = next(game).get();
		assertEquals(8, nextLevel.gameState.getLevelId());
		assertEquals("2/5", text(nextLevel, R.id.roundBox));
	}

	@Test
	public void newPlayerFirstLevelRunsTheTutorial() {
		// With no saved progress, level 1 runs the tutorial. Each tap on the question box moves
		// through five texts while the answers stay blank. Afterwards there are 50 coins, and the
		// next tap shows the real question with 20 lives and all four answers clickable.
		Game game = fromHome(R.id.playButton).get();

		int[] steps = {R.string.tuto1, R.string.tuto2, R.string.tuto3, R.string.tuto4, R.string.tuto5};
		// The 50:50 box, shown from the third step, does nothing until the tutorial ends.
		for (int step : steps) {
			game.findViewById(R.id.questionBox).performClick();
			game.findViewById(R.id.questionBoxMove).performClick();
			assertEquals(game.getString(step), text(game, R.id.questionBox));
			assertEquals(Arrays.asList("", "", "", ""), names(game));
		}
		assertEquals(50, GamePrefs.getCoins());
		game.findViewById(R.id.questionBox).performClick();
		assertEquals("What is the capital\nof France?", text(game, R.id.questionBox));
		assertTrue(names(game).contains("Paris"));
		for (int i = 0; i < 4; i++)
			assertTrue(choice(game, i).hasOnClickListeners());
		assertEquals(20, game.gameState.getLives());
		badge(game, true).performClick();
		assertEquals(2, GamePrefs.getCurrentLevelId());
	}

	@Test
	public void partPlayedLevelResumesButFinishedOneDoesNot() {
		progress(7, 1);
		ActivityController<Game> controller = fromHome(R.id.playButton);
		Game game = controller.get();
		int id = badge(game, false).getId();
		game.findViewById(id).performClick();
		idle(1000);
		List<String> names = names(game);
		// Game is destroyed mid-level, yet Home reopens level 7 with the same answer order, the
		// wrong pick still yellow and lives at 10.
		controller.pause().stop().destroy();

		controller = fromHome(R.id.playButton);
		game = controller.get();
		assertEquals(7, game.gameState.getLevelId());
		assertEquals(names, names(game));
		assertTrue(yellow(game.findViewById(id)));
		assertFalse(game.findViewById(id).hasOnClickListeners());
		assertEquals("10", text(game, R.id.scoreBox));

		// Once the level is won, a new Game starts level 8 with full lives instead of resuming.
		badge(game, true).performClick();
		controller.pause().stop().destroy();
		game = fromHome(R.id.playButton).get();
		assertEquals(8, game.gameState.getLevelId());
		assertEquals("20", text(game, R.id.scoreBox));
	}

	@Test
	public void lastLevelSendsThePlayerHomeToStartAgain() {
		// Level 275 ends the normal track. The win starts Home instead of a next level, Home opens
		// the share dialog with source "complete", and progress is back at level 1.
		progress(275, 3);
		ActivityController<Game> controller = fromHome(R.id.playButton);
		Game game = controller.get();

		badge(game, true).performClick();
		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertTrue(game.isFinishing());
		controller.pause().stop().destroy();

		Intent dialog = shadowOf(Robolectric.buildActivity(Home.class, home).setup().get()).getNextStartedActivity();
		assertEquals(ShareDialog.class.getName(), dialog.getComponent().getClassName());
		assertEquals("complete", dialog.getStringExtra("source"));
		assertFalse(GamePrefs.isGameFinished());
		assertEquals(1, GamePrefs.getCurrentLevelId());
	}

	@Test
	public void packEndScreenSharesUnlocksAndOpensTheMonsterLevel() throws InterruptedException {
		// Round 5 closes the pack of five, so the win shows the victory end screen and Game stays
		// open for its buttons.
		progress(7, 5);
		ActivityController<Game> controller = fromHome(R.id.playButton);
		Game game = controller.get();
		// Turning the music off also switches the home sound icon to its off image.
		game.findViewById(R.id.musicSwitcher).performClick();
		assertFalse(GamePrefs.isSoundActive());
		ImageView sound = (ImageView) game.findViewById(R.id.soundToggleButtonHome);
		assertEquals(R.drawable.btn_home_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());

		badge(game, true).performClick();
		endScreen(game);
		assertEquals(game.getString(R.string.msg_game_timer_victory), text(game, R.id.giveUpMessage));
		assertFalse(game.isFinishing());

		game.findViewById(R.id.shareGameplay).performClick();
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(game.getString(R.string.invite_text), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(View.VISIBLE, game.findViewById(R.id.facebookShare).getVisibility());
		// Losing window focus hides the Facebook share button again.
		controller.windowFocusChanged(false);
		assertEquals(View.GONE, game.findViewById(R.id.facebookShare).getVisibility());

		// The plus-one button unlocks the G+ track and starts a view intent.
		game.findViewById(R.id.plusOneButton).performClick();
		assertFalse(GamePrefs.isGPlusLocked());
		assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());

		// Retry after the pack opens Game on the monster challenge, level 1001.
		game.findViewById(R.id.retryGiveUp).performClick();
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1001, GamePrefs.getCurrentLevelId());
	}

	@Test
	public void plusButtonPlaysTheGplusLevels() throws InterruptedException {
		// With the G+ track unlocked, the plus button plays levels from 2001 with no round
		// counter. A win pays 20 coins from zero, and the next Game is 2002.
		GamePrefs.setGPlusLocked(false);
		Game game = fromHome(R.id.plusButton).get();

		assertEquals(2001, game.gameState.getLevelId());
		assertEquals("What is the hardest\nnatural substance?", text(game, R.id.questionBox));
		assertEquals(View.GONE, game.findViewById(R.id.roundBox).getVisibility());
		badge(game, true).performClick();
		assertEquals(20, GamePrefs.getCoins());
		endScreen(game);
		assertEquals(2002, next(game).get().gameState.getLevelId());
	}
}
