/*
 * Holds game-wide tuning values as public static fields. None of them is final, so any code can
 * reassign them at runtime. GameState reads START_LIVES for its lives and the monster range for
 * isMonsterLevel.
 */
package com.zalvator.questionmonster.game;

/**
 * Clase GameConfig
 *
 */
public abstract class GameConfig {

	public static int PACK_SIZE = 5;
	
	/**
	 * Monster level ids run from 1001 to 1055 inclusive, which gives 55 levels; GameState.isMonsterLevel
	 * checks this range.
	 */
	public static int FIRST_MONSTER_LEVEL_ID = 1001;
	public static int LAST_MONSTER_LEVEL_ID = 1055;

	/**
	 * Choice level ids run from 1 to 275 inclusive, which is 275 levels, all below the monster
	 * range that starts at 1001.
	 */
	public static int FIRST_CHOICE_LEVEL_ID = 1;

	public static int LAST_CHOICE_LEVEL_ID = 275;

	/**
	 * G+ level ids run from 2001 to 2099 inclusive.
	 */
	public static int FIRST_GPLUS_LEVEL_ID = 2001;
	public static int LAST_GPLUS_LEVEL_ID = 2099;
	
	
	/**
	 * Both GameState constructors start lives from this value, and monster levels set it again.
	 */
	public static int START_LIVES = 20;
	public static int COINS_PER_HINT = 10;
	public static int FIFTY_FIFTY_COST = 10;
	public static int COINS_PER_REVEAL = 10;
	public static int WRONG_ANSWER_COST = 10;

	public static int LAUNCHES_PER_INTERSTITIAL = 5;
	public static int WINS_BEFORE_RATE = 8;

	public static double RATE_TRY_EXPONENT = 1.5d;

	public static boolean DAILY_GIFT_ENABLED = true;

	public static int GIFT_SMALL_LIMIT = 50;
	public static int GIFT_MEDIUM_LIMIT = 80;
	public static int GIFT_LARGE_LIMIT = 100;

	/**
	 * A -1 marker for "no value", kept apart from real zero or positive values.
	 */
	public static int NO_VALUE = -1;
	public static int SCREEN_WIDTH = 0;
	
	public static String SEPARATOR = " ";
	
	public static boolean MUSIC_ENABLED = true;

	/**
	 * Matches the four word columns LevelDatabase reads for each language, which become the four
	 * answer choices.
	 */
	public static int ANSWER_COUNT = 4;

	public static String PRODUCT_ID_1 = "XXXXXXXXXXXXXXXXXXXXXXXXXX1";
	public static String PRODUCT_ID_2 = "XXXXXXXXXXXXXXXXXXXXXXXXXX2";
	public static String PRODUCT_ID_3 = "XXXXXXXXXXXXXXXXXXXXXXXXXX3";
	public static int COINS_PACK_SMALL = 500;
	public static int COINS_PACK_MEDIUM = 1500;
	public static int COINS_PACK_LARGE = 10000;

	public static String BILLING_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkXSDefYbOP90tVQy3QB6p+C5pM1qItYVh0pBtYmxlM9B/egcfTm8MjRpzrcd7uTmt6QQ18MCgh5y4o99+Q2z49Dh8UD2UVPdqe2kzZIflAjvbd8ZR+DY1nHDEBEDeyIvCewpO4u7jYew1H5RiYR6DkxCJKnc/bC25wRBXfDwLFCg+cVZqOvs5VeMLsONv2V6sjBLk2lD3zzPxjGLajFES5EdRcjKYdERkJPXc/E/DGUrZu0t31CqzWFthOi5wkIfoARAE2Imp3jjANEp/M/5HczVwKpadMqbuZyfZDNYTgd2/n4SwKvoCl9+secZYQlpo2vQhBbMBTQp5vrGbq/KcQIDAQAB";


	public static int MEDIUM_LEVEL_ID = 10;
	public static int HARD_LEVEL_ID = 30;


}
