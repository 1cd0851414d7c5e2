package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class FootballCornerActivity$5 implements SwipeRefreshLayout.OnRefreshListener {
    final FootballCornerActivity activity;

    FootballCornerActivity$5(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData(1, false);
    }
}
