/*
 * Main menu activity. On create it makes sure the shared preference holders exist, wires each
 * button to its listener, shows the sound and gift state, and resets progress once the last level
 * is done. The coin count is read again on every resume. A Facebook UiLifecycleHelper follows the
 * activity's lifecycle calls and receives its activity results.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.UiLifecycleHelper;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;
import com.zalvator.questionmonster.settings.SaveGame;

import io.fabric.sdk.android.Fabric;

/**
 * Main menu: play, G+ levels, coins and the market, the daily gift, sound, share and ads consent.
 */
public class Home extends BaseGameActivity implements View.OnClickListener {

	/**
	 * Counts back presses since the last reset; the second press finishes the activity.
	 */
	int backPressCount = 0;
	/**
	 * If set, onDestroy stops and releases it.
	 */
	MediaPlayer musicPlayer = null;
	UiLifecycleHelper facebookHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The phone may bring Home back in a new process, without SplashScreen.
		if (GamePrefs.prefs == null || SaveGame.prefs == null) {
			Fabric.with(this, new Crashlytics());

			// Both holders get the same default preferences, read from the application context.
			GamePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SaveGame.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		// No session callback is given here; onActivityResult passes HomeFacebookCallback instead.
		facebookHelper = new UiLifecycleHelper(this, null);
		facebookHelper.onCreate(savedInstanceState);

		findViewById(R.id.playButton).setOnClickListener(new ButtonClickListener(this));
		findViewById(R.id.plusButton).setOnClickListener(new HomePlusListener(this));
		findViewById(R.id.shareButton).setOnClickListener(new HomeShareListener(this));
		findViewById(R.id.consentButton).setOnClickListener(new HomeConsentListener(this));
		findViewById(R.id.soundToggleButtonHome).setOnClickListener(new HomeSoundToggleListener(this));
		findViewById(R.id.gift).setOnClickListener(new GiftClickListener(this));
		// The coin count itself is clickable and is handled by onClick below.
		findViewById(R.id.count).setOnClickListener(this);
		findViewById(R.id.homeLayout).setOnTouchListener(new HomeTouchListener(this));

		((ImageView) findViewById(R.id.soundToggleButtonHome)).setImageResource(
				GamePrefs.isSoundActive() ? R.drawable.btn_home_sound_on : R.drawable.btn_home_sound_off);
		// INVISIBLE keeps the gift's space in the layout when no gift is due.
		findViewById(R.id.gift).setVisibility(GamePrefs.isDailyGiftAvailable() ? View.VISIBLE : View.INVISIBLE);

		// Game sends the player here after the last level, so progress starts again at the first one.
		if (GamePrefs.isGameFinished()) {
			// Progress is reset, and the share dialog opens over the menu with the source
			// "complete".
			GamePrefs.resetProgress();
			Intent dialog = new Intent(getApplicationContext(), ShareDialog.class);
			dialog.putExtra("source", "complete");
			startActivity(dialog);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, not only on create, so a return from another screen shows the
		// current count.
		facebookHelper.onResume();
		((TextView) findViewById(R.id.count)).setText(String.valueOf(GamePrefs.getCoins()));
	}

	@Override
	protected void onDestroy() {
		// The helper is closed, and the music player stopped and released, before the base class
		// tears down.
		facebookHelper.onDestroy();
		releasePlayer(musicPlayer);
		// Cleared so that a second release can never reach the same player.
		musicPlayer = null;
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the base class first, then to the Facebook helper with a callback tied to
		// this menu.
		facebookHelper.onActivityResult(requestCode, resultCode, data, new HomeFacebookCallback(this));
	}

	/**
	 * The coin count opens the market.
	 */
	@Override
	public void onClick(View v) {
		Intent market = new Intent(getApplicationContext(), MarketPlace.class);
		market.putExtra("source", "Purchase");
		startActivity(market);
	}

	/**
	 * Back twice in a row leaves; a touch in between starts the count again.
	 */
	@Override
	public void onBackPressed() {
		// From 0, the first press gives 1 and nothing happens; the second gives 2 and finishes.
		backPressCount++;
		if (backPressCount >= 2) {
			finish();
		}
	}

	public void releasePlayer(MediaPlayer sound) {
		// A null player does nothing; a playing one is stopped before release.
		if (sound != null) {
			if (sound.isPlaying())
				sound.stop();
			sound.release();
		}
	}

	/**
	 * Sign-in results need no action on this screen.
	 */
	@Override
	public void onSignInSucceeded() {
	}

	@Override
	public void onSignInFailed() {
	}
}
