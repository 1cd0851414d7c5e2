package com.lorvotix.client.ui;

import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

class PointExchageActivity$5 implements ScrollToFooterLoadMoreListView.OnScrollToRefreshListener {

  /**
   * With load more off, this only resets the footer so it stops showing progress.
   */
  public void onScrollToRefresh() {
    activity.mLvExchage.loadComplete();
  }

  final PointExchageActivity activity;

  PointExchageActivity$5(PointExchageActivity pointexchageactivity1) {
    activity = pointexchageactivity1;
  }
}
