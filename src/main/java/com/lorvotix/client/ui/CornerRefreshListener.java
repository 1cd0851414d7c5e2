/*
 * Pull-to-refresh listener that reloads from page 1, passing false as loadData's second argument,
 * where retry passes true.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class CornerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FootballCornerActivity activity;

    CornerRefreshListener(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(1, false);
    }
}
