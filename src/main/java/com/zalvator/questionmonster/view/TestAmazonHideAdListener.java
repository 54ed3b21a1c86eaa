package com.zalvator.questionmonster.view;

import android.view.View;

/**
 * Listener for the hide button.
 */
class TestAmazonHideAdListener implements View.OnClickListener {

    /**
     * Parent.
     */
    final TestAmazon activity;

    /**
     * Creates a instance of {@link TestAmazonHideAdListener}.
     */
    TestAmazonHideAdListener(final TestAmazon paramActivity) {
        activity = paramActivity;
    }

    /**
     * Hides the ad on request. Enabling the load and show buttons is left to the ad listener.
     */
    @Override
    public void onClick(final View v) {
        activity.hideAd();
    }
}
