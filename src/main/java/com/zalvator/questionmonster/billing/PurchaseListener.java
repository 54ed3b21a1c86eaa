/*
 * Callback that receives a BillingResult together with a BillingPurchase.
 */
package com.zalvator.questionmonster.billing;

public interface PurchaseListener {
    void onPurchase(BillingResult result, BillingPurchase purchase);
}
