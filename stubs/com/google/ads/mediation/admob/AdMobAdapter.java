/*
 * Stand-in for Google Mobile Ads' AdMobAdapter (com.google.ads.mediation.admob): the class a request's
 * extras for AdMob itself are filed under (e.g. npa=1).
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

	private AdMobAdapter() {
	}
}
