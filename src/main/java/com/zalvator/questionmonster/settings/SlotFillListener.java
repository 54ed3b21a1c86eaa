/*
 * Puts a clicked keyboard tile into an answer slot. When the word is complete, it judges the word
 * against the board's answer.
 */
package com.zalvator.questionmonster.settings;

import android.view.View;

import com.zalvator.questionmonster.game.Hint;

class SlotFillListener implements View.OnClickListener {

	final WordBoard board;

	SlotFillListener(WordBoard wordBoard) {
		board = wordBoard;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored before the fight starts and once the game is finished. The view id minus tileIdBase gives the
		// tile index.
		if (board.game.gameState.isReady() && !board.game.finished) {
			Hint tile = board.letters[v.getId() - board.tileIdBase];
			// A tile revealed by a hint carries its slot in position. Any other tile takes the
			// first empty slot.
			int slot = tile.getPosition();
			// Slots [A, null, null] give slot 1. A full row keeps -1, and the click then does
			// nothing.
			if (slot == -1)
				for (int i = 0; i < board.answerSlots.length && slot == -1; i++)
					if (board.answerSlots[i] == null)
						slot = i;
			if (slot == -1)
				return;
			// The tile's slot id is the slot's view id, as SaveGame.restoreWordState reads it back.
			tile.setSlotId(board.choiceIdBase + slot);
			// The board's entry and the tile's slot id are set together, so the two renders below
			// agree.
			board.answerSlots[slot] = tile;
			board.renderLetters();
			board.renderAnswerSlots();
			// With every slot filled the word is judged: right finishes the level, wrong costs
			// points as a wrong choice does.
			if (!board.getAnswerText().contains(" ")) {
				// The check above relies on getAnswerText putting a space for each empty slot. The
				// comparison is exact, so case must match board.answer.
				if (board.getAnswerText().equals(board.answer))
					board.game.finishGame();
				else
					board.game.spendPoints();
			}
		}
	}
}
