package com.zalvator.questionmonster.view;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the adboard.
 */
class GameAdListener extends AdListener {

  /**
   * Parent.
   */
  final Game game;

  /**
   * Creates a instance of {@link GameAdListener}.
   */
  GameAdListener(final Game paramGame) {
    game = paramGame;
  }

  /**
   * Load results need no handling. The ad view is left as it is whether loading worked or failed.
   */
  @Override
  public void onAdLoaded() {
  }

  @Override
  public void onAdFailedToLoad(final int errorCode) {
  }
}
