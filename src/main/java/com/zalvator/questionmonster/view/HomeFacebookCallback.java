package com.zalvator.questionmonster.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;

/**
 * Listens for results of a facebook share dialog.
 */
class HomeFacebookCallback implements FacebookDialog.Callback {

  /**
   * Parent.
   */
  final Home home;

  /**
   * Creates a instance of {@link HomeFacebookCallback}.
   */
  HomeFacebookCallback(final Home paramHome) {
    home = paramHome;
  }

  /**
   * Share errors are only logged. The user sees nothing.
   */
  @Override
  public void onError(final FacebookDialog.PendingCall pendingCall, final Exception error, final Bundle data) {
    Crashlytics.logException(error);
  }

  /**
   * A finished share needs no follow-up here.
   */
  @Override
  public void onComplete(final FacebookDialog.PendingCall pendingCall, final Bundle data) {

  }
}
