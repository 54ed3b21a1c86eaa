/*
 * Receives the result of a Facebook dialog call: an error is logged to Crashlytics with
 * logException, and a completed call does nothing.
 */
package com.zalvator.questionmonster.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;

class FacebookDialogCallback implements FacebookDialog.Callback
{
    final Game game;

    FacebookDialogCallback(final Game game)
    {
        this.game = game;
    }

    public void onError(final FacebookDialog.PendingCall pendingCall, final Exception ex, final Bundle data)
    {
       Crashlytics.logException(ex);
    }

    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data)
    {

    }
}
