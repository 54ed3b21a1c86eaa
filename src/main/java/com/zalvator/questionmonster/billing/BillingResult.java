/*
 * An immutable pair of a response code and a message, handed to every billing callback.
 */
package com.zalvator.questionmonster.billing;

/**
 * Outcome of a billing operation: the billing service's response code (0 is success) and a message.
 */
public class BillingResult {

    final int response;
    final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        // Only code 0 succeeds, so a user cancel (1) also counts as a failure.
        return response == BillingHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * The message followed by the response code, e.g. "Purchase cancelled (response 1)".
     */
    public String getMessage() {
        return message + " (response " + response + ")";
    }
}
