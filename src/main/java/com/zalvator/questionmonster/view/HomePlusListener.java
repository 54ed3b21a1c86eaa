/*
 * Handles the plus button on Home. When the plus level is unlocked it plays a jump animation whose
 * end starts the game; otherwise it opens the share dialog.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener for the plus button in Home view.
 */
class HomePlusListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final Home home;

  /**
   * Creates a instance of {@link HomePlusListener}.
   */
  HomePlusListener(final Home paramHome) {
    home = paramHome;
  }

  @Override
  public void onClick(final View paramView) {
    if (!GamePrefs.isGPlusLocked()) {
      final Animation animJump = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.jumpanimation);
      paramView.startAnimation(animJump);
      // The listener gets the clicked view so it can hide it once the jump ends.
      animJump.setAnimationListener(new HomePlusAnimationListener(this, paramView));
    } else {
      final Intent dialog = new Intent(home.getApplicationContext(), ShareDialog.class);
      // Tags the dialog with where it was opened from.
      dialog.putExtra("source", "plusbutton");
      home.startActivity(dialog);
    }
  }
}
