package com.zalvator.questionmonster.view;

import android.widget.CompoundButton;

/**
 * Listener to check the auto show ad.
 */
class TestAmazonAutoShowListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Parent.
     */
    final TestAmazon activity;

    /**
     * Creates a instance of {@link TestAmazonAutoShowListener}.
     */
    TestAmazonAutoShowListener(final TestAmazon paramActivity) {
        activity = paramActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checked shows loaded ads at once. Unchecked leaves showing to the show button, which the
        // ad listener enables after a load.
        if (isChecked) {
            // Enable automatically showing ads when ad(s) successfully load.
            activity.adView.enableAutoShow();
        } else {
            // Disable automatically showing ads when ad(s) successfully load.
            activity.adView.disableAutoShow();
        }
    }
}
