/*
 * Runs the opening animation of a game. On start it shows the timer animation view and sets the
 * coin display. On end it chains a falling-down animation on the same view, handled by
 * GameStartFallingListener.
 */
package com.zalvator.questionmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener to handle the start of the game, before the first quiz is loaded/started.
 */
class GameStartAnimationListener implements Animation.AnimationListener {

  /**
   * Parent class.
   */
  final Game parent;

  /**
   * Creates a new instance of {@link GameStartAnimationListener}.
   */
  GameStartAnimationListener(final Game paramParent) {
    parent = paramParent;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    parent.findViewById(R.id.timerAnimationView).setVisibility(View.VISIBLE);
    // Shown coins trail the stored coins by the current lives; with 120 coins and 3 lives,
    // shownCoins is 117 and targetCoins is 120.
    parent.shownCoins = GamePrefs.getCoins() - parent.gameState.getLives();
    parent.targetCoins = GamePrefs.getCoins();
    parent.showScore();
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {

  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    final Animation falling = AnimationUtils.loadAnimation(parent.getApplicationContext(), R.anim.falling_down);
    parent.findViewById(R.id.timerAnimationView).startAnimation(falling);
    falling.setAnimationListener(new GameStartFallingListener(this));
  }
}
