/*
 * Scroll-to-end listener that loads activity.page with true as the second argument;
 * CornerBetsResponseHandler advances page after each reply with data.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class CornerLoadMoreListener implements LoadMoreStickyListView.OnScrollToRefreshListener{

    final FootballCornerActivity activity;

    CornerLoadMoreListener(FootballCornerActivity activity){
        this.activity=activity;
    }
    @Override
    public void onScrollToRefresh() {
        activity.loadData(activity.page, true);
    }

}
