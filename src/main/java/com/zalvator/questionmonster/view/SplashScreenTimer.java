package com.zalvator.questionmonster.view;

import android.content.Intent;

/**
 * Timer for the splash screen.
 */
class SplashScreenTimer extends Thread {
  /**
   * The parent class.
   */
  final SplashScreen screen;

  /**
   * Creates a instance of {@link SplashScreenTimer}.
   */
  SplashScreenTimer(final SplashScreen paramScreen) {
    super();
    screen = paramScreen;
  }

  @Override
  public void run() {
    try {
      synchronized (this) {
        // Waits 3.5 seconds on this thread's own monitor. An interrupt skips the switch to Home
        // entirely.
        wait(3500L);
      }

      final Intent intent = new Intent().setClass(screen, Home.class);

      // The splash is finished so back from Home does not return to it.
      screen.finish();
      screen.startActivity(intent);
    } catch (final InterruptedException ex) {
    }
  }
}
