/*
 * Two-button dialog activity whose behaviour depends on the source extra, with its message taken
 * from the textToShare extra. For "Rate" it runs two stages: OK in the first swaps in the
 * gratitude text and moves on, while Cancel turns the prompt off. In the second, OK turns it off
 * and opens the store page, while Cancel raises the retry count. For "Buy", OK brings Game to the
 * front and closes. Back does nothing.
 */
package com.zalvator.questionmonster.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.Analytics;
import com.zalvator.questionmonster.settings.GamePrefs;

public class OkCancelDialog extends Activity implements View.OnClickListener {
	String source = "";
	/**
	 * firstStage tells which Rate stage a click belongs to; animatePending lets the intro text
	 * animation in onWindowFocusChanged run only once.
	 */
	boolean firstStage = true, animatePending = true;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Remove the views of the background layout
		((LinearLayout) findViewById(R.id.layoutBg)).removeAllViews();
		setContentView(R.layout.empty);
		source = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/** Preload the AsyncTask class */
		try {
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
		}

		/** Hardware acceleration, except on API 15 */
		if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}

		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String textToShare = intent.getStringExtra("textToShare");
		source = intent.getStringExtra("source");

		setContentView(R.layout.okcancel);

		((TextView) findViewById(R.id.textview2)).setText(textToShare);

		findViewById(R.id.okTextview).setOnClickListener(this);
		findViewById(R.id.cancelTextview).setOnClickListener(this);

		((TextView) findViewById(R.id.textview2)).setTextColor(Color.parseColor("#1C1C1C"));

		/** RATE */
		if (source.equals("Rate")) {
			((TextView) findViewById(R.id.okTextview)).setText(R.string.tellmelater);
			((TextView) findViewById(R.id.cancelTextview)).setText(R.string.noway);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				// With outside touches no longer closing it and Back ignored, the Rate dialog
				// closes only through its buttons.
				setFinishOnTouchOutside(false);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus changes arrive on both gain and loss; clearing animatePending after the first Rate
		// pass keeps later changes from resetting and re-animating the text.
		if (animatePending)
			if (source.equals("Rate")) {
				((TextView) findViewById(R.id.textview2)).setTextColor(Color.parseColor("#1C1C1C"));
				((TextView) findViewById(R.id.textview2)).setText(getResources().getString(R.string.cooltorate));
				Animation animation0 = AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.slide_in_bottomtoup);
				findViewById(R.id.textview2).startAnimation(animation0);
				animatePending = false;
			}
	}

	@Override
	public void onClick(View view) {
		/** RATE */
		if (source.equals("Rate")) {
			if (firstStage) {
				// OK here does not close the dialog; it only swaps the text and clears firstStage,
				// so the next OK goes to the second stage.
				if (view == findViewById(R.id.okTextview)) {
					((TextView) findViewById(R.id.textview2)).setText(getResources().getString(R.string.gratitude));
					Animation animation0 = AnimationUtils.loadAnimation(getApplicationContext(),
							R.anim.slide_in_bottomtoup);
					findViewById(R.id.textview2).startAnimation(animation0);
					firstStage = false;

					Analytics.sendEvent("Rate +Enjoy");
				}

				if (view == findViewById(R.id.cancelTextview)) {
					// Cancel at the first stage turns the show-rate flag off, the same as rating
					// does.
					GamePrefs.setShowRate(false);
					finish();
					Analytics.sendEvent("Rate -Enjoy");
				}

			} else {
				if (view == findViewById(R.id.okTextview)) {
					GamePrefs.setShowRate(false);
					// finish only marks the activity to close, so the store intent below is still
					// started; a device with no handler for it is ignored.
					finish();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
								+ getApplicationContext().getString(R.string.packagename))));
					} catch (ActivityNotFoundException ex) {
					}
					Analytics.sendEvent("Rate +Rate");
				}

				if (view == findViewById(R.id.cancelTextview)) {
					// Declining at the second stage leaves the show-rate flag as it is and only
					// raises the retry count.
					GamePrefs.incrementRateTry();
					finish();
					Analytics.sendEvent("Rate -Rate");
				}
			}
		}

		if (source.equals("Buy")) {

			if (view == findViewById(R.id.okTextview)) {

				Intent intent = new Intent(getApplicationContext(), Game.class);
				// REORDER_TO_FRONT reuses a running Game instance instead of stacking a new one,
				// and the "Source" extra carries "Buy" to it.
				intent.putExtra("Source", source);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);

				finish();
			}

			if (view == findViewById(R.id.cancelTextview)) {
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Back is ignored
	@Override
	public void onBackPressed() {
	}
}
