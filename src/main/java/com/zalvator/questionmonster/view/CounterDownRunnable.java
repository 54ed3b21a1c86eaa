package com.zalvator.questionmonster.view;

import android.widget.TextView;

import com.zalvator.questionmonster.R;

/**
 * Same body as CounterUpRunnable. It shows whatever game.shownCoins holds when it runs, whichever
 * direction the count is going.
 */
class CounterDownRunnable implements Runnable
{
    final CounterRunnable owner;

    CounterDownRunnable(final CounterRunnable counterRunnable)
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
