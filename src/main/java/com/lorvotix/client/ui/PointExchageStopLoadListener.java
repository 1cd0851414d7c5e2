/*
 * Scroll-to-footer listener used when no more pages exist: it sends no request and only tells the
 * list view that loading has finished.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

class PointExchageStopLoadListener implements ScrollToFooterLoadMoreListView.OnScrollToRefreshListener {

  /**
   * With load more off, this only resets the footer so it stops showing progress.
   */
  public void onScrollToRefresh() {
    activity.mLvExchage.loadComplete();
  }

  final PointExchageActivity activity;

  PointExchageStopLoadListener(PointExchageActivity activity) {
    this.activity = activity;
  }
}
