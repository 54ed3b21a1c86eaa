/*
 * Every callback is empty, so attaching this listener to a flip changes nothing when the animation
 * starts, repeats or ends. The constructor only keeps the Game it was given, and no callback reads
 * it.
 */
package com.zalvator.questionmonster.view;

import android.view.animation.Animation;

/**
 * Listener for the flip of the lives score, set by {@link Game#animateTextChange(android.view.View, int)}.
 *
 * <p/>The new value is set before the flip and the flip swaps the faces, so nothing follows it.
 */
class TextAnimationListener implements Animation.AnimationListener {

  /**
   * Parent class.
   */
  final Game parent;

  /**
   * Creates a new instance of {@link TextAnimationListener}.
   */
  TextAnimationListener(final Game paramParent) {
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
