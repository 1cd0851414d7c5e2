/*
 * Scroll-to-end listener that only ends the load-more state and requests nothing, so reaching the
 * end fetches no further page.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class CornerStopLoadListener implements LoadMoreStickyListView.OnScrollToRefreshListener {
    final FootballCornerActivity activity;

    CornerStopLoadListener(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollToRefresh() {
        activity.mLvFootballspf.loadMoreComplete();
    }
}
