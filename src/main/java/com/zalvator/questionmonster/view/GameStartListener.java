/*
 * Ends the start-button sequence from ButtonClickListener: when the pop animation ends, the button
 * is hidden and Home is replaced by the Game activity.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.zalvator.questionmonster.settings.GamePrefs;

class GameStartListener implements Animation.AnimationListener {

	final ButtonClickListener owner;
	private final View targetView;

	GameStartListener(final ButtonClickListener owner, final View targetView) {
		this.owner = owner;
		this.targetView = targetView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		targetView.setVisibility(View.INVISIBLE);
		// Clears the flag that ShareDialog sets to true before starting Game from its plusbutton
		// path.
		GamePrefs.setLevelGplus(false);
		Intent intent = new Intent().setClass(owner.home.getApplicationContext(), Game.class);
		owner.home.startActivity(intent);
		// Finishing Home takes it off the back stack, so Back from Game does not return to it.
		owner.home.finish();
	}
}
