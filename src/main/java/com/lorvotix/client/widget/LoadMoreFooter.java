package com.lorvotix.client.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * The load-more part the footer lists share: a footer spinner and the end-of-list trigger. When
 * the last row shows it shows the spinner and runs onEnd once; done(), or new rows arriving, hides
 * it and re-arms. A load that ends with no new rows asks no more (layout passes also call onScroll)
 * until the list leaves its end and comes back, or the rows change.
 */
class LoadMoreFooter implements AbsListView.OnScrollListener {

    /** The footer row; empty, so of no height, while no load runs. */
    final LinearLayout view;
    /** A scroll listener of the screen's, called first on every event. */
    AbsListView.OnScrollListener forward;
    private final ProgressBar spinner;
    private final Runnable onEnd;
    private boolean loading;
    private int rowsAtLoad;
    /** The row count of the last finished load; no asking again at that count until the end is left. */
    private int askedAt = -1;

    LoadMoreFooter(Context context, Runnable onEnd) {
        this.onEnd = onEnd;
        view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        spinner.setPadding(0, padding, 0, padding);
        spinner.setVisibility(View.GONE);
        view.addView(spinner);
    }

    void done() {
        askedAt = rowsAtLoad;
        loading = false;
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView list, int scrollState) {
        if (forward != null) {
            forward.onScrollStateChanged(list, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView list, int first, int visible, int total) {
        if (forward != null) {
            forward.onScroll(list, first, visible, total);
        }
        int footers = ((ListView) list).getFooterViewsCount();
        if (loading && total != rowsAtLoad) {
            done();
        }
        boolean atEnd = total > footers && first + visible >= total - footers;
        if (!atEnd) {
            askedAt = -1;
        }
        if (!loading && atEnd && total != askedAt) {
            loading = true;
            rowsAtLoad = total;
            spinner.setVisibility(View.VISIBLE);
            onEnd.run();
        }
    }
}
