package com.zalvator.questionmonster.view;

import android.widget.TextView;

import com.zalvator.questionmonster.R;

/**
 * Moves game.shownCoins one step every 10 ms toward game.targetCoins and posts each value to the score
 * label. It sleeps, so it must not run on the UI thread.
 */
class CounterRunnable implements Runnable
{
    final Game game;

    CounterRunnable(final Game game)
    {
        this.game = game;
    }

    public void run()
    {
        // Below targetCoins it counts up, above it counts down, and an equal score does nothing.
        if(game.shownCoins < game.targetCoins)
        {
            while(game.shownCoins < game.targetCoins)
            {
                try
                {
                    //noinspection BusyWait
                    Thread.sleep(10L);
                }
                catch (final InterruptedException ie)
                {
                    // An interrupt is only logged, and counting continues.
                    ie.printStackTrace();
                }

                game.shownCoins++;

                final TextView res = (TextView)game.findViewById(R.id.coinsBox);

                if(res != null)
                {
                    // The step is taken before the post, so the last posted runnable shows the
                    // final score.
                    res.post(new CounterUpRunnable(this));
                }
            }
        }
        else
        {
            while(game.shownCoins > game.targetCoins)
            {
                try
                {
                    //noinspection BusyWait
                    Thread.sleep(10L);
                }
                catch (final InterruptedException ie)
                {
                    ie.printStackTrace();
                }

                game.shownCoins--;

                final TextView res = (TextView)game.findViewById(R.id.coinsBox);

                if(res != null)
                {
                    res.post(new CounterDownRunnable(this));
                }
            }
        }
    }
}
