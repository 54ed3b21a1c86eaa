/*
 * Reuses the OK/cancel layout to offer two ad choices, stores the pick through GamePrefs and
 * closes.
 */
package com.zalvator.questionmonster.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Asks which ads the player accepts. Until a choice is stored the policy stays 0 and no interstitial is loaded.
 */
public class ConsentDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout's texts are replaced below, so the generic OK/cancel screen serves as the
		// consent question.
		setContentView(R.layout.okcancel);

		((TextView) findViewById(R.id.textview2)).setText(R.string.consent_text);
		((TextView) findViewById(R.id.okTextview)).setText(R.string.consent_personalised);
		((TextView) findViewById(R.id.cancelTextview)).setText(R.string.consent_nonpersonalised);

		// Both buttons share onClick, which tells them apart by their view.
		findViewById(R.id.okTextview).setOnClickListener(this);
		findViewById(R.id.cancelTextview).setOnClickListener(this);
	}

	/**
	 * OK stores 1, personalised ads; cancel stores 2, non-personalised ones.
	 */
	@Override
	public void onClick(View view) {
		// Comparing the clicked view with the OK view is enough, since only these two views have
		// this listener.
		GamePrefs.setConsentPolicy(view == findViewById(R.id.okTextview) ? 1 : 2);
		// One choice closes the dialog. Leaving by back stores nothing, so the policy stays as it
		// was.
		finish();
	}
}
