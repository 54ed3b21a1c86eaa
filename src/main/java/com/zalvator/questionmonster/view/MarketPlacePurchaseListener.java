package com.zalvator.questionmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingPurchase;
import com.zalvator.questionmonster.billing.BillingPurchaseResultListener;
import com.zalvator.questionmonster.billing.BillingResult;
import com.zalvator.questionmonster.billing.InventoryListener;
import com.zalvator.questionmonster.billing.PurchaseListener;
import com.zalvator.questionmonster.game.GameConfig;

/**
 * Listener handling the result of a purchase. On success the owned items are queried and the bought package is
 * disabled.
 */
class MarketPlacePurchaseListener implements PurchaseListener {

  /**
   * Parent.
   */
  final MarketPlace place;

  /**
   * Listener to get notified, if any of the items have been acquired.
   */
  InventoryListener inventoryListener;

  /**
   * Listener to get notified on the result of handling an owned item.
   */
  BillingPurchaseResultListener purchaseListener;

  /**
   * Creates a instance of {@link MarketPlacePurchaseListener}.
   *
   * @param paramParent
   *     the parent
   */
  MarketPlacePurchaseListener(final MarketPlace paramParent) {
    place = paramParent;
    inventoryListener = new MarketPlaceInventoryListener(this);
    purchaseListener = new MarketPlacePurchaseResultListener(this);
  }

  /**
   * A failed purchase only closes the market. Success queries the inventory, whose listener
   * consumes owned items, and coins come only from that consumption's result.
   */
  @Override
  public void onPurchase(final BillingResult result, final BillingPurchase info) {
    // Update UI to user
    try {
      if (result.isFailure()) {
        place.finish();
      } else {
        // The query is started before the labels are disabled. Its result arrives through the
        // inventory listener, not here.
        queryInventory();
        // Each SKU is checked on its own. A SKU matching none of the three products disables
        // nothing.
        if (info.getSku().equals(GameConfig.PRODUCT_ID_1)) {
          place.priceOneText.setEnabled(false);
        }
        if (info.getSku().equals(GameConfig.PRODUCT_ID_2)) {
          place.priceTwoText.setEnabled(false);
        }
        if (info.getSku().equals(GameConfig.PRODUCT_ID_3)) {
          place.priceThreeText.setEnabled(false);
        }
      }
    } catch (final Exception e) {
      Crashlytics.logException(e);
      Toast.makeText(place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
      place.finish();
    }
  }

  /**
   * Gets a list of purchased items.
   */
  public void queryInventory() {
    try {
      place.billingHelper.queryInventory(inventoryListener);
    } catch (final Exception e) {
      Crashlytics.logException(e);
      Toast.makeText(place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
      place.finish();
    }
  }
}
