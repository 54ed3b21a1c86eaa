// Stand-in for Fabric: starts the kits it is given, each kind once per process.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts Fabric kits. A kit of a kind already started is not started again, so callers may
 * call {@link #with(Context, Kit...)} on every launch.
 */
public final class Fabric {

	private static final Set<Class<?>> started = new HashSet<>();

	private Fabric() {
	}

	public static synchronized void with(final Context context, final Kit... kits) {
		for (final Kit kit : kits) {
			if (started.add(kit.getClass())) {
				kit.onStart(context.getApplicationContext());
			}
		}
	}
}
