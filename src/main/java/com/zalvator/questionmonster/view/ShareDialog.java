/*
 * Share dialog activity whose text and buttons depend on the source extra. "gift" shows the gift
 * message, "plusbutton" offers the Google+ level and hides the Facebook and Twitter buttons, and
 * "complete" shows a check mark and a store link. onCreate sets up Facebook's UiLifecycleHelper,
 * which receives this activity's onCreate, onResume, onActivityResult and onDestroy. It also
 * builds a Google+ client and a +1 button that onResume initialises. Twitter and Facebook clicks
 * go to their own listener classes, while OK and cancel come to onClick.
 */
package com.zalvator.questionmonster.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

public class ShareDialog extends BaseGameActivity implements View.OnClickListener, ConnectionCallbacks, OnConnectionFailedListener {

	String source = "";
	PlusOneButton plusOneButton;
	int count = 0;
	GoogleApiClient apiClient;
	UiLifecycleHelper facebookHelper;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (facebookHelper != null)
			facebookHelper.onDestroy();
		plusOneButton = null;
		// Remove all views from the main layout
		((RelativeLayout) findViewById(R.id.layoutBg)).removeAllViews();
		setContentView(R.layout.empty);

		source = null;
		apiClient = null;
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

		/**
		 * Facebook
		 */
		facebookHelper = new UiLifecycleHelper(this, null);
		facebookHelper.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String textToShare = intent.getStringExtra("textToShare");
		source = intent.getStringExtra("source");

		setContentView(R.layout.help);

		// Any failure in this block is only logged, and the dialog still opens, possibly without a
		// working +1 button.
		try {
			// Google+ client
			apiClient = new GoogleApiClient.Builder(getApplicationContext()).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).build();

			// Create the +1 button at the bottom of the main layout
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutBg);
			plusOneButton = new PlusOneButton(this);
			RelativeLayout.LayoutParams rrp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rrp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rrp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Centred at the bottom of layoutBg with a 25-pixel bottom margin.
			rrp.setMargins(0, 0, 0, 25);

			plusOneButton.setLayoutParams(rrp);
			plusOneButton.setSize(PlusOneButton.SIZE_STANDARD);
			plusOneButton.setAnnotation(PlusOneButton.ANNOTATION_NONE);
			// This id lets the listener line below and onResume find the button through
			// findViewById.
			plusOneButton.setId(R.id.plus_one_button);

			layout.addView(plusOneButton);

			((PlusOneButton) findViewById(R.id.plus_one_button)).setOnPlusOneClickListener(new ShareDialogPlusOneListener(this));
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}

		// Each source changes only the texts and buttons it names; a source matching none leaves
		// the help layout as it is.
		if (source.equals("gift")) {
			((TextView) findViewById(R.id.textview2)).setText(textToShare);
			((TextView) findViewById(R.id.okTextview)).setText(getResources().getString(R.string.okTextview4));
		}

		if (source.equals("plusbutton")) {
			((TextView) findViewById(R.id.textview2)).setText(getResources().getString(R.string.plusGoogle));
			((TextView) findViewById(R.id.okTextview)).setText(getResources().getString(R.string.th0));
			findViewById(R.id.facebookButton).setVisibility(View.GONE);
			findViewById(R.id.twitterButton).setVisibility(View.GONE);
		}

		if (source.equals("complete")) {
			findViewById(R.id.checkMark).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.okTextview)).setText(getResources().getString(R.string.completetextOk));
			((TextView) findViewById(R.id.textview2)).setText(getResources().getString(R.string.completetext0));
			((TextView) findViewById(R.id.okTextview)).setTextSize(13);

			findViewById(R.id.okButton).setVisibility(View.VISIBLE);
		}

		findViewById(R.id.twitterButton).setOnClickListener(new ShareDialogShareListener(this));
		findViewById(R.id.facebookButton).setOnClickListener(new ShareDialogFacebookListener(this));
		findViewById(R.id.okTextview).setOnClickListener(this);
		findViewById(R.id.cancelButton).setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// The sources are tested in turn with no early return; "gift" just finishes, and the later
		// checks still run but match nothing for it.
		if (v == findViewById(R.id.okTextview)) {
			if (source.equals("gift"))
				finish();

			if (source.equals("plusbutton")) {
				// When the Google+ level is unlocked, its flag is set to true before Game starts
				// and this dialog closes; otherwise a coming-soon toast shows and the dialog
				// stays.
				if (!GamePrefs.isGPlusLocked()) {
					GamePrefs.setLevelGplus(true);
					startActivity(new Intent().setClass(this.getApplicationContext(), Game.class));
					finish();
				} else
					Toast.makeText(getApplicationContext(), R.string.comingsoon, Toast.LENGTH_SHORT).show();
			}
			if (source.equals("complete")) {
				try {
					// The store link comes from a string resource; with no app to open it, nothing
					// happens and the dialog stays open.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.gameonstore))));
				} catch (ActivityNotFoundException ex) {
				}
			}
		}

		if (v == findViewById(R.id.cancelButton)) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (facebookHelper != null)
				facebookHelper.onResume();

			// Initialised on every resume with this URL string and request code 0; the lookup uses
			// the id set in onCreate, and if the button is absent the resulting exception is
			// caught and logged.
			String urlToPlusOne = getResources().getString(R.string.absenderadress);

			((PlusOneButton) findViewById(R.id.plus_one_button)).initialize(urlToPlusOne, 0);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		try {
			// Re-checked on every focus change; when Facebook's share dialog cannot be presented,
			// the button is removed from the layout.
			if (!FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG))
				findViewById(R.id.facebookButton).setVisibility(View.GONE);
		} catch (Exception ex) {
			Crashlytics.logException(ex);
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onSignInSucceeded() {
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also passed to the Facebook helper, which reports its outcome to
		// ShareDialogFacebookCallback.
		facebookHelper.onActivityResult(requestCode, resultCode, data, new ShareDialogFacebookCallback(this));
	}

}
