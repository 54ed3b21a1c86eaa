/*
 * Holds one purchase record, with the two fields the billing code needs parsed once in the
 * constructor.
 */
package com.zalvator.questionmonster.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its item type, the purchase JSON and the signature of that JSON.
 * SKU and token are read from the JSON's productId and purchaseToken; malformed JSON throws JSONException.
 */
public class BillingPurchase {

    final String itemType;
    final String json;
    final String signature;
    final String sku;
    final String token;

    public BillingPurchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        // The JSON is kept as received, because verify checks the signature over these exact
        // bytes.
        this.json = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString gives an empty string, not an exception, when a key is missing.
        this.sku = o.optString("productId");
        this.token = o.optString("purchaseToken");
    }

    public String getSku() { return sku; }
    public String getType() { return itemType; }
}
