/*
 * Handles a +1 click in the share dialog by starting the intent the button supplies; a null intent
 * does nothing.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.plus.PlusOneButton;
import com.zalvator.questionmonster.settings.Analytics;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listeners for results of a google plus plus one dialog.
 */
class ShareDialogPlusOneListener implements PlusOneButton.OnPlusOneClickListener {

  /**
   * Parent.
   */
  final ShareDialog dialog;

  /**
   * Creates a instance of {@link ShareDialogPlusOneListener}.
   */
  ShareDialogPlusOneListener(final ShareDialog paramDialog) {
    dialog = paramDialog;
  }

  @Override
  public void onPlusOneClick(final Intent intent) {
    if (intent != null) {
      try {
        // When the client is not connected, it is connected, the plus level is unlocked so
        // HomePlusListener starts the game instead of opening this dialog, and the click is
        // recorded. A connected client is disconnected first.
        if (!dialog.apiClient.isConnected()) {
          dialog.apiClient.connect();
          GamePrefs.setGPlusLocked(false);
          Analytics.sendEvent("Follow Plusbutton g+1");
          dialog.startActivityForResult(intent, 0);
        } else {
          dialog.apiClient.disconnect();
          dialog.startActivityForResult(intent, 0);
        }
      } catch (final Exception ex) {
        Crashlytics.logException(ex);
      }
    }
  }
}
