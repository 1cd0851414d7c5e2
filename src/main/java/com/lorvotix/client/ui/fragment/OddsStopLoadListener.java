/*
 * Handles the scroll-to-refresh gesture on DetailOddsFragment's LoadMoreStickyListView by calling
 * back into that same list, so the gesture ends as soon as it begins.
 */
package com.lorvotix.client.ui.fragment;

import com.lorvotix.client.widget.LoadMoreStickyListView;

class OddsStopLoadListener implements LoadMoreStickyListView.OnScrollToRefreshListener {
    final DetailOddsFragment fragment;

    OddsStopLoadListener(DetailOddsFragment fragment) {
        super();
        this.fragment = fragment;
	}

    @Override
    public void onScrollToRefresh() {
        // Only stops the refresh indicator; no data is requested here.
        fragment.mListview.loadMoreComplete();//回调刷新业务，更新自己的refresh view
    }
}
