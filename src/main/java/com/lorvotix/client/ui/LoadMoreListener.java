/*
 * Loads the page that the activity's page counter points to, with the loading overlay, when the
 * list is scrolled to its end.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class LoadMoreListener implements LoadMoreStickyListView.OnScrollToRefreshListener {

    final FootballBSActivity activity;

    LoadMoreListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToRefresh() {
        activity.loadBets(activity.page, true);
    }
}
