/*
 * Reloads page one on a pull-to-refresh without the blocking overlay, since the swipe spinner
 * already shows progress.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FootballBSActivity activity;

    RefreshListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadBets(1, false);
    }
}
