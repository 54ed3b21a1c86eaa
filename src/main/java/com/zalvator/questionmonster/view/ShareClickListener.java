/*
 * Opens the system share chooser with the invite subject and invite text as plain text, logs an
 * analytics event, and unlocks the share achievement when the Games API client is connected.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.games.Games;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;

class ShareClickListener implements View.OnClickListener
{
    final Game game;

    ShareClickListener(final Game game)
    {
        this.game = game;
    }

    public void onClick(final View view)
    {
        Analytics.sendEvent("Share Game +Rest");
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, game.getResources().getString(R.string.invite_subject));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, game.getResources().getString(R.string.invite_text));
        // createChooser makes Android show the app picker each time instead of using a default
        // share target.
        game.startActivity(Intent.createChooser(sharingIntent, game.getResources().getString(R.string.intent_share)));

        if(game.getApiClient().isConnected())
        {
            Games.Achievements.unlock(game.getApiClient(), game.getString(R.string.achievement_share));
        }
    }
}
