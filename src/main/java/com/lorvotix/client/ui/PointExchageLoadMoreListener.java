/*
 * Scroll-to-footer listener that asks its PointExchageActivity for the next page, so each footer
 * scroll continues from where the last response left activity.page.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

class PointExchageLoadMoreListener implements ScrollToFooterLoadMoreListView.OnScrollToRefreshListener {

  /**
   * Requests activity.page, the page after the last one loaded, with the overlay.
   */
  public void onScrollToRefresh() {
    activity.loadPoints(activity.page, true);
  }

  /**
   * Shared with the response handler, which moves activity.page forward after each loaded page.
   */
  final PointExchageActivity activity;

  PointExchageLoadMoreListener(PointExchageActivity activity) {
    this.activity = activity;
  }
}
