/*
 * Meets the seek bar listener interface with empty callbacks, so progress changes and touches on
 * the bar trigger nothing here.
 */
package com.zalvator.questionmonster.view;

import android.widget.SeekBar;

/**
 * Listens to the monster's fill bar. The bar moves only by taps on the monster and by
 * SeekBarDecayRunnable, touches on it are consumed by TouchConsumer, and ProgressCheckRunnable
 * judges it after each tap, so nothing is done here.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
    final Game game;

    SeekBarChangeListener(final Game game)
    {
        this.game = game;
    }

    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {
    }

    public void onStartTrackingTouch(final SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(final SeekBar seekBar)
    {
    }
}
