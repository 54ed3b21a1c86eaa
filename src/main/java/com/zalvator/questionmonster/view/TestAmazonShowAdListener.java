package com.zalvator.questionmonster.view;

import android.view.View;

/**
 * Listener for the show button.
 */
class TestAmazonShowAdListener implements View.OnClickListener {

    /**
     * Parent.
     */
    final TestAmazon activity;

    /**
     * Creates a instance of {@link TestAmazonShowAdListener}.
     */
    TestAmazonShowAdListener(final TestAmazon paramActivity) {
        activity = paramActivity;
    }

    /**
     * Shows an already loaded ad. The ad listener enables this button after a load when auto show
     * is off.
     */
    @Override
    public void onClick(final View v) {
        activity.showAd();
    }
}
