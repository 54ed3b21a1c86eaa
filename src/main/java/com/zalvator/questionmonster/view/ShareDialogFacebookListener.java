/*
 * Opens the Facebook share dialog from the share dialog screen with the invite text as its link,
 * and records the action for analytics and achievements.
 */
package com.zalvator.questionmonster.view;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;

/**
 * Listener for facebook button in share dialog view.
 */
class ShareDialogFacebookListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final ShareDialog dialog;

  /**
   * Creates a instance of {@link ShareDialogFacebookListener}.
   */
  ShareDialogFacebookListener(final ShareDialog paramDialog) {
    dialog = paramDialog;
  }

  @Override
  public void onClick(final View paramView) {
    Analytics.sendEvent("Share Dialog +Facebook");
    try {
      // Nothing is shown when the share dialog cannot be presented; errors while presenting are
      // logged to Crashlytics, not thrown.
      if (FacebookDialog.canPresentShareDialog(dialog.getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
        final FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(dialog);
        builder.setLink(dialog.getResources().getString(R.string.invite_text));
        final FacebookDialog shareDialog = builder.build();
        // The pending call is handed to facebookHelper for tracking.
        dialog.facebookHelper.trackPendingDialogCall(shareDialog.present());
      }
    } catch (final Exception ex) {
      Crashlytics.logException(ex);
    }
    // The share achievement is unlocked whenever the client is connected, even if Facebook showed
    // nothing.
    if (dialog.getApiClient().isConnected()) {
      Games.Achievements.unlock(dialog.getApiClient(), dialog.getString(R.string.achievement_share));
    }
  }
}
