/*
 * Holds and draws the answer board for one level, in one of two modes chosen by
 * gameState.isMonsterLevel(). In choice mode, choices is drawn as tappable badges. In letter mode,
 * letters holds the scrambled keyboard tiles and answerSlots holds the tiles placed into the
 * answer. Views get their ids from two bases: tileIdBase + index for keyboard tiles, and
 * choiceIdBase + index for choice badges and answer slots. ChoiceClickListener and
 * restoreWordState subtract the base to turn an id back into an index. The hint helpers move tiles
 * by calling performClick on these views, so they go through the listeners the render methods
 * attach, and each change ends with a redraw.
 */
package com.zalvator.questionmonster.settings;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.game.Hint;
import com.zalvator.questionmonster.game.PlayerStats;
import com.zalvator.questionmonster.view.Game;

import java.util.Random;

public class WordBoard {
	/**
	 * One entry per answer choice in choice mode, indexed like the badges.
	 */
	PlayerStats[] choices;
	/**
	 * Sized to the answer length. Entry i is the tile placed in slot i, or null; a Hint there
	 * whose position is not -1 is a revealed, fixed letter.
	 */
	Hint[] answerSlots;
	/**
	 * Keyboard tiles in scrambled order. Null marks a removed tile, and a slot id of 0 means the
	 * tile is still on the keyboard.
	 */
	Hint[] letters;
	String answer;
	Game game;
	/**
	 * With bases 200 and 100, tile ids stay apart from slot and badge ids while there are fewer
	 * than 100 slots or choices.
	 */
	public int tileIdBase = 200;
	public int choiceIdBase = 100;
	/**
	 * Number of wrong choices applyHints still marks; by integer division an ANSWER_COUNT of 4
	 * would give 2.
	 */
	int hintsRemaining = GameConfig.ANSWER_COUNT / 2;
	boolean locked = false;
	/**
	 * Last non-empty name shown on each badge, filled by renderChoices, so that restoreChoices can
	 * undo clearChoices.
	 */
	private String[] savedAnswers = new String[4];
	MediaPlayer player = null;

	public PlayerStats[] getChoices() {
		return choices;
	}

	/**
	 * Randomly fills Answer board with correct letters.
	 * 
	 * @param firstOnly
	 *            if true only the first letter of the answer is shown
	 * @param positions
	 *            number of letters to show
	 * @return true if any letter was revealed.
	 */
	public boolean revealLetters(boolean firstOnly, int positions) {
		// free counts the slots that are empty or hold an unrevealed tile.
		int free = 0;
		for (int i = 0; i < answerSlots.length; i++)
			if (answerSlots[i] == null || answerSlots[i].getPosition() == -1)
				free++;
		if (firstOnly == false) {
			// Example: a 5-letter answer with 2 revealed slots has free 3, so a request for 4
			// becomes 2, leaving one slot for the player.
			if (positions >= free)
				positions = free - 1; // Do not reveal all the letters!
			boolean revealed = false;
			boolean fit = false;
			for (int z = 1; z <= positions; z++) {
				fit = true;
				// Random slot indexes are retried until a tile lands in one; slots already
				// revealed are skipped by continue.
				while (fit == true) {
					Random r = new Random();
					int value = r.nextInt(answer.length());
					if (answerSlots[value] != null
							&& answerSlots[value].getPosition() != -1)
						continue;
					// An unrevealed tile in the chosen slot is cleared first by clicking that
					// slot's view.
					if (answerSlots[value] != null)
						game.findViewById(choiceIdBase + value).performClick();
					int letter = -1;
					// Looks for a keyboard tile that is not yet revealed and whose text matches
					// the answer letter; with no break, the last match in array order wins.
					for (int i = 0; i < letters.length; i++)
						if (letters[i] != null
								&& letters[i].getPosition() == -1
								&& String.valueOf(answer.charAt(value)).equals(
										letters[i].getText()))
							letter = i;
					if (letter != -1
							&& String.valueOf(answer.charAt(value)).equals(
									letters[letter].getText())) {
						// When the tile already has a slot, that slot's view is clicked before the
						// tile's own view.
						if (letters[letter].getSlotId() != 0)
							game.findViewById(letters[letter].getSlotId())
									.performClick();
						// Any position other than -1 marks the slot as revealed, which makes
						// renderLetters fix it in yellow. getTileId() is the tile's
						// view id.
						letters[letter].setPosition(value);
						game.findViewById(letters[letter].getTileId())
								.performClick();
						fit = false;
					}
				}
				// revealed is set after each pass, so any positions of 1 or more returns true.
				revealed = true;
			}
			renderLetters();
			renderAnswerSlots();
			return revealed;
		}
		// first only
		else {
			// This mode acts only when slot 0 is empty or unrevealed, and gives up when one or
			// fewer slots are free, so the last free slot is never revealed.
			if (answerSlots[0] == null || answerSlots[0].getPosition() == -1) {
				if (free <= 1)
					return false;
				if (answerSlots[0] != null)
					game.findViewById(choiceIdBase).performClick();
				int keyLetter = -1;
				for (int i = 0; i < letters.length; i++)
					if (letters[i] != null
							&& letters[i].getPosition() == -1
							&& letters[i].getText().equals(
									String.valueOf(answer.charAt(0))))
						keyLetter = i;
				if (keyLetter != -1
						&& letters[keyLetter].getText().equals(
								String.valueOf(answer.charAt(0)))) {
					if (letters[keyLetter].getSlotId() != 0)
						game.findViewById(letters[keyLetter].getSlotId())
								.performClick();
					// keyLetter + tileIdBase is the tile's view id as set in renderAnswerSlots.
					// answerSlots[0] is read right after these clicks, so the clicks must have
					// filled slot 0.
					game.findViewById(keyLetter + tileIdBase).performClick();
					answerSlots[0].setPosition(0);
					renderLetters();
					renderAnswerSlots();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removes some letters that are not part of the answer.
	 * 
	 * @param count
	 *            number to remove.
	 * 
	 * @return true if any letter was removed.
	 */
	public boolean removeDistractors(int count) {
		// Example: 12 remaining tiles and a 7-letter answer give max 5, so count is capped at 5; a
		// count of 0 or less removes nothing and returns false.
		int free = 0;
		for (int i = 0; i < letters.length; i++)
			if (letters[i] != null)
				free++;
		int max = free - answer.length();
		if (count > max)
			count = max;
		boolean removed = false;
		boolean fit = false;
		for (int z = 1; z <= count; z++) {
			fit = true;
			while (fit == true) {
				Random r = new Random();
				int value = r.nextInt(letters.length);
				// Only tiles whose text occurs nowhere in the answer are removed; a tile that is
				// placed is first clicked out through its slot view.
				if (letters[value] != null
						&& answer.contains(letters[value].getText()) == false) {
					if (letters[value].getSlotId() != 0)
						game.findViewById(letters[value].getSlotId())
								.performClick();
					// Setting the entry to null is the removal; the redraw then shows an empty
					// dark grey tile in its place.
					letters[value] = null;
					fit = false;
				}
			}
			removed = true;
		}
		renderLetters();
		renderAnswerSlots();
		return removed;
	}

	/**
	 * Puts back the names saved by renderChoices, which must have drawn them before clearChoices
	 * blanked them.
	 */
	public void restoreChoices() {
		for (int i = 0; i < GameConfig.ANSWER_COUNT; i++)
			choices[i].setPlayerName(savedAnswers[i]);
		renderChoices();
	}

	/**
	 * renderChoices does not copy blank names into savedAnswers, so restoreChoices can still bring
	 * the old names back.
	 */
	public void clearChoices() {
		for (int i = 0; i < GameConfig.ANSWER_COUNT; i++)
			choices[i].setPlayerName("");
		renderChoices();
	}

	/**
	 * The arrays are sized first because restoreWordState fills them by index. Then either the
	 * saved board or a fresh one is built, and only the views for the current mode are drawn.
	 */
	public WordBoard(Game g) {
		super();
		answer = g.gameState.getWord();
		game = g;
		letters = new Hint[game.gameState.getScrambled().length()];
		answerSlots = new Hint[answer.length()];
		choices = new PlayerStats[GameConfig.ANSWER_COUNT];
		if (SaveGame.hasSavedGame())
			SaveGame.restoreWordState(this);
		else {
			// isMonsterLevel() false is choice mode; true is letter mode.
			if (!game.gameState.isMonsterLevel())
				for (int i = 0; i < GameConfig.ANSWER_COUNT; i++)
					choices[i] = new PlayerStats(game.gameState.getAnswer(i));
			else
				for (int i = 0; i < game.gameState.getScrambled().length(); i++)
					letters[i] = new Hint(String.valueOf(game.gameState
							.getScrambled().charAt(i)), tileIdBase + i);
		}
		if (g.gameState.isMonsterLevel()) {
			renderAnswerSlots();
			renderLetters();
		} else
			renderChoices();
	}

	public Hint[] getAnswerSlots() {
		return answerSlots;
	}

	public Hint[] getLetters() {
		return letters;
	}

	/**
	 * Rebuilds every badge from choices on each call. Each badge's id is choiceIdBase + i, which
	 * ChoiceClickListener subtracts to find the choice.
	 */
	public void renderChoices() {
		LinearLayout ll = (LinearLayout) game.findViewById(R.id.answers);
		ll.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(game
				.getApplicationContext());
		for (int i = 0; i < GameConfig.ANSWER_COUNT; i++) {
			View tile = inflater.inflate(R.layout.badge_tile, null, false);
			TextView badge = (TextView) tile.findViewById(R.id.name);
			badge.setId(choiceIdBase + i);
			badge.setText(String.valueOf(choices[i].getPlayerName()));
			// Save state
			if (!"".equals(choices[i].getPlayerName()))
				savedAnswers[i] = choices[i].getPlayerName();

			// A badge stays clickable only while both hintsUsed and wrongCount are -1; otherwise
			// it turns yellow. A correct count of 1 turns it green instead.
			if (choices[i].getHintsUsed() != -1 || choices[i].getWrongCount() != -1)
				badge.setBackgroundDrawable(game.getResources().getDrawable(
						R.drawable.yellow_tile));
			else
				badge.setOnClickListener(new ChoiceClickListener(this));
			if (choices[i].getCorrectCount() == 1) {
				badge.setBackgroundDrawable(game.getResources().getDrawable(
						R.drawable.green_tile));
			}
			if (choices[i].getWrongCount() == 1) {
				badge.setBackgroundDrawable(game.getResources().getDrawable(
						R.drawable.yellow_tile));
			}
			// A wrong pick or a used hint on any badge hides both help layouts.
			if (choices[i].getWrongCount() == 1 || choices[i].getHintsUsed() == 1) {
				game.findViewById(R.id.layoutHelp2x)
						.setVisibility(View.INVISIBLE);
				game.findViewById(R.id.layoutHelpGames)
						.setVisibility(View.INVISIBLE);
			}
			((LinearLayout) game.findViewById(R.id.answers)).addView(tile);
		}
	}

	/**
	 * Picks indexes 0 to 2 at random and marks wrong, unhinted choices as hinted until
	 * hintsRemaining reaches 0. The counter is never reset, so later calls do nothing.
	 */
	public void applyHints() {
		Random r = new Random();
		while (hintsRemaining > 0) {
			int value = r.nextInt(3);
			if (!choices[value].getPlayerName().equals(game.gameState.getWord())
					&& choices[value].getHintsUsed() == -1 && hintsRemaining >= 1) {
				choices[value].setHintsUsed(1);
				renderChoices();
				hintsRemaining--;
			}
		}
	}

	public void renderAnswerSlots() {
		((LinearLayout) game.findViewById(R.id.slots_odd)).removeAllViews();
		((LinearLayout) game.findViewById(R.id.slots_even)).removeAllViews();
		// Keyboard tiles are split into two rows: with 15 tiles, half is 7, so 7 tiles go in the
		// first row and 8 in the second. columns is at least 7, which keeps tiles for short words
		// from growing wider.
		int half = letters.length / 2;
		int columns = half;
		if (columns < 7)
			columns = 7;
		LayoutInflater inflater = LayoutInflater.from(game
				.getApplicationContext());
		for (int i = 0; i < (letters.length); i++) {
			View tile = inflater.inflate(R.layout.big_tile_drop, null, false);
			TextView badge = (TextView) tile
					.findViewById(R.id.drop_item);
			// The width is (SCREEN_WIDTH - 3 × columns) / (columns + 1) in integer division,
			// where the 3 matches the right margin. With 7 columns this is (SCREEN_WIDTH - 21) /
			// 8.
			badge.getLayoutParams().width = ((GameConfig.SCREEN_WIDTH - (columns*3)) / (columns + 1));
			// Height is 1.2 times the integer width, truncated to int.
			badge.getLayoutParams().height = (int) (((GameConfig.SCREEN_WIDTH - (columns*3)) / (columns + 1)) * 1.2);
			LinearLayout.LayoutParams newLP = (LinearLayout.LayoutParams)badge.getLayoutParams();
			newLP.setMargins(0, 3, 3, 0);
			badge.setLayoutParams(newLP);
			// tileIdBase + i is the view id that revealLetters and removeDistractors click.
			badge.setId(tileIdBase + i);
			// Only tiles still on the keyboard (slot id 0) show a letter and react to clicks. Placed
			// ones show as empty dark grey.
			if (letters[i] != null && letters[i].getSlotId() == 0) {
				badge.setText(String.valueOf(letters[i].getText()));
				badge.setOnClickListener(new SlotFillListener(this));
			} else {
				badge.setText("");
				badge.setBackgroundDrawable(game.getResources()
						.getDrawable(R.drawable.dark_grey_tile));
			}
			// First half of the letters goes to the first row
			if (i < half) {
				((LinearLayout) game.findViewById(R.id.slots_odd))
						.addView(tile);
			} else {
				((LinearLayout) game.findViewById(R.id.slots_even)).addView(tile);
			}
		}
	}

	/**
	 * Draws answerSlots in the center row with ids choiceIdBase + i. The column count is the
	 * answer length, at least 7, fed into the same width formula as the keyboard tiles.
	 */
	public void renderLetters() {
		((LinearLayout) game.findViewById(R.id.center)).removeAllViews();
		int columns = answerSlots.length;
		if (columns < 7)
			columns = 7;
		LayoutInflater inflater = LayoutInflater.from(game
				.getApplicationContext());
		for (int i = 0; i < (answerSlots.length); i++) {
			View tile = inflater.inflate(R.layout.big_tile, null, false);
			TextView badge = (TextView) tile
					.findViewById(R.id.boom);
			badge.getLayoutParams().width = ((GameConfig.SCREEN_WIDTH - (columns*3)) / (columns + 1));
			badge.getLayoutParams().height = (int) (((GameConfig.SCREEN_WIDTH - (columns*3)) / (columns + 1)) * 1.3);
			LinearLayout.LayoutParams newLP = (LinearLayout.LayoutParams)badge.getLayoutParams();
			newLP.setMargins(0, 0, 3, 0);
			badge.setLayoutParams(newLP);
			badge.setId(choiceIdBase + i);
			badge.setTextColor(game.getResources().getColor(R.color.body_light));
			if (answerSlots[i] != null) {
				badge.setText(String.valueOf(answerSlots[i].getText()));
				// A placed, unrevealed tile can be clicked to clear it; a revealed one turns
				// yellow and gets no listener, so the player cannot move it.
				if (answerSlots[i].getPosition() == -1) {
					badge.setOnClickListener(new SlotClearListener(this));
				} else {
					badge.setBackgroundDrawable(game.getResources()
							.getDrawable(R.drawable.yellow_tile));
				}
			} else {
				badge.setText("");
			}

			((LinearLayout) game.findViewById(R.id.center)).addView(tile);
		}
	}

	/**
	 * Stops a MediaPlayer that is playing before releasing it; null is ignored.
	 */
	public void releasePlayer(MediaPlayer player) {
		if (player != null) {
			if (player.isPlaying())
				player.stop();
			player.release();
		}
	}

	/**
	 * Joins the slot texts with a space for each empty slot, so slots C, empty, T give "C T".
	 */
	public String getAnswerText() {
		String word = "";
		for (int i = 0; i < answerSlots.length; i++) {
			if (answerSlots[i] == null)
				word = word + " ";
			else
				word = word + answerSlots[i].getText();
		}
		return word;
	}

}
