package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that calls onLoadMore when the last row shows, with a spinner in the footer, and not
 * again until onLoadComplete; and onRefresh when pulled down at the top. It shows nothing for the
 * pull: the screens show their own indicator.
 */
public class ScrollToFooterLoadMoreAndRefreshListView extends ListView {

    public interface OnScrollToRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final LoadMoreFooter loadMore;
    private final float pullDistance;
    private OnScrollToRefreshListener listener;
    private float downY;
    private boolean downAtTop;

    public ScrollToFooterLoadMoreAndRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * getResources().getDisplayMetrics().density;
        loadMore = new LoadMoreFooter(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadMore();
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

    /** Hides the footer spinner; the next arrival at the last row calls onLoadMore again. */
    public void onLoadComplete() {
        loadMore.done();
    }

    /** A drag that starts at the top and goes down by pullDistance calls onRefresh on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                break;
            case MotionEvent.ACTION_UP:
                if (downAtTop && ev.getY() - downY >= pullDistance && listener != null) {
                    listener.onRefresh();
                }
                downAtTop = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
