/*
 * Drains the monster fill bar on a background thread while input is unlocked, lowering it by 2
 * every 100 ms whenever it is below 95; it returns only once game.inputLocked is true.
 */
package com.zalvator.questionmonster.view;

import android.widget.SeekBar;

import com.zalvator.questionmonster.R;

class SeekBarDecayRunnable implements Runnable
{
    final Game game;

    SeekBarDecayRunnable(final Game game)
    {
        this.game = game;
    }

    public void run()
    {
        while(!game.inputLocked)
        {
            try
            {
                final SeekBar bar = (SeekBar)game.findViewById(R.id.monster_fill);
                // At 95 or more the bar is left alone and the outer loop checks again at once,
                // without sleeping.
                if(bar.getProgress() >= 95)
                    continue;

                // From 50 the bar reaches 0 after 25 steps of 2, about 2.5 seconds; SeekBar clamps
                // lower values, so it then stays at 0.
                while(bar.getProgress() < 95 && !game.inputLocked)
                {
                    //decrease the value
                    bar.setProgress(bar.getProgress() - 2);

                    //sleep to give it the physical time it takes
                    try
                    {
                        //noinspection BusyWait
                        Thread.sleep(100L);
                    }
                    catch (final InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }
                }
            }
            catch(final Exception ex)
            {
                //let's ignore any exceptions
            }
        }
    }
}
