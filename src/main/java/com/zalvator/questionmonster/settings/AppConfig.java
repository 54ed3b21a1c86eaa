package com.zalvator.questionmonster.settings;

/**
 * Build settings of the app.
 */
public abstract class AppConfig {

	/**
	 * Debug builds send analytics to a tracker of their own (see Analytics.init). Release builds
	 * leave it false.
	 */
	public static boolean DEBUG = false;
}
