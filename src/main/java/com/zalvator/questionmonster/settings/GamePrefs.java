package com.zalvator.questionmonster.settings;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zalvator.questionmonster.game.GameConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Persistent player and app settings: consent, sound, premium status, rating
 * prompt and level progression.
 */
public abstract class GamePrefs {

	/**
	 * Must be assigned before any method here is called, since every accessor reads or edits
	 * through it without a check.
	 */
	public static SharedPreferences prefs = null;

	// ---- Consent / policy ----

	public static int getConsentPolicy() {
		return prefs.getInt("consentPolicy", 0);
	}

	public static void setConsentPolicy(int consentPolicy) {
		Editor e = prefs.edit();
		e.putInt("consentPolicy", consentPolicy);
		e.commit();
	}

	// ---- Audio ----

	public static boolean isSoundActive() {
		return prefs.getBoolean("appSoundActive", true);
	}

	public static void setSoundActive(boolean soundActive) {
		Editor e = prefs.edit();
		e.putBoolean("appSoundActive", soundActive);
		e.commit();
	}

	// ---- Gifts / premium ----

	public static int getCollectGiftCount() {
		return prefs.getInt("playerCollectGift", 0);
	}

	public static void incrementCollectGift() {
		Editor e = prefs.edit();
		e.putInt("playerCollectGift",
				prefs.getInt("playerCollectGift", 0) + 1);
		e.commit();
	}

	public static void setPremium(boolean isPremium) {
		Editor e = prefs.edit();
		e.putBoolean("premium", isPremium);
		e.commit();
	}

	// ---- Rating prompt ----

	public static boolean shouldShowRate() {
		// The prompt shows while enabled and once wins reach WINS_BEFORE_RATE times the try count
		// raised to RATE_TRY_EXPONENT. At try count 1 the threshold is WINS_BEFORE_RATE itself,
		// because 1 to any power is 1.
		return (prefs.getBoolean("appShowRate", true) && getWinCount() >= GameConfig.WINS_BEFORE_RATE
				* Math.pow(prefs.getInt("appShowRateTry", 1),
						GameConfig.RATE_TRY_EXPONENT));
	}

	public static void incrementRateTry() {
		Editor e = prefs.edit();
		// Each extra try raises the win threshold in shouldShowRate, so later prompts come further
		// apart.
		e.putInt("appShowRateTry", prefs.getInt("appShowRateTry", 1) + 1);
		e.commit();
	}

	public static void setShowRate(boolean isShowingRate) {
		Editor e = prefs.edit();
		e.putBoolean("appShowRate", isShowingRate);
		e.commit();
	}

	// ---- Display ----

	public static void setScreen43(boolean is43Screen) {
		Editor e = prefs.edit();
		e.putBoolean("appScreen43", is43Screen);
		e.commit();
	}

	public static boolean isScreen43() {
		return prefs.getBoolean("appScreen43", false);
	}

	// ---- Gplus lock ----

	public static boolean isGPlusLocked() {
		return prefs.getBoolean("playerGPlusLocked", true);
	}

	public static void setGPlusLocked(boolean gplusLocked) {
		Editor e = prefs.edit();
		e.putBoolean("playerGPlusLocked", gplusLocked);
		e.commit();
	}

	// ---- Daily bonus ----

	/**
	 * Checks if today is a free daily bonus.
	 * 
	 * @return true if it is free false otherwise
	 */
	public static boolean isDailyGiftAvailable() {
		boolean show = false;
		// When GameConfig.DAILY_GIFT_ENABLED is false this always returns false, whatever date is
		// stored.
		if (GameConfig.DAILY_GIFT_ENABLED) {
			DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
			Date date = new Date();
			// Compares whole day strings in the device's default time zone. The default "-1" never
			// equals a formatted date, so the first call ever returns true.
			if ((!prefs.getString("playerDailyGift", "-1")
					.equals(dateFormat.format(date)))) {
				show = true;
			}
		}
		return show;
	}

	/**
	 * Saves the date of the daily bonus.
	 */
	public static void saveDailyGiftDate() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Date date = new Date();
		Editor e = prefs.edit();
		e.putString("playerDailyGift", dateFormat.format(date));
		e.commit();
	}

	// ---- Session stats ----

	public static int getLaunchCount() {
		return prefs.getInt("appLaunchCount", 0);
	}

	public static void incrementLaunchCount() {
		Editor e = prefs.edit();
		e.putInt("appLaunchCount", getLaunchCount() + 1);
		e.commit();
	}

	// ---- Gplus levels ----

	public static boolean isLevelGplus() {
		return prefs.getBoolean("levelGplus", false);
	}

	public static void setLevelGplus(boolean isLevelGPlus) {
		Editor e = prefs.edit();
		e.putBoolean("levelGplus", isLevelGPlus);
		e.commit();
	}

	/**
	 * Mark the game as finished
	 */
	public static void markGameFinished() {
		Editor e = prefs.edit();
		e.putBoolean("playerFinishGame", true);
		e.commit();
	}

	public static boolean isGameFinished() {
		return prefs.getBoolean("playerFinishGame", false);
	}

	/**
	 * Resets the game to the first level.
	 */
	public static void resetProgress() {
		Editor e = prefs.edit();
		e.putBoolean("playerFinishGame", false);
		// Only the finish flag and the two track positions are reset. Round, coins, wins and game
		// level keep their values.
		e.putInt("playerCurrentChallenge", GameConfig.FIRST_MONSTER_LEVEL_ID);
		e.putInt("playerCurrentLevel", GameConfig.FIRST_CHOICE_LEVEL_ID);
		e.commit();
	}

	public static int getCoins() {
		return prefs.getInt("playerCoins", 0);
	}

	public static int addCoins(int coinsToAdd) {
		Editor e = prefs.edit();
		int newCoins = getCoins() + coinsToAdd;
		e.putInt("playerCoins", newCoins);
		e.commit();
		return newCoins;
	}

	public static int getCurrentRound() {
		return prefs.getInt("playerCurrentRound", 1);
	}

	// ---- Progression ----

	public static void advanceRound() {
		Editor e = prefs.edit();
		// After PACK_SIZE the round wraps to 0, and round 0 selects the challenge track in
		// getCurrentLevelId and findSkippedLevel.
		if (getCurrentRound() == GameConfig.PACK_SIZE)
			e.putInt("playerCurrentRound", 0);
		else
			e.putInt("playerCurrentRound", getCurrentRound() + 1);
		e.commit();
	}

	public static int getCurrentLevelId() {
		int gamelevelid = GameConfig.FIRST_CHOICE_LEVEL_ID;
		// The Gplus flag takes priority over the round, so Gplus levels never touch the challenge
		// or normal positions.
		if (isLevelGplus()) {
			gamelevelid = prefs.getInt("playerCurrentGplus",
					GameConfig.FIRST_GPLUS_LEVEL_ID);
		} else if (getCurrentRound() == 0) {
			gamelevelid = prefs.getInt("playerCurrentChallenge",
					GameConfig.FIRST_MONSTER_LEVEL_ID);
		} else {
			gamelevelid = prefs.getInt("playerCurrentLevel",
					GameConfig.FIRST_CHOICE_LEVEL_ID);
		}
		return gamelevelid;
	}

	/**
	 * Look for skipped levels
	 * 
	 * @return first skipped level
	 */
	public static int findSkippedLevel() {
		// Returns the lowest flagged id in the active track's range, or -1 when none is flagged.
		int newid = -1;
		if (getCurrentRound() == 0) {
			for (int i = GameConfig.FIRST_MONSTER_LEVEL_ID; i <= GameConfig.LAST_MONSTER_LEVEL_ID; i++) {
				if (prefs.getBoolean("playerSkipLevel_" + i, false) == true) {
					newid = i;
					break;
				}
			}
		} else {
			for (int i = GameConfig.FIRST_CHOICE_LEVEL_ID; i <= GameConfig.LAST_CHOICE_LEVEL_ID; i++) {
				if (prefs.getBoolean("playerSkipLevel_" + i, false) == true) {
					newid = i;
					break;
				}
			}
		}
		return newid;
	}

	public static int getGameLevel() {
		return prefs.getInt("playerGameLevel", 1);
	}

	public static void incrementGameLevel() {
		Editor e = prefs.edit();
		e.putInt("playerGameLevel", getGameLevel() + 1);
		e.commit();
	}

	// ---- Locale ----

	public static String getLanguage() {
		return prefs.getString("appLanguague", "none");
	}

	/**
	 * Sets a new language to show.
	 * 
	 * @param lang
	 *            language identifier
	 */
	public static void setLanguage(String lang) {
		Editor e = prefs.edit();
		e.putString("appLanguague", lang);
		e.commit();
	}

	public static int advanceProgress() {
		Editor e = prefs.edit();
		int newid = 1;
		if (isLevelGplus()) {
			newid = nextGplusLevel();
			e.putInt("playerCurrentGplus", newid);
			e.commit();
		} else {
			// Read before advanceRound runs, so this is the id of the level just completed.
			e.putBoolean("playerSkipLevel_" + getCurrentLevelId(), false);
			if (getCurrentRound() == 0) {
				// The cleared skip flag is committed first so nextChallenge, via findSkippedLevel,
				// does not hand back the level just finished.
				e.commit();
				// Increment the game level each time a challenge level is
				// completed
				incrementGameLevel();
				newid = nextChallenge();
				e.putInt("playerCurrentChallenge", newid);
			} else {
				newid = nextLevel();
				e.putInt("playerCurrentLevel", newid);
			}
			e.commit();
			// The round advances only after the new id is stored, so the id lands in the track
			// that was just played.
			advanceRound();
		}
		// Every completion counts as a win, Gplus included, which feeds the rating prompt
		// threshold.
		incrementWinCount();
		return newid;
	}

	public static int getWinCount() {
		return prefs.getInt("appWinCount", 0);
	}

	// WIN COUNT
	public static void incrementWinCount() {
		Editor e = prefs.edit();
		e.putInt("appWinCount", getWinCount() + 1);
		e.commit();
	}

	public static int nextGplusLevel() {
		// Cycles FIRST_GPLUS_LEVEL_ID through LAST_GPLUS_LEVEL_ID and wraps back to the first id after the last.
		int newid = prefs.getInt("playerCurrentGplus", GameConfig.FIRST_GPLUS_LEVEL_ID) + 1;
		if (newid > GameConfig.LAST_GPLUS_LEVEL_ID)
			newid = GameConfig.FIRST_GPLUS_LEVEL_ID;
		return newid;
	}

	/**
	 * Calculates the challenge level that follows.
	 * 
	 * @return id new level.
	 */
	public static int nextChallenge() {
		int newid = prefs.getInt("playerCurrentChallenge",
				GameConfig.FIRST_MONSTER_LEVEL_ID) + 1;
		// Past the last challenge id, play falls back to the first skipped challenge. The result
		// is -1 when none remains.
		if (newid > GameConfig.LAST_MONSTER_LEVEL_ID) {
			newid = findSkippedLevel();
		}
		return newid;
	}

	/**
	 * Calculates the level that follows.
	 * 
	 * @return id new level.
	 */
	public static int nextLevel() {
		int newid = prefs.getInt("playerCurrentLevel", GameConfig.FIRST_CHOICE_LEVEL_ID) + 1;
		// Past LAST_CHOICE_LEVEL_ID, play falls back to the first skipped level. The result is -1 when none
		// remains.
		if (newid > GameConfig.LAST_CHOICE_LEVEL_ID) {
			newid = findSkippedLevel();
		}
		return newid;
	}

}
