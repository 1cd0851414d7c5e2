package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its scroll position, and reaching the end of its content once until
 * onLoadComplete.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        /** scrollY is the current scroll position in px. */
        void onScroll(float scrollY);
    }

    public interface ScrollBottomListener {
        void onScrollBottom();
    }

    private OnScrollListener onScrollListener;
    private ScrollBottomListener scrollBottomListener;
    private boolean waiting;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setScrollBottomListener(ScrollBottomListener listener) {
        scrollBottomListener = listener;
    }

    /** Lets the next arrival at the end be reported again. */
    public void onLoadComplete() {
        waiting = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
        if (scrollBottomListener != null && !waiting && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getBottom() + getPaddingBottom()) {
            waiting = true;
            scrollBottomListener.onScrollBottom();
        }
    }
}
