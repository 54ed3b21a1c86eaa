package com.zalvator.questionmonster.game;

/**
 * Clase GameConfig
 *
 */
public abstract class GameConfig {

	/**
	 * These fields are public and non-final, so any code can change them at runtime; read them
	 * when needed instead of caching them.
	 */
	public static int PACK_SIZE = 5;
	
	/**
	 * Level ids run from 1001 to 1055 inclusive, which gives 55 levels; GameState.isLevelValid
	 * checks this range.
	 */
	public static int FIRST_LEVEL_ID = 1001;
	public static int LAST_LEVEL_ID = 1055;

	public static int DEBUG_MODE = 1;

	public static int BASE_POINTS = 275;

	/**
	 * SKU ids run from 2001 to 2099 inclusive.
	 */
	public static int SKU_FIRST_ID = 2001;
	public static int SKU_LAST_ID = 2099;
	
	
	/**
	 * Both GameState constructors start lives at this value.
	 */
	public static int START_LIVES = 20;
	public static int COINS_PER_HINT = 10;
	public static int COINS_PER_LETTER = 10;
	public static int COINS_PER_REVEAL = 10;
	public static int COINS_AT_START = 10;

	public static int HINTS_PER_LEVEL = 5;
	public static int LETTERS_PER_ROW = 8;

	public static double SCORE_MULTIPLIER = 1.5d;

	public static boolean SOUND_ENABLED = true;

	public static int COIN_REWARD_SMALL = 50;
	public static int COIN_REWARD_MEDIUM = 80;
	public static int COIN_REWARD_LARGE = 100;

	public static int NO_VALUE = -1;
	public static int INITIAL_SCORE = 0;
	
	public static String SEPARATOR = " ";
	
	public static boolean MUSIC_ENABLED = true;

	public static int ANSWER_COUNT = 4;

	public static String PRODUCT_ID_1 = "XXXXXXXXXXXXXXXXXXXXXXXXXX1";
	public static String PRODUCT_ID_2 = "XXXXXXXXXXXXXXXXXXXXXXXXXX2";
	public static String PRODUCT_ID_3 = "XXXXXXXXXXXXXXXXXXXXXXXXXX3";
	public static int COINS_PRICE_SMALL = 500;
	public static int COINS_PRICE_MEDIUM = 1500;
	public static int COINS_PRICE_LARGE = 10000;

	public static String BILLING_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkXSDefYbOP90tVQy3QB6p+C5pM1qItYVh0pBtYmxlM9B/egcfTm8MjRpzrcd7uTmt6QQ18MCgh5y4o99+Q2z49Dh8UD2UVPdqe2kzZIflAjvbd8ZR+DY1nHDEBEDeyIvCewpO4u7jYew1H5RiYR6DkxCJKnc/bC25wRBXfDwLFCg+cVZqOvs5VeMLsONv2V6sjBLk2lD3zzPxjGLajFES5EdRcjKYdERkJPXc/E/DGUrZu0t31CqzWFthOi5wkIfoARAE2Imp3jjANEp/M/5HczVwKpadMqbuZyfZDNYTgd2/n4SwKvoCl9+secZYQlpo2vQhBbMBTQp5vrGbq/KcQIDAQAB";


	public static int SCORE_STEP = 10;
	public static int TIMER_SECONDS = 30;


}
