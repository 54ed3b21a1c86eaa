/*
 * Stand-in for Google Mobile Ads' MediationAdRequest (com.google.android.gms.ads.mediation): the
 * request the mediation host passes on to a custom event. Nothing here reads it.
 */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
