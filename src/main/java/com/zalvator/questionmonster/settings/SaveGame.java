/*
 * Saves a level in progress to the SharedPreferences in prefs and reads it back. saveGame writes
 * the GameState fields and, through saveWordState, every keyboard tile and, in choice mode, every
 * choice. restoreGame rebuilds the GameState, and restoreWordState refills a WordBoard's arrays.
 * WordBoard checks hasSavedGame to choose between restoring and building a fresh board, and prefs
 * must be assigned before any call.
 */
package com.zalvator.questionmonster.settings;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.game.GameState;
import com.zalvator.questionmonster.game.Hint;
import com.zalvator.questionmonster.game.PlayerStats;
import com.zalvator.questionmonster.view.Game;

/**
 * Saves and restores the in-progress game state to shared preferences so a
 * level can be resumed.
 */
public abstract class SaveGame {

	/**
	 * Set from outside before use; every method here dereferences it without a check.
	 */
	public static SharedPreferences prefs = null;

	/**
	 * Remove the saved game object.
	 */
	public static void clearSavedGame() {
		// Only the flag is cleared; the saved keys stay in place until the next saveGame
		// overwrites them.
		Editor e = prefs.edit();
		e.putBoolean("saveIsSaved", false);
		e.commit();
	}

	public static boolean hasSavedGame() {
		return prefs.getBoolean("saveIsSaved", false);
	}

	/**
	 * Each GameState value goes under its own fixed key, and these key strings must match the ones
	 * read in restoreGame.
	 */
	public static void saveGame(Game g) {
		Editor e = prefs.edit();
		e.putBoolean("saveIsSaved", true);
		e.putString("saveGame_level_possibleLetters",
				g.gameState.getScrambled());
		e.putBoolean("saveGame_level_showImage", g.gameState.isImageShown());
		e.putBoolean("saveGame_level_showClue", g.gameState.isClueShown());
		e.putInt("saveGame_level_contadorPistas", g.gameState.getHintsLeft());
		e.putBoolean("saveGame_level_showClue2", g.gameState.isLocked());
		e.putInt("saveGame_level_coinstowin", g.gameState.getLives());
		e.putBoolean("saveGame_level_monsterReceiveEnoughHostiasLikePanes",
				g.gameState.isReady());
		// saveWordState uses its own editor and commits the board keys before this editor's commit
		// writes the saveIsSaved flag and the level fields.
		saveWordState(g);
		e.commit();
	}

	/**
	 * Only the GameState is rebuilt here; the board is restored when WordBoard is constructed.
	 * Missing keys fall back to defaults such as 5 hints left and START_LIVES lives.
	 */
	public static void restoreGame(Game g) {
		// A new GameState replaces the old one, so any field not set below keeps whatever the
		// GameState constructor gives it.
		g.gameState = new GameState(g.getApplicationContext());
		g.gameState.setScrambled(prefs.getString(
				"saveGame_level_possibleLetters", ""));
		g.gameState.setImageShown(prefs.getBoolean("saveGame_level_showImage",
				false));
		g.gameState.setClueShown(prefs
				.getBoolean("saveGame_level_showClue", false));
		g.gameState.setHintsLeft((prefs.getInt("saveGame_level_contadorPistas",
				5)));
		g.gameState.setLocked(prefs.getBoolean("saveGame_level_showClue2",
				false));
		g.gameState.setLives((prefs.getInt("saveGame_level_coinstowin",
				GameConfig.START_LIVES)));
		g.gameState
				.setReady(prefs.getBoolean(
						"saveGame_level_monsterReceiveEnoughHostiasLikePanes",
						false));
	}

	/**
	 * Keyboard tiles are stored by index with an _isNull flag so removed tiles keep their gaps.
	 * The stored total tells restoreWordState how many indexes to read.
	 */
	public static void saveWordState(Game g) {
		Editor e = prefs.edit();
		// Save keyboard
		e.putInt("saveGame_wordManager_keyboard_total",
				g.puzzleBoard.getLetters().length);
		for (int i = 0; i < g.puzzleBoard.getLetters().length; i++)
			if (g.puzzleBoard.getLetters()[i] != null) {
				e.putBoolean("saveGame_wordManager_keyboard_" + i + "_isNull",
						false);
				// positionGuess holds the slot id, positionHelp the revealed position and
				// positionKeyboard the tile view id; restoreWordState reads them back under the
				// same names.
				e.putString("saveGame_wordManager_keyboard_" + i
						+ "_character", g.puzzleBoard.getLetters()[i].getText());
				e.putInt("saveGame_wordManager_keyboard_" + i
						+ "_positionGuess", g.puzzleBoard.getLetters()[i].getSlotId());
				e.putInt("saveGame_wordManager_keyboard_" + i
						+ "_positionHelp", g.puzzleBoard.getLetters()[i].getPosition());
				e.putInt("saveGame_wordManager_keyboard_" + i
						+ "_positionKeyboard", g.puzzleBoard.getLetters()[i].getTileId());
			} else
				e.putBoolean("saveGame_wordManager_keyboard_" + i + "_isNull",
						true);
		// Save player answers
		if (!g.gameState.isMonsterLevel())
			for (int i = 0; i < GameConfig.ANSWER_COUNT; i++) {
				// Choices are written only when isMonsterLevel() is false, the mode that shows
				// choice badges instead of letter tiles.
				e.putString("saveGame_wordManager_choice_" + i + "_word",
						g.puzzleBoard.getChoices()[i].getPlayerName());
				// positionHelp, isCorrect and notCorrect hold the choice's hints used, correct
				// count and wrong count.
				e.putInt("saveGame_wordManager_choice_" + i + "_positionHelp",
						g.puzzleBoard.getChoices()[i].getHintsUsed());
				e.putInt("saveGame_wordManager_choice_" + i + "_isCorrect",
						g.puzzleBoard.getChoices()[i].getCorrectCount());
				e.putInt("saveGame_wordManager_choice_" + i + "_notCorrect",
						g.puzzleBoard.getChoices()[i].getWrongCount());
			}
		e.commit();
	}

	/**
	 * The board's arrays must already be sized, as the WordBoard constructor does, because entries
	 * are written by index. Indexes flagged null or past the saved total are left untouched.
	 */
	public static void restoreWordState(WordBoard w) {
		// Restore keyboard
		for (int i = 0; i < prefs.getInt("saveGame_wordManager_keyboard_total",
				0); i++)
			if (prefs.getBoolean(
					"saveGame_wordManager_keyboard_" + i + "_isNull", true) == false) {
				// A new Hint is built for each saved tile; missing keys give an empty text and -1
				// for each id.
				w.getLetters()[i] = new Hint();
				w.getLetters()[i].setText((prefs.getString(
						"saveGame_wordManager_keyboard_" + i + "_character",
						"")));
				w.getLetters()[i].setSlotId((prefs.getInt(
						"saveGame_wordManager_keyboard_" + i
								+ "_positionGuess", -1)));
				w.getLetters()[i].setPosition((prefs.getInt(
						"saveGame_wordManager_keyboard_" + i + "_positionHelp",
						-1)));
				w.getLetters()[i]
						.setTileId((prefs.getInt(
								"saveGame_wordManager_keyboard_" + i
										+ "_positionKeyboard", -1)));
				// Slot id 0 means the tile is on the keyboard. Any other value is a slot view id, so
				// 102 with choiceIdBase 100 puts the tile in slot 2.
				if (w.getLetters()[i].getSlotId() != 0)
					w.getAnswerSlots()[w.getLetters()[i].getSlotId()
							- w.choiceIdBase] = w.getLetters()[i];
			}
		// Restore player choices
		for (int i = 0; i < GameConfig.ANSWER_COUNT; i++) {
			// All ANSWER_COUNT choices are rebuilt whatever the level mode. Keys that were never
			// written give an empty name and -1 counts, which renderChoices draws as an untouched,
			// clickable badge.
			w.getChoices()[i] = new PlayerStats();
			w.getChoices()[i]
					.setPlayerName((prefs.getString(
							"saveGame_wordManager_choice_" + i + "_word", "")));
			w.getChoices()[i].setHintsUsed((prefs.getInt(
					"saveGame_wordManager_choice_" + i + "_positionHelp", -1)));
			w.getChoices()[i].setCorrectCount((prefs.getInt(
					"saveGame_wordManager_choice_" + i + "_isCorrect", -1)));
			w.getChoices()[i].setWrongCount((prefs.getInt(
					"saveGame_wordManager_choice_" + i + "_notCorrect", -1)));
		}
	}
}
