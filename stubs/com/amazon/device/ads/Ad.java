/*
 * Stand-in for Amazon mobile ads' Ad (com.amazon.device.ads): an ad a listener is told about, a
 * banner (AdLayout) or an interstitial (InterstitialAd).
 */
package com.amazon.device.ads;

public interface Ad {
}
