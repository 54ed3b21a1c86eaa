/*
 * Drives Game on the monster levels through an ActivityController, after advancing GamePrefs by a
 * full pack of rounds so the next level is a monster one. Taps go through the view ids that
 * WordBoard hands out: keyboard tiles are tileIdBase plus the tile's index, and answer slots are
 * choiceIdBase plus the slot's index. The fill bar drains on its own thread, so the @After step
 * locks input and waits for that thread to end before the next test starts. Timed steps such as
 * the entrance are run by idling the main looper, and each test builds its own state from cleared
 * preferences.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.game.GameState;
import com.zalvator.questionmonster.game.Hint;
import com.zalvator.questionmonster.settings.AdManager;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;
import com.zalvator.questionmonster.settings.WordBoard;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Monster levels (1001-1055) as the player meets them: the monster screen, the fill bar, spelling the word with tiles,
 * hints for coins, the victory and a resumed puzzle; then the board and hint rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MonsterLevelTest {

	/**
	 * Kept so a test can pause and stop the activity and then launch a fresh one from the saved
	 * progress.
	 */
	private ActivityController<Game> controller;
	private Game game;

	@Before
	public void startPhone() {
		Phone.start();
		GamePrefs.prefs = SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		GamePrefs.prefs.edit().clear().commit();
		// Cleared so an ad held in this static by an earlier test does not change the flow.
		AdManager.interstitialAd = null;
	}

	/** Locked input ends SeekBarDecayRunnable's loop. */
	@After
	public void stopMonster() throws InterruptedException {
		if (game != null)
			game.inputLocked = true;
		// Finds any live thread whose stack passes through SeekBarDecayRunnable and waits up to 2
		// s for it to end.
		for (Thread t : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : t.getStackTrace())
				if (frame.getClassName().equals(SeekBarDecayRunnable.class.getName())) {
					t.join(2000);
					assertFalse("the fill bar's thread ends", t.isAlive());
				}
	}

	/** Opens Game from a saved progress on the challenge track (round 0), with the given coins. */
	private void openMonsterLevel(int coins) {
		// Advancing the round PACK_SIZE times moves past the choice levels, so the next Game opens
		// on a monster level.
		for (int i = 0; i < GameConfig.PACK_SIZE; i++)
			GamePrefs.advanceRound();
		GamePrefs.addCoins(coins);
		launch(null);
	}

	private void launch(Intent intent) {
		// A null intent opens Game with no extras, so it loads whatever progress is saved.
		controller = Robolectric.buildActivity(Game.class, intent).setup();
		game = controller.get();
	}

	/** Taps the start button and lets the entrance play out. */
	private void start() {
		game.findViewById(R.id.checkHint).performClick();
		// The start button makes the state ready at once; the 5000 ms idle covers the entrance
		// that follows.
		assertTrue(game.gameState.isReady());
		idle(5000);
	}

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private int visibility(int id) {
		return game.findViewById(id).getVisibility();
	}

	/** Taps the first keyboard tile showing the letter. */
	private void tap(String letter) {
		Hint[] tiles = game.puzzleBoard.getLetters();
		for (int i = 0; i < tiles.length; i++)
			if (tiles[i] != null && tiles[i].getSlotId() == 0 && tiles[i].getText().equals(letter)) {
				game.findViewById(game.puzzleBoard.tileIdBase + i).performClick();
				return;
			}
		fail("no tile " + letter);
	}

	/** A letter on the keyboard that is not in the word. */
	private String distractor() {
		// Picks a keyboard tile whose letter the word does not contain, so placing it can never
		// complete the word.
		for (Hint tile : game.puzzleBoard.getLetters())
			if (tile != null && tile.getSlotId() == 0 && !game.gameState.getWord().contains(tile.getText()))
				return tile.getText();
		throw new AssertionError("no distractor");
	}

	private void spell(String word) {
		for (int i = 0; i < word.length(); i++)
			tap(word.substring(i, i + 1));
	}

	@Test
	public void afterFiveChoiceLevelsTheMonsterScreenShows() {
		for (int level = 1; level <= GameConfig.PACK_SIZE; level++) {
			launch(null);
			// Each of the PACK_SIZE choice levels is relaunched from saved progress and answered
			// by clicking the choice whose text equals the word.
			for (int i = 0; i < GameConfig.ANSWER_COUNT; i++)
				if (text(game.puzzleBoard.choiceIdBase + i).equals(game.gameState.getWord()))
					game.findViewById(game.puzzleBoard.choiceIdBase + i).performClick();
			assertTrue(game.finished);
		}
		// Retry after the last choice level starts the next Game, and launch builds it from that
		// intent.
		game.findViewById(R.id.retryGiveUp).performClick();
		launch(shadowOf(game).getNextStartedActivity());

		assertEquals(GameConfig.FIRST_MONSTER_LEVEL_ID, game.gameState.getLevelId());
		// Game level 1: the undersea theme and monster a, idling.
		assertEquals(R.drawable.undersea_top, shadowOf(game.findViewById(R.id.windowBeztop).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.undersea_floor, shadowOf(game.findViewById(R.id.backView).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.monster_a_idle, shadowOf(game.findViewById(R.id.monster_idle).getBackground()).getCreatedFromResId());
		assertEquals(game.getString(R.string.monster_a), text(R.id.monsterName));
		assertEquals(View.VISIBLE, visibility(R.id.monsterName));
		assertEquals(0, ((SeekBar) game.findViewById(R.id.monster_fill)).getProgress());
		assertEquals(View.VISIBLE, visibility(R.id.checkHint));
		assertFalse(game.gameState.isReady());
	}

	@Test
	public void tapsFillTheBarWhichDrainsAndAt95ThePuzzleStarts() throws InterruptedException {
		openMonsterLevel(0);
		SeekBar bar = (SeekBar) game.findViewById(R.id.monster_fill);
		View monster = game.findViewById(R.id.monster_idle);
		monster.performClick();
		int filled = bar.getProgress();
		assertTrue(filled > 0);
		// The decay runs on its own thread, not on the looper, so this waits in real time: up to
		// 50 sleeps of 100 ms each.
		for (int i = 0; i < 50 && bar.getProgress() >= filled; i++)
			Thread.sleep(100);
		assertTrue("the bar drains", bar.getProgress() < filled);

		// Past 97 a decay step already under way still leaves the bar at 95 or more.
		while (bar.getProgress() < 97)
			monster.performClick();
		// Lets the start that the full bar posts run; input is then locked, the state is ready and
		// the start button is gone.
		idle(200);
		assertTrue(game.inputLocked);
		assertTrue(game.gameState.isReady());
		assertEquals(R.drawable.entrance, shadowOf(monster.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, visibility(R.id.checkHint));
		idle(5000);
		assertEquals(View.VISIBLE, visibility(R.id.startHint));
		assertEquals(View.VISIBLE, visibility(R.id.questionBox));
		// The clue may wrap onto more lines in the question box, so line separators are turned
		// back into spaces before comparing.
		assertEquals(game.gameState.getClue(), text(R.id.questionBox).replace(System.lineSeparator(), " "));
	}

	@Test
	public void tilesFillTheFirstEmptySlotGoBackAndTheRightWordFinishes() {
		openMonsterLevel(0);
		start();
		WordBoard board = game.puzzleBoard;
		String word = game.gameState.getWord();
		String wrong = distractor();
		tap(wrong);
		// choiceIdBase is slot 0's view, and the first tile always lands in the first empty slot;
		// getAnswerText pads empty slots with spaces, hence the trim.
		assertEquals(wrong, text(board.choiceIdBase));
		assertEquals(wrong, board.getAnswerText().trim());
		// Tapping a filled slot sends its tile back to the keyboard and empties the slot.
		game.findViewById(board.choiceIdBase).performClick();
		assertNull(board.getAnswerSlots()[0]);
		assertEquals("", board.getAnswerText().trim());

		// A wrong full word costs as a wrong answer does: 10 of the 20 lives, and the fire sound plays.
		tap(wrong);
		// The wrong first letter plus the rest of the word fills every slot with a wrong word,
		// which takes lives from 20 to 10 and leaves the level unfinished.
		spell(word.substring(1));
		assertFalse(game.finished);
		assertEquals(10, game.gameState.getLives());
		assertNotNull(game.effectPlayer);

		// Emptying slot 0 and tapping the right first letter completes the word, because slot 0 is
		// then the only empty slot.
		game.findViewById(board.choiceIdBase).performClick();
		tap(word.substring(0, 1));
		assertTrue(game.finished);
	}

	@Test
	public void tilesWaitForTheFight() {
		openMonsterLevel(0);
		// Before the fight starts, tile taps place nothing.
		spell(game.gameState.getWord());
		assertFalse(game.finished);
		assertEquals("", game.puzzleBoard.getAnswerText().trim());
		start();
		spell(game.gameState.getWord());
		assertTrue(game.finished);
	}

	/** A monster level has no answers to halve: the 50:50 box, before and after the fight, leaves it as it was. */
	@Test
	public void fiftyFiftyBoxLeavesTheMonsterLevelAlone() {
		openMonsterLevel(0);
		View box = game.findViewById(R.id.questionBoxMove);
		assertEquals(View.VISIBLE, box.getVisibility());
		// The keyboard is recorded before the box is tapped, so any change to tiles or lives shows
		// in the asserts below.
		String keyboard = describe(game.puzzleBoard.getLetters());
		box.performClick();
		start();
		box.performClick();
		assertEquals(GameConfig.START_LIVES, game.gameState.getLives());
		assertEquals(keyboard, describe(game.puzzleBoard.getLetters()));
		spell(game.gameState.getWord());
		assertTrue(game.finished);
	}

	@Test
	public void hintsCostTenCoinsAtMostFivePerLevelAndNeedTenCoins() {
		openMonsterLevel(100);
		start();
		View monster = game.findViewById(R.id.startHint);
		// At most 20 taps, ending when no hints are left; 5 hints at 10 coins each take 100 down
		// to 50.
		for (int i = 0; i < 20 && game.gameState.getHintsLeft() > 0; i++)
			monster.performClick();
		assertEquals(0, game.gameState.getHintsLeft());
		assertEquals(50, GamePrefs.getCoins());
		// Each hint revealed letters or removed wrong tiles.
		int changes = 0;
		// Counts tiles that are gone (null) or whose position is not -1.
		for (Hint tile : game.puzzleBoard.getLetters())
			if (tile == null || tile.getPosition() != -1)
				changes++;
		assertTrue(changes >= 5);

		// With no hints left this tap costs nothing and the hint box shows the noSound string.
		game.findViewById(R.id.questionBox).performClick();
		assertEquals(50, GamePrefs.getCoins());
		assertEquals(game.getString(R.string.noSound), text(R.id.hintBoxMove));

		// 50 - 45 leaves 5 coins, below one hint's 10, so the tap shows the toast and spends
		// nothing.
		GamePrefs.addCoins(-45);
		monster.performClick();
		assertEquals(game.getString(R.string.msg_insufficient_coins), ShadowToast.getTextOfLatestToast());
		assertEquals(5, GamePrefs.getCoins());
	}

	@Test
	public void theRightWordShowsTheVictoryAndRetryOpensTheNextLevel() throws InterruptedException {
		openMonsterLevel(30);
		start();
		spell(game.gameState.getWord());
		// The win moves the saved game level on to 2.
		assertEquals(2, GamePrefs.getGameLevel());
		assertEquals(game.getString(R.string.msg_congratulations), text(R.id.giveUpMessage));
		assertEquals("2 3 1", text(R.id.column1) + " " + text(R.id.column2) + " " + text(R.id.column3));
		assertEquals(View.VISIBLE, visibility(R.id.shareGameplay));
		assertEquals(View.VISIBLE, visibility(R.id.retryGiveUp));
		ChoiceLevelTest.endScreen(game);
		// The round's 20 lives are paid as coins and counted on the coin panel.
		assertEquals(50, GamePrefs.getCoins());
		assertEquals(View.VISIBLE, visibility(R.id.coinLayout));
		assertEquals("50", text(R.id.coinsBox));

		game.findViewById(R.id.retryGiveUp).performClick();
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void leavingMidPuzzleAndComingBackRestoresTheBoard() {
		openMonsterLevel(0);
		start();
		WordBoard board = game.puzzleBoard;
		// Reveals the first letter and removes one wrong tile, then places a wrong tile, so the
		// board has a fixed letter, a player's letter and a removed tile.
		assertTrue(board.revealLetters(true, 0));
		assertTrue(board.removeDistractors(1));
		tap(distractor());
		String keyboard = describe(board.getLetters());
		String slots = board.getAnswerText();
		// pause and stop save the puzzle; the new launch below must rebuild it exactly from the
		// saved progress.
		controller.pause().stop();

		launch(null);
		assertTrue(game.gameState.isReady());
		assertEquals(View.VISIBLE, visibility(R.id.startHint));
		assertEquals(keyboard, describe(game.puzzleBoard.getLetters()));
		assertEquals(slots, game.puzzleBoard.getAnswerText());
		// The revealed first letter stays fixed, the player's letter can still be sent back.
		assertFalse(game.findViewById(board.choiceIdBase).hasOnClickListeners());
		assertTrue(game.findViewById(board.choiceIdBase + 1).hasOnClickListeners());
	}

	/**
	 * Writes one token per tile, "-" for a removed tile, or its text, slot id, position and tile
	 * id, so comparing the strings catches any change to any tile.
	 */
	private static String describe(Hint[] tiles) {
		StringBuilder s = new StringBuilder();
		for (Hint h : tiles)
			s.append(h == null ? "-" : h.getText() + h.getSlotId() + "/" + h.getPosition() + "/" + h.getTileId()).append(' ');
		return s.toString();
	}

	@Test
	public void revealLettersLeavesOneSlotForThePlayer() {
		openMonsterLevel(0);
		start();
		WordBoard board = game.puzzleBoard;
		String word = game.gameState.getWord();
		// Asking for 99 letters still leaves one slot empty: every shown letter sits at its own
		// index in the word, and after that no further reveal succeeds.
		assertTrue(board.revealLetters(false, 99));
		String shown = board.getAnswerText();
		assertEquals(word.length() - 1, shown.replace(" ", "").length());
		for (int i = 0; i < word.length(); i++)
			assertTrue(shown.charAt(i) == ' ' || shown.charAt(i) == word.charAt(i));
		assertFalse(board.revealLetters(false, 1));
		assertFalse(board.revealLetters(true, 0));
	}

	@Test
	public void removeDistractorsKeepsTheWordsLetters() {
		openMonsterLevel(0);
		start();
		WordBoard board = game.puzzleBoard;
		tap(distractor());
		// Asking for 99 removals leaves exactly the word's letters; both sides are sorted, so a
		// repeated letter must appear as many times as in the word.
		assertTrue(board.removeDistractors(99));
		// The placed wrong tile went back from its slot before it was removed.
		assertNull(board.getAnswerSlots()[0]);
		StringBuilder left = new StringBuilder();
		for (Hint tile : board.getLetters())
			if (tile != null)
				left.append(tile.getText());
		char[] expected = game.gameState.getWord().toCharArray();
		char[] actual = left.toString().toCharArray();
		Arrays.sort(expected);
		Arrays.sort(actual);
		assertEquals(new String(expected), new String(actual));
		assertFalse(board.removeDistractors(1));
	}

	@Test
	public void hintSizesStayInTheirBounds() {
		for (int i = 0; i < GameConfig.PACK_SIZE; i++)
			GamePrefs.advanceRound();
		// Built without setup, so no lifecycle runs; a new GameState lets setWord feed
		// chooseHintLevel directly.
		Game g = Robolectric.buildActivity(Game.class).get();
		g.gameState = new GameState();
		// On monster levels the word counts two letters less.
		assertEquals("[1]", hintLevels(g, "ABCDEFG"));
		assertEquals("[1, 2]", hintLevels(g, "ABCDEFGH"));
		assertEquals("[2, 3]", hintLevels(g, "ABCDEFGHIJKL"));
		Set<Integer> counts = new TreeSet<Integer>();
		// 300 draws are taken to catch every value the random choice can return; hint counts are
		// always 2 or 3.
		for (int i = 0; i < 300; i++)
			counts.add(g.chooseHintCount());
		assertEquals("[2, 3]", counts.toString());
	}

	private static String hintLevels(Game g, String word) {
		g.gameState.setWord(word);
		Set<Integer> levels = new TreeSet<Integer>();
		// Collects the distinct levels over 300 draws: with the two letters taken off, "ABCDEFG"
		// counts 5 letters and gives only 1, while 12 letters gives 2 or 3.
		for (int i = 0; i < 300; i++)
			levels.add(g.chooseHintLevel());
		return levels.toString();
	}
}
