/*
 * Callback that receives only a BillingResult, with nothing else.
 */
package com.zalvator.questionmonster.billing;

public interface ResultListener {
    void onResult(BillingResult result);
}
