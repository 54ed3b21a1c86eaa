package com.zalvator.questionmonster.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails  {
    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    /**
     * itemType is kept as given, while type comes from the JSON. Keys absent from the JSON become
     * empty strings through optString; malformed JSON throws JSONException.
     */
    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        this.productId = o.optString("productId");
        this.type = o.optString("type");
        this.price = o.optString("price");
        this.title = o.optString("title");
        this.description = o.optString("description");
    }

    public String getProductId() { return productId; }
    public String getPrice() { return price; }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
