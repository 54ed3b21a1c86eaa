package com.zalvator.questionmonster.view;

import android.widget.TextView;

import com.zalvator.questionmonster.R;

/**
 * Runs on the UI thread through View.post and writes the current game.shownCoins to the score label.
 * It does nothing if the view is absent.
 */
class CounterUpRunnable implements Runnable
{
    final CounterRunnable owner;

    CounterUpRunnable(final CounterRunnable counterRunnable)
    {
        this.owner = counterRunnable;
    }

    public void run()
    {
        final TextView counter = (TextView)owner.game.findViewById(R.id.coinsBox);

        if(counter != null)
        {
            counter.setText(String.valueOf(owner.game.shownCoins));
        }
    }
}
