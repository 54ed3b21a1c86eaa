/*
 * Returning true from onTouch marks each touch as handled, so the view's own touch handling is
 * skipped.
 */
package com.zalvator.questionmonster.view;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener
{
    final Game game;

    TouchConsumer(final Game game)
    {
        this.game = game;
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent)
    {
        return true;
    }
}
