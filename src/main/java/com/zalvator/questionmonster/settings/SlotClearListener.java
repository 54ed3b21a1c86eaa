/*
 * Empties an answer slot when its view is clicked, sending the slot's tile back to the keyboard
 * and redrawing both rows.
 */
package com.zalvator.questionmonster.settings;

import android.view.View;

import com.zalvator.questionmonster.game.Hint;

class SlotClearListener implements View.OnClickListener {

	final WordBoard board;

	SlotClearListener(WordBoard wordBoard) {
		board = wordBoard;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored once the game is finished. The view id minus choiceIdBase gives the
		// slot index.
		if (!board.game.finished) {
			int slot = v.getId() - board.choiceIdBase;
			// The tile goes back to the keyboard (slot id 0) and the slot is emptied.
			Hint tile = board.answerSlots[slot];
			// Both sides of the pairing are cleared: the tile's slot id and the board's slot
			// entry.
			tile.setSlotId(0);
			board.answerSlots[slot] = null;
			board.renderLetters();
			board.renderAnswerSlots();
		}
	}
}
