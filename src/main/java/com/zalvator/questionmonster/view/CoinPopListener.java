/*
 * Meets the AnimationListener interface for the coin pop with three empty callbacks, holding the
 * GameAnimationListener that made it.
 */
package com.zalvator.questionmonster.view;

import android.view.animation.Animation;

/**
 * Listens to the coin pop that ends the monster victory. The coins were counted when the result
 * animation started and the retry button opens the next level, so nothing follows the pop.
 */
class CoinPopListener implements Animation.AnimationListener {

	final GameAnimationListener parent;

	CoinPopListener(final GameAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
