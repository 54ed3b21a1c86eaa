/*
 * Checks the rules under the choice levels directly, without going through Home. Progress is moved
 * with advanceProgress and read back through GamePrefs getters, while saved keys are written
 * straight into the preferences to place the game at a track's end. GameState, LevelDatabase,
 * WordBoard and SaveGame are then built over the same preferences, so each test starts from level
 * 1, round 1.
 */
package com.zalvator.questionmonster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalvator.questionmonster.Phone;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.game.GameState;
import com.zalvator.questionmonster.game.PlayerStats;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.LevelDatabase;
import com.zalvator.questionmonster.settings.SaveGame;
import com.zalvator.questionmonster.settings.WordBoard;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the choice levels rest on: progress through the tracks, the rate prompt, the level row and its
 * scramble, and the saved game.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceRulesTest {

	Context app;

	@Before
	public void startPhone() {
		Phone.start();
		app = RuntimeEnvironment.getApplication();
		GamePrefs.prefs = SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(app);
		GamePrefs.prefs.edit().clear().commit();
	}

	@Test
	public void packOfFiveLeadsToAMonsterChallengeThenBackToTheNormalTrack() {
		// Levels 1 to 5 fill a pack, and after the fifth, round 0 selects challenge 1001. Winning
		// it returns 1002 as the next challenge while play goes back to level 6, round 1, game
		// level 2, with six wins counted.
		for (int level = 1; level <= 5; level++) {
			assertEquals(level, GamePrefs.getCurrentLevelId());
			assertEquals(level + 1, GamePrefs.advanceProgress());
		}
		assertEquals(0, GamePrefs.getCurrentRound());
		assertEquals(1001, GamePrefs.getCurrentLevelId());
		assertEquals(1002, GamePrefs.advanceProgress());
		assertEquals(2, GamePrefs.getGameLevel());
		assertEquals(1, GamePrefs.getCurrentRound());
		assertEquals(6, GamePrefs.getCurrentLevelId());
		assertEquals(6, GamePrefs.getWinCount());
	}

	@Test
	public void tracksWrapOrEndAtTheirLastLevel() {
		// The G+ track wraps from 2099 back to 2001. The normal track ends at 275 with -1 unless a
		// skipped level remains, here 12, which comes next. Challenge 1055 has no successor
		// either.
		GamePrefs.setLevelGplus(true);
		GamePrefs.prefs.edit().putInt("playerCurrentGplus", 2099).commit();
		assertEquals(2001, GamePrefs.advanceProgress());
		assertEquals(1, GamePrefs.getCurrentRound());

		GamePrefs.setLevelGplus(false);
		GamePrefs.prefs.edit().putInt("playerCurrentLevel", 275).commit();
		assertEquals(-1, GamePrefs.advanceProgress());
		GamePrefs.prefs.edit().putInt("playerCurrentLevel", 275).putBoolean("playerSkipLevel_12", true).commit();
		assertEquals(12, GamePrefs.advanceProgress());
		GamePrefs.prefs.edit().putInt("playerCurrentRound", 0).putInt("playerCurrentChallenge", 1055).commit();
		assertEquals(-1, GamePrefs.advanceProgress());

		// resetProgress brings back level 1, and round 0 still selects challenge 1001.
		GamePrefs.resetProgress();
		assertEquals(1, GamePrefs.getCurrentLevelId());
		GamePrefs.prefs.edit().putInt("playerCurrentRound", 0).commit();
		assertEquals(1001, GamePrefs.getCurrentLevelId());
	}

	static void wins(int count) {
		GamePrefs.prefs.edit().putInt("appWinCount", count).commit();
	}

	@Test
	public void ratePromptWaitsForMoreWinsAfterEachTry() {
		// The prompt first needs 8 wins, and each recorded try raises the need by a factor of
		// 2^1.5. setShowRate(false) stops it whatever the count.
		wins(7);
		assertFalse(GamePrefs.shouldShowRate());
		wins(8);
		assertTrue(GamePrefs.shouldShowRate());
		// A second try needs 8 * 2^1.5 = 22.6 wins.
		GamePrefs.incrementRateTry();
		wins(22);
		assertFalse(GamePrefs.shouldShowRate());
		wins(23);
		assertTrue(GamePrefs.shouldShowRate());
		GamePrefs.setShowRate(false);
		assertFalse(GamePrefs.shouldShowRate());
	}

	/** Removes each letter of word from scrambled once and returns the letters left. */
	static String fillers(String scrambled, String word) {
		// indexOf removes the first match, so a letter repeated in word must appear as often in
		// scrambled. The distinct count then requires every leftover letter to differ.
		for (char c : word.toCharArray()) {
			int at = scrambled.indexOf(c);
			assertTrue(word + " in " + scrambled, at >= 0);
			scrambled = scrambled.substring(0, at) + scrambled.substring(at + 1);
		}
		assertEquals(scrambled.length(), scrambled.chars().distinct().count());
		return scrambled;
	}

	@Test
	public void scrambleHoldsTheWordAndDistinctFillers() {
		// Round 0 makes the new state the monster level: PLANET plus six distinct letters not in
		// it, 12 in all, with 20 lives.
		GamePrefs.prefs.edit().putInt("playerCurrentRound", 0).commit();
		GameState monster = new GameState(app);
		assertTrue(monster.isMonsterLevel());
		assertEquals(20, monster.getLives());
		assertEquals(12, monster.getScrambled().length());
		for (char c : fillers(monster.getScrambled(), "PLANET").toCharArray())
			assertTrue(c >= 'A' && c <= 'Z' && "PLANET".indexOf(c) < 0);

		GamePrefs.setLevelGplus(true);
		// The G+ level scrambles Diamond with seven digits, 14 characters, also with 20 lives.
		GameState gplus = new GameState(app);
		assertFalse(gplus.isMonsterLevel());
		assertEquals(20, gplus.getLives());
		assertEquals(14, gplus.getScrambled().length());
		assertTrue(fillers(gplus.getScrambled(), "Diamond").matches("[0-9]{7}"));
	}

	@Test
	public void levelRowLoadsInEveryLanguageAndAMissingOneLoadsNothing() {
		// The same row loads under every language setting, including "none". Level 500 has no row,
		// so loadLevel returns false and the word stays empty.
		for (String language : new String[] {"none", "es", "fr", "ru", "de"}) {
			GamePrefs.setLanguage(language);
			GameState state = new GameState();
			state.setLevelId(7);
			assertTrue(new LevelDatabase(app).loadLevel(state));
			assertEquals("Amazon", state.getWord());
			assertEquals("Which is the longest river in South America?", state.getClue());
			assertEquals("Geography", state.getSource());
			String[] answers = {state.getAnswer(0), state.getAnswer(1), state.getAnswer(2), state.getAnswer(3)};
			Arrays.sort(answers);
			assertEquals(Arrays.asList("Amazon", "Magdalena", "Orinoco", "Parana"), Arrays.asList(answers));
		}
		GameState missing = new GameState();
		missing.setLevelId(500);
		assertFalse(new LevelDatabase(app).loadLevel(missing));
		assertEquals("", missing.getWord());
	}

	@Test
	public void savedGameRestoresStateAndChoiceMarks() {
		GamePrefs.prefs.edit().putInt("playerCurrentLevel", 7).putInt("playerGameLevel", 2).commit();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// The 50:50 box and then a wrong pick bring lives to 0. The hints, lock and ready flags
		// set next must survive the save and restore.
		game.findViewById(R.id.questionBoxMove).performClick();
		ChoiceLevelTest.badge(game, false).performClick();
		game.gameState.setHintsLeft(3);
		game.gameState.setLocked(true);
		game.gameState.setReady(true);
		PlayerStats[] saved = game.puzzleBoard.getChoices();
		String scrambled = game.gameState.getScrambled();
		SaveGame.saveGame(game);

		SaveGame.restoreGame(game);
		assertEquals(0, game.gameState.getLives());
		assertEquals(3, game.gameState.getHintsLeft());
		assertTrue(game.gameState.isLocked() && game.gameState.isReady() && game.gameState.isClueShown());
		assertFalse(game.gameState.isImageShown());
		assertEquals(scrambled, game.gameState.getScrambled());
		// A new WordBoard reads the restored choices, which must match the saved ones field by
		// field.
		PlayerStats[] restored = new WordBoard(game).getChoices();
		for (int i = 0; i < 4; i++) {
			assertEquals(saved[i].getPlayerName(), restored[i].getPlayerName());
			assertEquals(saved[i].getHintsUsed(), restored[i].getHintsUsed());
			assertEquals(saved[i].getWrongCount(), restored[i].getWrongCount());
			assertEquals(saved[i].getCorrectCount(), restored[i].getCorrectCount());
		}
	}
}
