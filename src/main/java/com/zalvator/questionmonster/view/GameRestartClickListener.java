package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;

/**
 * Listener for restart button.
 */
class GameRestartClickListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final Game game;

  /**
   * Creates a instance of {@link GameRestartClickListener}.
   */
  GameRestartClickListener(final Game paramGame) {
    game = paramGame;
  }

  @Override
  public void onClick(final View v) {
    // Restarting means a new Game activity. Finishing this one keeps only one on the back stack.
    final Intent i = new Intent().setClass(game.getApplicationContext(), Game.class);
    game.startActivity(i);
    game.finish();
  }
}
