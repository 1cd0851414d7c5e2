package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The schedule's sticky-header list: calls its listener when the last row shows, with a spinner
 * in the footer, and not again until stopRefresh.
 */
public class LoadMoreStickySLListView extends StickyListHeadersListView {

    public interface OnScrollToRefreshListener {
        void onScrollToRefresh();
    }

    private final LoadMoreFooter loadMore;
    private OnScrollToRefreshListener listener;

    public LoadMoreStickySLListView(Context context, AttributeSet attrs) {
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
        setOnScrollListener(loadMore);
    }

    /** Replaces the previous listener. */
    public void setOnScrollToRefreshListener(OnScrollToRefreshListener listener) {
        this.listener = listener;
    }

    /** Hides the footer spinner and re-arms the trigger. */
    public void stopRefresh() {
        loadMore.done();
    }
}
