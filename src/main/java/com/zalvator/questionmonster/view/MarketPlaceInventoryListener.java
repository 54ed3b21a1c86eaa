/*
 * Receives the list of owned items that MarketPlacePurchaseListener.queryInventory asks for, and
 * consumes any of the three coin packages found in it. Each consumption is handed to the parent's
 * purchaseListener, a MarketPlacePurchaseResultListener, which credits the coins. Any failure,
 * whether a failed query or an exception while consuming, is logged to Crashlytics, shown as an
 * error toast and closes the market place.
 */
package com.zalvator.questionmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingPurchase;
import com.zalvator.questionmonster.billing.BillingResult;
import com.zalvator.questionmonster.billing.Inventory;
import com.zalvator.questionmonster.billing.InventoryListener;
import com.zalvator.questionmonster.game.GameConfig;

/**
 * Listener to get notified, if any of the items have been acquired.
 */
class MarketPlaceInventoryListener implements InventoryListener {

  /**
   * Parent.
   */
  final MarketPlacePurchaseListener parent;

  /**
   * Creates a instance of {@link MarketPlaceInventoryListener}.
   *
   * @param paramParent
   *     the parent
   */
  MarketPlaceInventoryListener(final MarketPlacePurchaseListener paramParent) {
    parent = paramParent;
  }

  @Override
  public void onInventory(final BillingResult result, final Inventory inventory) {
    try {
      if (result.isFailure()) {
        try {
          // The billing message is wrapped in an exception so that Crashlytics can log it.
          throw new Exception(result.getMessage());
        } catch (final Exception ex) {
          Crashlytics.logException(ex);
          Toast.makeText(parent.place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
          parent.place.finish();
        }
      } else {
        // The three checks are independent, so every owned package is consumed, each with its own
        // async call.
        if (inventory.hasPurchase(GameConfig.PRODUCT_ID_1)) {
          final BillingPurchase purchase = inventory.getPurchase(GameConfig.PRODUCT_ID_1);
          parent.place.billingHelper.consumeAsync(purchase, parent.purchaseListener);
        }
        if (inventory.hasPurchase(GameConfig.PRODUCT_ID_2)) {
          final BillingPurchase purchase = inventory.getPurchase(GameConfig.PRODUCT_ID_2);
          parent.place.billingHelper.consumeAsync(purchase, parent.purchaseListener);
        }
        if (inventory.hasPurchase(GameConfig.PRODUCT_ID_3)) {
          final BillingPurchase purchase = inventory.getPurchase(GameConfig.PRODUCT_ID_3);
          parent.place.billingHelper.consumeAsync(purchase, parent.purchaseListener);
        }
      }
    } catch (final Exception e) {
      // Also covers a null inventory or a consumeAsync call that throws.
      Crashlytics.logException(e);
      Toast.makeText(parent.place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
      parent.place.finish();
    }
  }
}
