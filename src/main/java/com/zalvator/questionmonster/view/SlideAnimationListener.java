/*
 * Supplies the question image flip with a listener whose three callbacks are empty, holding the
 * Game that set it.
 */
package com.zalvator.questionmonster.view;

import android.view.animation.Animation;

/**
 * Listener for the flip of the question images, set by {@link Game#animateViewIn(android.view.View, int)}.
 *
 * <p/>The flip itself swaps the images, so nothing follows it.
 */
class SlideAnimationListener implements Animation.AnimationListener {

  /**
   * Parent class.
   */
  final Game parent;

  /**
   * Creates a new instance of {@link SlideAnimationListener}.
   */
  SlideAnimationListener(final Game paramParent) {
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
