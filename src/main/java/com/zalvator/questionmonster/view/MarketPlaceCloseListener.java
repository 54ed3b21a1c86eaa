package com.zalvator.questionmonster.view;

import android.view.View;

/**
 * Listener for the close button within the {@link com.zalvator.questionmonster.view.MarketPlace}.
 */
class MarketPlaceCloseListener implements View.OnClickListener {

  /**
   * Parent.
   */
  final MarketPlace place;

  /**
   * Creates a instance of {@link MarketPlaceCloseListener}.
   */
  MarketPlaceCloseListener(MarketPlace paramPlace) {
    place = paramPlace;
  }

  /**
   * Closes the market. Nothing is bought or consumed here.
   */
  @Override
  public void onClick(final View paramView) {
    place.finish();
  }
}
