/*
 * Replaces the load-more action once a response has arrived: reaching the list's end only closes
 * the footer and sends no request.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class StopLoadListener implements LoadMoreStickyListView.OnScrollToRefreshListener {

    final FootballBSActivity activity;

    StopLoadListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToRefresh() {
        activity.mLvFootballspf.loadMoreComplete();
    }
}
