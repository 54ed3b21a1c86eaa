/*
 * Checks the fill bar after a change. Below 95 it shows the current monster's idle animation. At
 * 95 or more it locks input, plays the entrance animation and, if sound is on, its sound, hides
 * the hints, marks the game state ready and prepares the next round.
 */
package com.zalvator.questionmonster.view;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

class ProgressCheckRunnable implements Runnable
{
    final Game game;

    ProgressCheckRunnable(final Game game)
    {
        this.game = game;
    }

    public void run()
    {
        //check to see if he win
        if(((SeekBar)game.findViewById(R.id.monster_fill)).getProgress() < 95)
        {
            // The idle drawable is found by name at run time as the monster name plus _idle, so
            // each monster needs a drawable of that name.
            game.findViewById(R.id.monster_idle).setBackgroundResource(game.getResources().getIdentifier(game.getMonsterName() + "_" + "idle", "drawable", game.getApplicationContext().getPackageName()));
            game.monsterAnimation = (AnimationDrawable)((ImageView)game.findViewById(R.id.monster_idle)).getBackground();
            game.monsterAnimation.start();
        }
        else
        {
            // Setting inputLocked ends the while loops in SeekBarDecayRunnable.
            game.inputLocked = true;
            game.findViewById(R.id.monster_idle).setBackgroundResource(R.drawable.entrance);
            ((TextView)game.findViewById(R.id.monsterName)).setText("");
            game.findViewById(R.id.hintBox).setVisibility(View.GONE);
            game.monsterAnimation = (AnimationDrawable)((ImageView)game.findViewById(R.id.monster_idle)).getBackground();
            game.monsterAnimation.start();
            game.startDelayedAnimation(game.monsterAnimation);

            if (GamePrefs.isSoundActive())
            {
                // The previous player is released before a new one is created for the entrance
                // sound.
                game.releasePlayer(game.soundPlayer);
                game.soundPlayer = MediaPlayer.create(game.getApplicationContext(), R.raw.entrance);
                game.soundPlayer.start();
            }

            game.findViewById(R.id.checkHint).setVisibility(View.GONE);
            game.gameState.setReady(true);
            game.prepareRound();
        }
    }
}
