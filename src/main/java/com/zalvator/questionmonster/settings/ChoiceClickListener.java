/*
 * Handles choice-badge taps while the game runs: the view id minus choiceIdBase picks the choice.
 * The right word marks the choice correct and finishes the game; otherwise the choice is marked
 * wrong and points are spent. The badges are then redrawn.
 */
package com.zalvator.questionmonster.settings;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {

	final WordBoard board;

	ChoiceClickListener(WordBoard wordBoard) {
		board = wordBoard;
	}

	@Override
	public void onClick(View v) {
		if (!board.game.finished) {
			if (board.choices[v.getId() - board.choiceIdBase].getPlayerName().equals(
					board.game.gameState.getWord())) {
				board.choices[v.getId() - board.choiceIdBase].setCorrectCount(1);
				board.game.finishGame();
			} else {
				board.choices[v.getId() - board.choiceIdBase].setWrongCount(1);
				board.game.spendPoints();
				board.game.fadeOutHintButton();
			}
			board.renderChoices();
		}
	}
}
