/*
 * Checks an AnimationDrawable when run: until its last frame is current it passes the drawable
 * back to game.startDelayedAnimation, and on the last frame it calls game.showMonsterIdle.
 */
package com.zalvator.questionmonster.view;

import android.graphics.drawable.AnimationDrawable;

class AnimationFrameRunnable implements Runnable
{
    final Game game;

    private final AnimationDrawable frame;

    AnimationFrameRunnable(final Game game, final AnimationDrawable frame)
    {
        this.game = game;
        this.frame = frame;
    }

    public void run()
    {
        if(frame.getCurrent() != frame.getFrame(frame.getNumberOfFrames() - 1))
            game.startDelayedAnimation(frame);
        else
            game.showMonsterIdle();
    }
}
