/*
 * Starts the game on a click: it hides the hints, locks input, plays the entrance animation and,
 * if sound is on, its sound, then marks the game state ready and prepares a round.
 */
package com.zalvator.questionmonster.view;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

class StartClickListener implements View.OnClickListener
{
    final Game game;

    StartClickListener(final Game game)
    {
        this.game = game;
    }

    public void onClick(final View res)
    {
        game.findViewById(R.id.checkHint).setVisibility(View.GONE);
        // This is the same sequence ProgressCheckRunnable runs when the bar reaches 95, so the two
        // should be kept in step.
        game.inputLocked = true;
        game.findViewById(R.id.monster_idle).setBackgroundResource(R.drawable.entrance);
        ((TextView)game.findViewById(R.id.monsterName)).setText("");
        game.findViewById(R.id.hintBox).setVisibility(View.GONE);
        game.monsterAnimation = (AnimationDrawable)((ImageView)game.findViewById(R.id.monster_idle)).getBackground();
        game.monsterAnimation.start();
        game.startDelayedAnimation(game.monsterAnimation);

        if(GamePrefs.isSoundActive())
        {
            // The old player is released before it is replaced, so two players are not held at
            // once.
            game.releasePlayer(game.soundPlayer);
            game.soundPlayer = MediaPlayer.create(game.getApplicationContext(), R.raw.entrance);
            game.soundPlayer.start();
        }

        game.gameState.setReady(true);
        game.prepareRound();
    }
}
