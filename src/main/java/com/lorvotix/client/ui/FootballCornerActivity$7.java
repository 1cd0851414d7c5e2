package com.lorvotix.client.ui;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class FootballCornerActivity$7 implements LoadMoreStickyListView.OnScrollToRefreshListener {
    final FootballCornerActivity activity;

    FootballCornerActivity$7(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollToRefresh() {
        activity.mLvFootballspf.loadMoreComplete();
    }
}
