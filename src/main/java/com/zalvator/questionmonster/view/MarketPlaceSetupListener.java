/*
 * Reacts to the end of the market place's billing setup. A failed setup is logged, shown as an
 * error toast and closes the screen, while a successful one starts the price query.
 */
package com.zalvator.questionmonster.view;

import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.zalvator.questionmonster.R;
import com.zalvator.questionmonster.billing.BillingResult;
import com.zalvator.questionmonster.billing.ResultListener;
import com.zalvator.questionmonster.game.GameConfig;

/**
 * Listener to know, if the in app purchase initialising was successful.
 */
class MarketPlaceSetupListener implements ResultListener {

  /**
   * Parent.
   */
  final MarketPlace place;

  /**
   * Creates a instance of {@link MarketPlaceSetupListener}.
   *
   * @param paramParent
   *     the parent
   */
  MarketPlaceSetupListener(final MarketPlace paramParent) {
    place = paramParent;
  }

  @Override
  public void onResult(final BillingResult result) {
    if (!result.isSuccess()) {
      try {
        throw new Exception(result.getMessage());
      } catch (final Exception ex) {
        Crashlytics.logException(ex);
        Toast.makeText(place.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
        place.finish();
      }
    } else {
      final MarketPlacePriceListener priceListener = new MarketPlacePriceListener(this);
      // The three product ids are added to the shared items list, which goes to the details query
      // whose result MarketPlacePriceListener turns into price labels.
      place.items.add(GameConfig.PRODUCT_ID_1);
      place.items.add(GameConfig.PRODUCT_ID_2);
      place.items.add(GameConfig.PRODUCT_ID_3);
      place.billingHelper.queryInventoryDetails(true, place.items, priceListener);
    }
  }
}
