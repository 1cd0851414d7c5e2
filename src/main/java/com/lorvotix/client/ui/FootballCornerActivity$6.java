package com.lorvotix.client.ui;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class FootballCornerActivity$6 implements LoadMoreStickyListView.OnScrollToRefreshListener{

    final FootballCornerActivity activity;

    FootballCornerActivity$6(FootballCornerActivity activity){
        this.activity=activity;
    }
    @Override
    public void onScrollToRefresh() {
        activity.loadData(activity.page, true);
    }

}
