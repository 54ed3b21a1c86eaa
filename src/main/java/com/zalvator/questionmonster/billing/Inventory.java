/*
 * Keeps two maps keyed by SKU: product details keyed by productId, and purchases keyed by their
 * SKU. The package-private add methods fill them and the public getters read them. Adding a second
 * entry with the same key replaces the first. Lookups for an unknown SKU return null. getOwnedSkus
 * collects the SKUs of purchases whose type equals the given item type.
 */
package com.zalvator.questionmonster.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

    Map<String,SkuDetails> skuDetails = new HashMap<String,SkuDetails>();
    Map<String,BillingPurchase> purchases = new HashMap<String,BillingPurchase>();

    Inventory() {

    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public BillingPurchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    List<String> getOwnedSkus(String itemType) {
        List<String> skus = new ArrayList<String>();
        for (BillingPurchase purchase : purchases.values()) {
            if ( purchase.getType().equals(itemType) ){
                skus.add(purchase.getSku());
            }
        }
        return skus;
    }

    void addSkuDetails(SkuDetails skuDetails) {
        this.skuDetails.put(skuDetails.getProductId(),skuDetails);
    }

    void addPurchase(BillingPurchase purchase) {
        this.purchases.put(purchase.getSku(),purchase);
    }

}
