/*
 * Toggles the stored sound setting from Home and swaps the sound button image to the matching on
 * or off drawable.
 */
package com.zalvator.questionmonster.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener for sound toggle button.
 */
class HomeSoundToggleListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final Home home;

  /**
   * Creates a instance of {@link HomeSoundToggleListener}.
   */
  HomeSoundToggleListener(final Home paramHome) {
    home = paramHome;
  }

  @Override
  public void onClick(final View paramView) {
    // The current music player is released before a new player for music_2 is created and started;
    // this runs on every click, before the setting changes.
    home.releasePlayer(home.musicPlayer);
    home.musicPlayer = MediaPlayer.create(home.getApplicationContext(), R.raw.music_2);
    home.musicPlayer.start();
    GamePrefs.setSoundActive(!GamePrefs.isSoundActive());
    // Read after the flip, so the icon reflects the new value.
    if (GamePrefs.isSoundActive()) {
      ((ImageView) home.findViewById(R.id.soundToggleButtonHome)).setImageDrawable(home.getResources().getDrawable(
          R.drawable.btn_home_sound_on));
    } else {
      ((ImageView) home.findViewById(R.id.soundToggleButtonHome)).setImageDrawable(home.getResources().getDrawable(
          R.drawable.btn_home_sound_off));
    }
  }
}
