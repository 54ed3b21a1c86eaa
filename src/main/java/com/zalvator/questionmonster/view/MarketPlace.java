/*
 * Coin shop screen that sells three products through BillingHelper. onCreate wires the three price
 * views to this activity's onClick, and onStart builds a BillingHelper and begins setup with
 * MarketPlaceSetupListener. A click starts a purchase flow whose result comes back through
 * onActivityResult to the helper, and onDestroy disposes the helper. Every billing exception is
 * logged to Crashlytics, shown as an error toast and closes the screen.
 */
package com.zalvator.questionmonster.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingHelper;
import com.zalvator.questionmonster.billing.PurchaseListener;
import com.zalvator.questionmonster.game.GameConfig;

import java.util.ArrayList;

public class MarketPlace extends Activity implements View.OnClickListener {

	/**
	 * Mode taken from the source extra; only "Purchase" makes the price views start a purchase.
	 */
	String source = "";
	boolean active = true, ready = true;
	TextView priceOneText, priceTwoText, priceThreeText;
	BillingHelper billingHelper;
	ArrayList items = new ArrayList();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		source = null;
		try {
			// Disposing may throw; the error is only logged, so teardown goes on and the helper is
			// dropped anyway.
			if (billingHelper != null)
				billingHelper.dispose();
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
		billingHelper = null;
		items = null;
		priceOneText = null;
		priceTwoText = null;
		priceThreeText = null;
		((LinearLayout) findViewById(R.id.layoutBg)).removeAllViews();
		setContentView(R.layout.empty);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/** Preload the AsyncTask class */
		try {
			// Runs AsyncTask's static initialization here on the UI thread; any throwable is
			// ignored so startup continues.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}

		/** Hardware acceleration, except on API 15 */
		if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				// The window flag is set before super.onCreate and setContentView; API 15 and
				// anything below Honeycomb skip it.
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}

		super.onCreate(savedInstanceState);

		source = getIntent().getStringExtra("source");
		setContentView(R.layout.marketplace);

		findViewById(R.id.textPrice1).setOnClickListener(this);
		findViewById(R.id.textPrice2).setOnClickListener(this);
		findViewById(R.id.textPrice3).setOnClickListener(this);

		((TextView) findViewById(R.id.textPack1)).setText(getResources().getString(R.string.textPack1));
		((TextView) findViewById(R.id.textPack2)).setText(getResources().getString(R.string.textPack2));
		((TextView) findViewById(R.id.textPack3)).setText(getResources().getString(R.string.textPack3));

		findViewById(R.id.close).setOnClickListener(new MarketPlaceCloseListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Looked up on each start, after onCreate's setContentView, so these fields hold the
		// current price views.
		priceOneText = ((TextView) findViewById(R.id.textPrice1));
		priceTwoText = ((TextView) findViewById(R.id.textPrice2));
		priceThreeText = ((TextView) findViewById(R.id.textPrice3));

		try {
			// A new helper and setup run on every onStart; a failure here closes the screen before
			// any purchase can begin.
			billingHelper = new BillingHelper(this, GameConfig.BILLING_PUBLIC_KEY);
			System.out.println("EOOOOOOOOO startSetup");
			billingHelper.startSetup(new MarketPlaceSetupListener(this));
		} catch (Exception e2) {
			Crashlytics.logException(e2);
			Toast.makeText(getApplicationContext(), R.string.errorBilling, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Created together with the activity, so every purchase flow started here reports to the same
	 * listener.
	 */
	PurchaseListener purchaseFinishedListener = new MarketPlacePurchaseListener(this);

	public void purchase(String productId) {
		try {
			// 10001 is the request code that returns to onActivityResult for handleActivityResult
			// to recognise.
			billingHelper.launchPurchaseFlow(this, productId, 10001, purchaseFinishedListener, "mypurchasetoken");
		} catch (Exception e) {
			Crashlytics.logException(e);
			Toast.makeText(getApplicationContext(), R.string.errorBilling, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Google billing: receive answer
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The helper sees every result first; only results it reports as not its own go to the
			// default handling.
			if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
			Toast.makeText(getApplicationContext(), R.string.errorBilling, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Wire the buttons with purchase actions
	 * */
	@Override
	public void onClick(View v) {

		if (source.equals("Purchase")) {

			if (v == findViewById(R.id.textPrice1)) {
				purchase(GameConfig.PRODUCT_ID_1);
			}

			if (v == findViewById(R.id.textPrice2)) {
				purchase(GameConfig.PRODUCT_ID_2);
			}

			if (v == findViewById(R.id.textPrice3)) {
				purchase(GameConfig.PRODUCT_ID_3);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
