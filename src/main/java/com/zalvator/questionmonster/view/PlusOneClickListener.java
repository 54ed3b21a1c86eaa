/*
 * Handles a +1 button click by toggling the Google API client and then starting the intent the
 * button supplies; a null intent does nothing.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.plus.PlusOneButton;
import com.zalvator.questionmonster.settings.Analytics;
import com.zalvator.questionmonster.settings.GamePrefs;

class PlusOneClickListener implements PlusOneButton.OnPlusOneClickListener
{
    final Game game;

    PlusOneClickListener(final Game game)
    {
        this.game = game;
    }

    public void onPlusOneClick(final Intent intent)
    {
        if( intent != null)
        {
            try
            {
                // When not connected it starts connecting, clears the G+ lock in GamePrefs and
                // logs an event; when connected it only disconnects. Both branches then start the
                // intent with request code 0.
                if (!game.apiClient.isConnected())
                {
                    game.apiClient.connect();
                    GamePrefs.setGPlusLocked(false);
                    Analytics.sendEvent("Follow Game g+1");
                    game.startActivityForResult(intent, 0);
                }
                else
                {
                    game.apiClient.disconnect();
                    game.startActivityForResult(intent, 0);
                }
            }
            catch(final Exception ex)
            {
                Crashlytics.logException(ex);
            }
        }
    }
}
