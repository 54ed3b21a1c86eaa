// Stand-in for Fabric's Kit: a part of Fabric that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * A Fabric part, started once by {@link Fabric#with(Context, Kit...)}.
 */
public abstract class Kit {

	protected abstract void onStart(Context context);
}
