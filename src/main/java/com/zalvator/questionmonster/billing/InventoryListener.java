/*
 * Callback that receives a BillingResult together with the loaded Inventory.
 */
package com.zalvator.questionmonster.billing;

public interface InventoryListener {
    void onInventory(BillingResult result, Inventory inventory);
}
