/*
 * Activity for trying Amazon banners by hand. onCreate registers the app key, adds a banner view
 * under the buttons and wires the checkbox and buttons. The load button calls loadAd here, while
 * showAd and hideAd are called by their button listeners. Enabling of the load and show buttons
 * passes back and forth between them.
 */
package com.zalvator.questionmonster.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.zalvator.questionmonster.R;

/**
 * Test screen for Amazon banners: load one, and with auto show off show or hide it by hand. The
 * load button is handled here, the others by their listeners.
 */
public class TestAmazon extends Activity implements View.OnClickListener {

	/** The app key the Amazon ad network gave this app. */
	private static final String APP_KEY = "00000000000000000000000000000000";

	AdLayout adView;
	CheckBox autoShowCheckBox;
	Button loadAdButton;
	Button showAdButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_amazon);
		// The key is registered before any AdLayout is built or loaded.
		AdRegistration.setAppKey(APP_KEY);

		// The banner goes below the buttons. Auto show is on, as the box starts checked.
		adView = new AdLayout(this);
		// Set before the view is added or loaded, so every load outcome reaches
		// TestAmazonAdListener.
		adView.setListener(new TestAmazonAdListener(this));
		((LinearLayout) findViewById(R.id.testAmazon)).addView(adView);

		autoShowCheckBox = (CheckBox) findViewById(R.id.autoShow);
		autoShowCheckBox.setOnCheckedChangeListener(new TestAmazonAutoShowListener(this));
		loadAdButton = (Button) findViewById(R.id.loadAd);
		loadAdButton.setOnClickListener(this);
		showAdButton = (Button) findViewById(R.id.showAd);
		showAdButton.setOnClickListener(new TestAmazonShowAdListener(this));
		findViewById(R.id.hideAd).setOnClickListener(new TestAmazonHideAdListener(this));
	}

	/**
	 * The load button: TestAmazonAdListener enables the buttons once the load ends.
	 */
	@Override
	public void onClick(View v) {
		adView.loadAd();
	}

	/**
	 * Shows the loaded ad; the next one can be loaded then.
	 */
	void showAd() {
		adView.setVisibility(View.VISIBLE);
		adView.showAd();
		// Show is disabled and load enabled, so the two buttons take turns until the next load
		// ends.
		showAdButton.setEnabled(false);
		loadAdButton.setEnabled(true);
	}

	void hideAd() {
		// GONE also frees the banner's space in the layout; showAd makes it visible again.
		adView.setVisibility(View.GONE);
	}
}
