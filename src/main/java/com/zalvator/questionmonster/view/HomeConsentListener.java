package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;

/**
 * Listener for consent button in Home view.
 */
class HomeConsentListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final Home home;

  /**
   * Creates a instance of {@link HomeConsentListener}.
   */
  HomeConsentListener(final Home paramHome) {
    home = paramHome;
  }

  /**
   * The consent dialog runs as its own activity. Home stays underneath, so closing the dialog
   * returns here.
   */
  @Override
  public void onClick(final View paramView) {
    final Intent dialog = new Intent(home.getApplicationContext(), ConsentDialog.class);
    home.startActivity(dialog);
  }
}
