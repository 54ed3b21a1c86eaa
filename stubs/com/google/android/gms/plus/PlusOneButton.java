// Stand-in for Google Play services' +1 button: a plain "+1" button that hands its listener the +1 intent for its url.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

/**
 * A clickable "+1" button. Once {@link #initialize(String, int)} gave it a url, a click hands
 * its {@link OnPlusOneClickListener} an intent that views that url (the page to +1); without a
 * listener the button starts that intent itself with the given request code. Before
 * initialize the listener gets null: there is nothing to +1 yet.
 */
public class PlusOneButton extends Button {

	public static final int ANNOTATION_NONE = 0;

	public static final int SIZE_STANDARD = 3;

	private OnPlusOneClickListener listener;

	private String url;

	private int requestCode;

	public PlusOneButton(final Context context) {
		super(context);
		setText("+1");
	}

	/**
	 * The stand-in has one plain look, whatever the size.
	 */
	public void setSize(final int size) {
	}

	/**
	 * The stand-in shows no +1 count, so every annotation looks the same.
	 */
	public void setAnnotation(final int annotation) {
	}

	public void setOnPlusOneClickListener(final OnPlusOneClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the url a click +1s, and the request code the button starts its intent with.
	 */
	public void initialize(final String url, final int requestCode) {
		this.url = url;
		this.requestCode = requestCode;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		final Intent intent = url == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (listener != null) {
			listener.onPlusOneClick(intent);
		} else if (intent != null && getContext() instanceof Activity) {
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
		return true;
	}

	/**
	 * Told of a click, with the intent that performs the +1 (null before initialize).
	 */
	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}
}
