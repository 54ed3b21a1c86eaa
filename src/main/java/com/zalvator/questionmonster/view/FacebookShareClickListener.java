/*
 * Handles a click on the Facebook share button by logging an analytics event and, when Facebook
 * reports the share dialog is available, presenting one that links the invite text. It then
 * unlocks the share achievement if the Games API client is connected.
 */
package com.zalvator.questionmonster.view;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;

class FacebookShareClickListener implements View.OnClickListener
{
    final Game game;

    FacebookShareClickListener(final Game game)
    {
        this.game = game;
    }

    public void onClick(final View view)
    {
        Analytics.sendEvent("Share Game +Facebook");

        try
        {
            if(FacebookDialog.canPresentShareDialog(game.getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
            {
                final FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(game)
                        .setLink(game.getResources().getString(R.string.invite_text))
                        .build();

                // The pending call returned by present() goes to game.facebookHelper for tracking.
                game.facebookHelper.trackPendingDialogCall(shareDialog.present());
            }
        }
        catch (final Exception ex)
        {
            // Any exception from the check, build or present is only logged, so the achievement
            // step below still runs.
            Crashlytics.logException(ex);
        }

        if(game.getApiClient().isConnected())
        {
            Games.Achievements.unlock(game.getApiClient(), game.getString(R.string.achievement_share));
        }
    }
}
