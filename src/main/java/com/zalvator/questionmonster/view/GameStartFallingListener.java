/*
 * Chains the timer view's animations. When the fall ends, it loads the fadeout animation, starts
 * it on the same view and hands it to GameRestartAnimationListener.
 */
package com.zalvator.questionmonster.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.questionmonster.R;

/**
 * Listener for the fall of the timer animation view, set by {@link GameStartAnimationListener}.
 *
 * <p/>Once the view has fallen it fades out, and {@link GameRestartAnimationListener} then starts the next level.
 */
class GameStartFallingListener implements Animation.AnimationListener {

  /**
   * Parent.
   */
  final GameStartAnimationListener parent;

  /**
   * Creates a new instance of {@link GameStartFallingListener}.
   */
  GameStartFallingListener(final GameStartAnimationListener paramParent) {
    parent = paramParent;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    // Context and view come from the Game that owns the start listener, reached through
    // parent.parent.
    final Animation restart = AnimationUtils.loadAnimation(parent.parent.getApplicationContext(), R.anim.fadeout);
    parent.parent.findViewById(R.id.timerAnimationView).startAnimation(restart);
    // Setting the listener after startAnimation still catches the end, since the animation only
    // advances on later frames.
    restart.setAnimationListener(new GameRestartAnimationListener(this));
  }
}
