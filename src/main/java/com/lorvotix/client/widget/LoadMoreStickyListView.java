package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A sticky-header list that calls its listener when the last row shows, with a spinner in the
 * footer, and not again until loadMoreComplete.
 */
public class LoadMoreStickyListView extends StickyListHeadersListView {

    public interface OnScrollToRefreshListener {
        void onScrollToRefresh();
    }

    private final LoadMoreFooter loadMore;
    private OnScrollToRefreshListener listener;

    public LoadMoreStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMore = new LoadMoreFooter(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onScrollToRefresh();
                }
            }
        });
        addFooterView(loadMore.view, null, false);
        super.setOnScrollListener(loadMore);
    }

    /** Replaces the previous listener. */
    public void setOnScrollToRefreshListener(OnScrollToRefreshListener listener) {
        this.listener = listener;
    }

    /** Hides the footer spinner; the next arrival at the last row calls the listener again. */
    public void loadMoreComplete() {
        loadMore.done();
    }

    /** The screen's listener gets every scroll event; the end-of-list check goes on. */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        loadMore.forward = listener;
    }
}
