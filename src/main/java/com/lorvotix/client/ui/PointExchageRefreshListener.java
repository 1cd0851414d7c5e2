/*
 * Swipe-to-refresh listener that turns load more back on, since a short last page may have turned
 * it off, then reloads from page 1.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class PointExchageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Refresh reloads page 1 and relies on the swipe spinner instead of the overlay.
   */
  public void onRefresh() {
    activity.enableLoadMore(true);
    activity.loadPoints(1, false);
  }

  final PointExchageActivity activity;

  PointExchageRefreshListener(PointExchageActivity activity) {
    this.activity = activity;
  }
}
