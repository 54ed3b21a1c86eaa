// Stand-in for the Facebook SDK 3 AppEventsLogger: with no Facebook to report to, app activations go to the device log.
package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Records when the app comes to the front and leaves it.
 */
public class AppEventsLogger {

	private static final String TAG = "AppEventsLogger";

	private AppEventsLogger() {
	}

	public static void activateApp(final Context context) {
		Log.d(TAG, "App activated: " + context.getPackageName());
	}

	public static void deactivateApp(final Context context) {
		Log.d(TAG, "App deactivated: " + context.getPackageName());
	}
}
