package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.zalvator.questionmonster.R;

/**
 * Listener for restart animation.
 *
 * <p/>Basically it hides the timer animation view and starts a new activity.
 */
class GameRestartAnimationListener implements Animation.AnimationListener {

  /**
   * Parent.
   */
  final GameStartFallingListener parent;

  /**
   * Creates a instance of {@link GameRestartAnimationListener}.
   */
  GameRestartAnimationListener(final GameStartFallingListener paramParent) {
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
    // The view is hidden before the relaunch so it is not left showing while the new Game starts.
    parent.parent.parent.findViewById(R.id.timerAnimationView).setVisibility(View.INVISIBLE);
    final Intent i = new Intent().setClass(parent.parent.parent.getApplicationContext(), Game.class);
    parent.parent.parent.startActivity(i);
    // A fresh Game replaces this one. Finishing keeps only one instance on the back stack.
    parent.parent.parent.finish();
  }
}
