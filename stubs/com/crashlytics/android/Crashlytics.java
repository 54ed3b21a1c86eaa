// Stand-in for Crashlytics: reports crashes and logged exceptions to the device log (android.util.Log), not to a server.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporter kit. Once started it logs every uncaught exception before the crash goes
 * on as before; {@link #logException(Throwable)} logs a caught one.
 */
public class Crashlytics extends Kit {

	private static final String TAG = "Crashlytics";

	public static void logException(final Throwable throwable) {
		Log.e(TAG, "Non-fatal exception", throwable);
	}

	@Override
	protected void onStart(final Context context) {
		final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
			Log.e(TAG, "Crash in thread " + thread.getName(), throwable);
			if (next != null) {
				next.uncaughtException(thread, throwable);
			}
		});
	}
}
