/*
 * BillingHelper.consumeAsync calls this once the service has answered or the call has failed.
 */
package com.zalvator.questionmonster.billing;

/**
 * Callback for the consumption of a purchase, pairing the purchase with its outcome.
 */
public interface BillingPurchaseResultListener {
    void onPurchaseResult(BillingPurchase purchase, BillingResult result);
}
