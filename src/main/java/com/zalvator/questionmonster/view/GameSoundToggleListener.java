/*
 * Toggles the stored sound setting from the game screen and swaps the toggle button's image to
 * match.
 */
package com.zalvator.questionmonster.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener to change the sound.
 */
class GameSoundToggleListener implements View.OnClickListener {

  /**
   * Parent class.
   */
  final Game game;

  /**
   * Creates a new instance of {@link GameSoundToggleListener}.
   */
  GameSoundToggleListener(final Game paramGame) {
    game = paramGame;
  }

  @Override
  public void onClick(final View v) {
    // The old player is released before a new one replaces it, and the new clip starts on every
    // click, before the setting is flipped.
    game.releasePlayer(game.soundPlayer);
    game.soundPlayer = MediaPlayer.create(game.getApplicationContext(), R.raw.music_2);
    game.soundPlayer.start();
    GamePrefs.setSoundActive(!GamePrefs.isSoundActive());
    // The setting is read back after the flip, so the icon shows the new state.
    if (GamePrefs.isSoundActive()) {
      ((ImageView) game.findViewById(R.id.soundToggleButtonHome)).setImageDrawable(game.getResources().getDrawable(
          R.drawable.btn_home_sound_on));
    } else {
      ((ImageView) game.findViewById(R.id.soundToggleButtonHome)).setImageDrawable(game.getResources().getDrawable(
          R.drawable.btn_home_sound_off));
    }
  }
}
