/*
 * Ends the hint button's fade-out by setting the view invisible, reaching it through the Game
 * activity it was built with.
 */
package com.zalvator.questionmonster.view;

import android.view.View;
import android.view.animation.Animation;

import com.zalvator.questionmonster.R;

/**
 * Listener for the fade out of the hint button, set by {@link Game#fadeOutHintButton()}.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {

  /**
   * Parent class.
   */
  final Game parent;

  /**
   * Creates a new instance of {@link FadeOutAnimationListener}.
   */
  FadeOutAnimationListener(final Game paramParent) {
    parent = paramParent;
  }

  @Override
  public void onAnimationStart(final Animation animation) {
  }

  @Override
  public void onAnimationRepeat(final Animation animation) {
  }

  /**
   * The start and repeat callbacks stay empty; only the end changes the view.
   */
  @Override
  public void onAnimationEnd(final Animation animation) {
    // The faded button stays hidden, keeping its place in the layout.
    parent.findViewById(R.id.questionBoxMove).setVisibility(View.INVISIBLE);
  }
}
