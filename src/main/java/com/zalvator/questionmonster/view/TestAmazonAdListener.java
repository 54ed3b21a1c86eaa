package com.zalvator.questionmonster.view;

import android.util.Log;
import android.widget.Toast;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.DefaultAdListener;

/**
 * Listener to get notified after successfull ad download or failure.
 */
class TestAmazonAdListener extends DefaultAdListener {

    /**
     * Parent.
     */
    final TestAmazon activity;

    /**
     * Creates a instance of {@link TestAmazonAdListener}.
     */
    TestAmazonAdListener(final TestAmazon paramActivity) {
        activity = paramActivity;
    }

    /**
     * With auto show off, a loaded ad appears only through the show button. That button is enabled
     * and the load button disabled.
     */
    @Override
    public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
        // Every log line here uses the "SimpleAdSample" tag, so filtering by it shows all of this
        // listener's output.
        Log.i("SimpleAdSample", adProperties.getAdType().toString() + " ad loaded successfully.");
        Toast.makeText(activity.getApplicationContext(), "eeeee onAdLoaded", Toast.LENGTH_LONG).show();
        if (!activity.autoShowCheckBox.isChecked()) {
            // If automatic showing is not enabled, enable manual showing of ads.
            activity.showAdButton.setEnabled(true);
            activity.loadAdButton.setEnabled(false);
        }
    }

    @Override
    public void onAdFailedToLoad(final Ad ad, final AdError error) {
        // Re-enabling the load button lets the user retry after a failure. The toast carries the
        // SDK's message.
        Log.w("SimpleAdSample", "Ad failed to load. Code: " + error.getCode() + ", Message: " + error.getMessage());
        // If an ad fails to load, enable manual loading of ads.
        activity.loadAdButton.setEnabled(true);
        Toast.makeText(activity.getApplicationContext(), "eeeee onAdFailedToLoad " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAdExpanded(final Ad ad) {
        // Called when the ad expands from the normal state to the expanded state. This occurs
        // in response to the user engaging with an expandable ad. User may now be interacting
        // with a deeper advertisement experience.
        Log.i("SimpleAdSample", "Ad expanded.");
    }

    @Override
    public void onAdCollapsed(final Ad ad) {
        // Called after the ad collapses from an expanded state and the user has been returned
        // to the normal app experience.
        Log.i("SimpleAdSample", "Ad collapsed.");
    }

}
