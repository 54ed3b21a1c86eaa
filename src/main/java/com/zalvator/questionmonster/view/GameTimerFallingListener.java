/*
 * Empty listener for the timer view's fall in the timer mode. All three callbacks do nothing, so
 * the chain of animations stops here.
 */
package com.zalvator.questionmonster.view;

import android.view.animation.Animation;

/**
 * Listener for the fall of the timer animation view, set by {@link GameTimerAnimationListener}.
 *
 * <p/>Nothing follows the fall: the timer victory screen waits for its retry button
 * ({@link GameRestartClickListener}).
 */
class GameTimerFallingListener implements Animation.AnimationListener {

  /**
   * Parent.
   */
  final GameTimerAnimationListener parent;

  /**
   * Creates a new instance of {@link GameTimerFallingListener}.
   */
  GameTimerFallingListener(final GameTimerAnimationListener paramParent) {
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
  }
}
