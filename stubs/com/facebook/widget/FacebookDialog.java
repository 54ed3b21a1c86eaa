// Stand-in for the Facebook SDK 3 FacebookDialog: the Facebook app is not on this device, so no share dialog can be presented.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The native Facebook share dialog. It is shown by the Facebook app, which this device does
 * not have: {@link #canPresentShareDialog} is false and {@link #present()} fails.
 */
public class FacebookDialog {

	private final String link;

	FacebookDialog(final String link) {
		this.link = link;
	}

	/**
	 * False: there is no Facebook app here to present any feature.
	 */
	public static boolean canPresentShareDialog(final Context context, final ShareDialogFeature... features) {
		return false;
	}

	/**
	 * Fails, as the Facebook app that would show the dialog is missing.
	 */
	public PendingCall present() {
		throw new IllegalStateException("The Facebook app is not on this device, cannot share " + link);
	}

	/**
	 * Features a share dialog may need from the Facebook app.
	 */
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/**
	 * A share dialog in progress, whose result the activity waits for. None is ever made here.
	 */
	public static final class PendingCall {

		private PendingCall() {
		}
	}

	/**
	 * Told how a presented dialog ended.
	 */
	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	/**
	 * Builds a share dialog for a link.
	 */
	public static class ShareDialogBuilder {

		private String link;

		/**
		 * The activity is ignored here; the Facebook SDK's builder keeps it to present the dialog
		 * from.
		 */
		public ShareDialogBuilder(final Activity activity) {
		}

		public ShareDialogBuilder setLink(final String link) {
			this.link = link;
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(link);
		}
	}
}
