/*
 * Handles a click on a Home button: pops the clicked view and, through GameStartListener, launches
 * the game once the pop finishes.
 */
package com.zalvator.questionmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.questionmonster.R;

/**
 * Plays a pop animation on the clicked view, then starts the game
 */
class ButtonClickListener implements View.OnClickListener {

	final Home home;

	ButtonClickListener(final Home home) {
		this.home = home;
	}

	@Override
	public void onClick(final View v) {
		Animation animation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.pop_in_button);
		v.startAnimation(animation);
		// The listener is attached right after startAnimation, but the view runs the animation
		// during later draws, so the start and end callbacks still reach it.
		animation.setAnimationListener(new GameStartListener(this, v));
	}
}
