/*
 * Retry click handler that starts the list over at page 1 and turns load more back on after an
 * error or a last page.
 */
package com.lorvotix.client.ui;

import android.view.View;

class PointExchageRetryListener implements View.OnClickListener {

  /**
   * Retry starts over at page 1 and shows the overlay.
   */
  public void onClick(View view) {
    activity.enableLoadMore(true);
    activity.loadPoints(1, true);
  }

  final PointExchageActivity activity;

  PointExchageRetryListener(PointExchageActivity activity) {
    this.activity = activity;
  }
}
