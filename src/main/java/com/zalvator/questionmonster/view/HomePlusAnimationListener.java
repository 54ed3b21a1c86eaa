/*
 * Finishes the jump animation started by HomePlusListener: it hides the animated view, marks the
 * plus level, then opens a fresh Game screen and closes Home.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener for {@link Animation.AnimationListener} set by {@link HomePlusListener}.
 */
class HomePlusAnimationListener implements Animation.AnimationListener {

  /**
   * Parent.
   */
  final HomePlusListener parent;

  /**
   * The associated view.
   */
  private final View view;

  /**
   * Creates a instance of {@link HomePlusAnimationListener}.
   */
  HomePlusAnimationListener(final HomePlusListener paramParent, final View paramView) {
    parent = paramParent;
    view = paramView;
  }

  @Override
  public void onAnimationStart(final Animation animation) {

  }

  @Override
  public void onAnimationRepeat(final Animation animation) {

  }

  @Override
  public void onAnimationEnd(final Animation animation) {
    view.setVisibility(View.INVISIBLE);
    // The flag is stored before the Game activity is started.
    GamePrefs.setLevelGplus(true);
    final Intent i = new Intent().setClass(parent.home.getApplicationContext(), Game.class);
    parent.home.startActivity(i);
    // Home is finished after Game is started, so Game takes its place.
    parent.home.finish();
  }
}
