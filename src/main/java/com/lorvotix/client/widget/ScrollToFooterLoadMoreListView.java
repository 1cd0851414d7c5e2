package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that calls its listener when the last row shows, with a spinner in the footer, and not
 * again until loadComplete.
 */
public class ScrollToFooterLoadMoreListView extends ListView {

    public interface OnScrollToRefreshListener {
        void onScrollToRefresh();
    }

    private final LoadMoreFooter loadMore;
    private OnScrollToRefreshListener listener;

    public ScrollToFooterLoadMoreListView(Context context, AttributeSet attrs) {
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

    /** Hides the footer spinner; the next arrival at the last row calls the listener again. */
    public void loadComplete() {
        loadMore.done();
    }
}
