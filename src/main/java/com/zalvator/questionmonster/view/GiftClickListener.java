/*
 * Grants the daily gift when the gift icon is tapped. It records the date and adds a random 10, 20
 * or 50 coins, then opens ShareDialog with the win text. It also hides the icon, refreshes the
 * coin count and counts the collection toward an achievement.
 */
package com.zalvator.questionmonster.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.settings.GamePrefs;

import java.util.Random;

class GiftClickListener implements View.OnClickListener {

	final Home home;

	GiftClickListener(final Home home) {
		this.home = home;
	}

	@Override
	public void onClick(final View v) {

		GamePrefs.saveDailyGiftDate();
		Random random = new Random();
		// rand runs from 0 to 99, so each limit marks off a share of 100 outcomes; a small limit
		// of 59 would give the 10-coin gift 60 times in 100, and anything above the medium limit
		// gives 50.
		int rand = random.nextInt(100);

		String allText;

		/** Daily gift */
		if (rand <= GameConfig.GIFT_SMALL_LIMIT) {
			GamePrefs.addCoins(10);
			allText = home.getResources().getString(R.string.textDailyWin, "10");
		} else if (rand <= GameConfig.GIFT_MEDIUM_LIMIT) {
			GamePrefs.addCoins(20);
			allText = home.getResources().getString(R.string.textDailyWin, "20");
		} else {
			GamePrefs.addCoins(50);
			allText = home.getResources().getString(R.string.textDailyWin, "50");
		}

		/** Show Facebook/Twitter/Google popup */
		Intent myIntent = new Intent(home.getApplicationContext(), ShareDialog.class);
		myIntent.putExtra("textToShare", allText);
		myIntent.putExtra("source", "gift");
		home.startActivity(myIntent);

		/** Remove gift icon temporary */
		home.findViewById(R.id.gift).setVisibility(View.INVISIBLE);
		((TextView) home.findViewById(R.id.count)).setText(String.valueOf(GamePrefs.getCoins()));

		/** unlock achievement after 10 collected gifts */
		GamePrefs.incrementCollectGift();

		// The count is raised first, so the tenth gift can unlock the achievement; if the client
		// is not connected then, any later gift made while connected unlocks it, because the test
		// is at least 10.
		if (home.getApiClient().isConnected())
			if (GamePrefs.getCollectGiftCount() >= 10) {
				Games.Achievements.unlock(home.getApiClient(), home.getString(R.string.achievement_tourist));
			}
	}
}
