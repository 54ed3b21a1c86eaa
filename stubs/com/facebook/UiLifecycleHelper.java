// Stand-in for the Facebook SDK 3 UiLifecycleHelper: keeps an activity's pending share call and hands its result on.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Follows the activity's lifecycle for Facebook. No Facebook session exists here, so there is
 * no session to open, resume or report on; the helper only tracks a pending share call.
 */
public class UiLifecycleHelper {

	private FacebookDialog.PendingCall pendingCall;

	/**
	 * @param statusCallback the session status callback; no session exists, so it is never called
	 */
	public UiLifecycleHelper(final Activity activity, final Object statusCallback) {
	}

	public void onCreate(final Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	/**
	 * A result that arrives while a share call is pending ends that call and goes to the callback.
	 */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data,
			final FacebookDialog.Callback callback) {
		// requestCode and resultCode are ignored here, so any result ends the pending call through
		// onComplete; the Facebook SDK first matches the result to the call it belongs to.
		final FacebookDialog.PendingCall call = pendingCall;
		if (call == null) {
			return;
		}
		pendingCall = null;
		if (callback != null) {
			callback.onComplete(call, data == null ? new Bundle() : data.getExtras());
		}
	}

	public void onDestroy() {
		pendingCall = null;
	}

	public void trackPendingDialogCall(final FacebookDialog.PendingCall call) {
		pendingCall = call;
	}
}
