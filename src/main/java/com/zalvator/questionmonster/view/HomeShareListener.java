/*
 * Opens the system share chooser with the invite subject and text from Home, and records the
 * action for analytics and achievements.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;

/**
 * Listener for share button in Home view.
 */
class HomeShareListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final Home home;

  /**
   * Creates a instance of {@link HomeShareListener}.
   */
  HomeShareListener(final Home paramHome) {
    home = paramHome;
  }

  @Override
  public void onClick(final View paramView) {
    Analytics.sendEvent("Share Home +Rest");
    final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    // Plain text lets any app that accepts ACTION_SEND text appear in the chooser.
    sharingIntent.setType("text/plain");
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, home.getResources().getString(R.string.invite_subject));
    sharingIntent.putExtra(Intent.EXTRA_TEXT, home.getResources().getString(R.string.invite_text));
    home.startActivity(Intent.createChooser(sharingIntent, home.getResources().getString(R.string.intent_share)));
    // The share achievement is unlocked only while the API client is connected; otherwise the
    // share still happens but nothing is unlocked.
    if (home.getApiClient().isConnected()) {
      Games.Achievements.unlock(home.getApiClient(), home.getString(R.string.achievement_share));
    }
  }
}
