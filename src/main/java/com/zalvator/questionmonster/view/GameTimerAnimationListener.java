package com.zalvator.questionmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener for animation of the text fly out animation of the timer bonus/malus animation.
 */
class GameTimerAnimationListener implements Animation.AnimationListener {

  /**
   * Parent class.
   */
  final Game parent;

  /**
   * Creates a new instance of {@link GameTimerAnimationListener}.
   */
  GameTimerAnimationListener(final Game paramParent) {
    parent = paramParent;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
    parent.findViewById(R.id.timerAnimationView).setVisibility(View.VISIBLE);
    // The score shows only while the game is still running. With 120 coins and 20 won this round,
    // shownCoins is 100 and targetCoins is 120.
    if (!GamePrefs.isGameFinished()) {
      parent.shownCoins = GamePrefs.getCoins() - parent.gameState.getLives();
      parent.targetCoins = GamePrefs.getCoins();
      parent.showScore();
    }
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    // When the fly out ends, the same view falls down, chained to the next listener.
    final Animation falling = AnimationUtils.loadAnimation(parent.getApplicationContext(), R.anim.falling_down);
    parent.findViewById(R.id.timerAnimationView).startAnimation(falling);
    // The listener is set after starting; the fall ends on a later frame.
    falling.setAnimationListener(new GameTimerFallingListener(this));
  }
}
