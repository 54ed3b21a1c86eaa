/*
 * Drives the coin panel around a game animation. At the start it shows the panel with the counter
 * set up. At the end the panel pops in and CoinPopListener takes over.
 */
package com.zalvator.questionmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.settings.GamePrefs;

class GameAnimationListener implements Animation.AnimationListener {

	final Game game;

	GameAnimationListener(final Game game) {
		this.game = game;
	}

	@Override
	public void onAnimationStart(Animation animation) {

		game.findViewById(R.id.coinLayout).setVisibility(View.VISIBLE);

		// Load new coins
		game.shownCoins = GamePrefs.getCoins() - game.gameState.getLives();
		game.targetCoins = GamePrefs.getCoins();
		game.showScore();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Animation animation2 = AnimationUtils.loadAnimation(game.getApplicationContext(), R.anim.pop_in_coin);
		game.findViewById(R.id.coinLayout).startAnimation(animation2);

		animation2.setAnimationListener(new CoinPopListener(this));
	}
}
