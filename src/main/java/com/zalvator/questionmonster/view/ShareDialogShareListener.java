/*
 * Opens the system share chooser with the invite subject and text from the share dialog screen,
 * records the event for analytics and unlocks the share achievement when possible.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;

/**
 * Listener for share button in the share dialog.
 */
class ShareDialogShareListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final ShareDialog dialog;

  /**
   * Creates a instance of {@link ShareDialogShareListener}.
   */
  ShareDialogShareListener(final ShareDialog paramDialog) {
    dialog = paramDialog;
  }

  @Override
  public void onClick(final View paramView) {
    Analytics.sendEvent("Share Dialog +Rest");
    final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    // As text/plain, any app that accepts ACTION_SEND text can appear in the chooser.
    sharingIntent.setType("text/plain");
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, dialog.getResources().getString(R.string.invite_subject));
    sharingIntent.putExtra(Intent.EXTRA_TEXT, dialog.getResources().getString(R.string.invite_text));
    dialog.startActivity(Intent.createChooser(sharingIntent, dialog.getResources().getString(R.string.intent_share)));
    // The achievement is only unlocked while the API client is connected; the share itself does
    // not depend on it.
    if (dialog.getApiClient().isConnected()) {
      Games.Achievements.unlock(dialog.getApiClient(), dialog.getString(R.string.achievement_share));
    }
  }
}
