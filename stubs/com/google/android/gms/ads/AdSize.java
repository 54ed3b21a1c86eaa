/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): the size a banner asks for.
 */
package com.google.android.gms.ads;

/**
 * The size of a banner. Only the smart banner is used: as wide as the screen.
 */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
