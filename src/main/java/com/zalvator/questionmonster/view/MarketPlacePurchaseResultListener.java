/*
 * Handles the result of consuming a coin package, as requested by MarketPlaceInventoryListener. On
 * success the coins of the matching package are added and the player is marked premium. On failure
 * the billing message is logged and an error toast is shown. The market place is closed after each
 * result.
 */
package com.zalvator.questionmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingPurchase;
import com.zalvator.questionmonster.billing.BillingPurchaseResultListener;
import com.zalvator.questionmonster.billing.BillingResult;
import com.zalvator.questionmonster.game.GameConfig;
import com.zalvator.questionmonster.settings.GamePrefs;

/**
 * Listener to get notified on a purchase result.
 */
class MarketPlacePurchaseResultListener implements BillingPurchaseResultListener {

  /**
   * Parent.
   */
  final MarketPlacePurchaseListener parent;

  /**
   * Creates a instance of {@link MarketPlacePurchaseResultListener}.
   *
   * @param paramParent
   *     the parent.
   */
  MarketPlacePurchaseResultListener(final MarketPlacePurchaseListener paramParent) {
    parent = paramParent;
  }

  @Override
  public void onPurchaseResult(final BillingPurchase info, final BillingResult result) {
    try {
      if (result.isSuccess()) {
        // The SKU picks the amount: PRODUCT_ID_1 adds COINS_PACK_SMALL, PRODUCT_ID_2 adds
        // COINS_PACK_MEDIUM and PRODUCT_ID_3 adds COINS_PACK_LARGE. An unknown SKU adds nothing
        // and leaves premium unchanged.
        if (info.getSku().equals(GameConfig.PRODUCT_ID_1)) {
          GamePrefs.addCoins(GameConfig.COINS_PACK_SMALL);
          GamePrefs.setPremium(true);
        }
        if (info.getSku().equals(GameConfig.PRODUCT_ID_2)) {
          GamePrefs.addCoins(GameConfig.COINS_PACK_MEDIUM);
          GamePrefs.setPremium(true);
        }
        if (info.getSku().equals(GameConfig.PRODUCT_ID_3)) {
          GamePrefs.addCoins(GameConfig.COINS_PACK_LARGE);
          GamePrefs.setPremium(true);
        }
      } else {
        try {
          throw new Exception(result.getMessage());
        } catch (final Exception ex) {
          Crashlytics.logException(ex);
          Toast.makeText(parent.place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
        }
      }
      // Closes the screen whether the consumption succeeded or not.
      parent.place.finish();
    } catch (final Exception e) {
      // Exceptions such as a null SKU end the same way, with an error toast and a closed screen.
      Crashlytics.logException(e);
      Toast.makeText(parent.place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
      parent.place.finish();
    }
  }
}
