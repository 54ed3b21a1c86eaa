/*
 * Fills the three price labels of the market place once MarketPlaceSetupListener has asked the
 * billing helper for the details of the coin packages. A failed query is logged to Crashlytics,
 * shown as an error toast and closes the screen.
 */
package com.zalvator.questionmonster.view;

import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingResult;
import com.zalvator.questionmonster.billing.Inventory;
import com.zalvator.questionmonster.billing.InventoryListener;
import com.zalvator.questionmonster.game.GameConfig;

/**
 * Listener, which gets notified to get the prices for each coin package.
 */
class MarketPlacePriceListener implements InventoryListener {

  /**
   * Parent.
   */
  final MarketPlaceSetupListener parent;

  /**
   * Creates a instance of {@link MarketPlacePriceListener}.
   *
   * @param paramParent
   *     the parent
   */
  MarketPlacePriceListener(final MarketPlaceSetupListener paramParent) {
    parent = paramParent;
  }

  @Override
  public void onInventory(final BillingResult result, final Inventory inventory) {
    if (result.isFailure()) {
      try {
        // Wrapping the billing message in an exception lets Crashlytics record it.
        throw new Exception(result.getMessage());
      } catch (final Exception ex) {
        Crashlytics.logException(ex);
        Toast.makeText(parent.place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
        parent.place.finish();
      }
    }
    // Each label gets the price string from the SKU details of its product. If any details are
    // missing or a view is absent, the exception is logged, an error toast is shown and the screen
    // closes.
    try {
      ((TextView) parent.place.findViewById(R.id.priceText1)).setText(inventory.getSkuDetails(GameConfig.PRODUCT_ID_1).getPrice());
      ((TextView) parent.place.findViewById(R.id.priceText2)).setText(inventory.getSkuDetails(GameConfig.PRODUCT_ID_2).getPrice());
      ((TextView) parent.place.findViewById(R.id.priceText3)).setText(inventory.getSkuDetails(GameConfig.PRODUCT_ID_3).getPrice());
    } catch (final Exception e) {
      Crashlytics.logException(e);
      Toast.makeText(parent.place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
      parent.place.finish();
    }
  }
}
