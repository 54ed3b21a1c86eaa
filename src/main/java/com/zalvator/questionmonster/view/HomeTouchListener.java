package com.zalvator.questionmonster.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener to get notified on touch events.
 */
class HomeTouchListener implements View.OnTouchListener {

  /**
   * Parent.
   */
  final Home home;

  /**
   * Creates a instance of {@link HomeTouchListener}.
   */
  HomeTouchListener(final Home paramHome) {
    home = paramHome;
  }

  @Override
  public boolean onTouch(final View paramView, final MotionEvent paramMotionEvent) {
    // Any touch resets the back press count, so presses split by a touch start counting again.
    home.backPressCount = 0;
    return true;
  }
}
