package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class PointExchageActivity$3 implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Refresh reloads page 1 and relies on the swipe spinner instead of the overlay.
   */
  public void onRefresh() {
    activity.enableLoadMore(true);
    activity.loadPoints(1, false);
  }

  final PointExchageActivity activity;

  PointExchageActivity$3(PointExchageActivity pointexchageactivity1) {
    activity = pointexchageactivity1;
  }
}
