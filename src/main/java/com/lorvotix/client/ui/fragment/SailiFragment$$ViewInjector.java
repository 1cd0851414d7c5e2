/*
 * Binds SailiFragment's seven view fields to the views of an inflated layout, and clears them
 * again. inject looks up each view by its id through the ButterKnife finder and casts it to the
 * field's type, so a layout whose view has a different class fails with a ClassCastException at
 * that line. reset sets every one of the same fields back to null.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.calendar.widget.CollapseCalendarView;
import com.lorvotix.client.widget.LoadMoreStickySLListView;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyScrollView;

public class SailiFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.SailiFragment target, Object source) {
        View view;
        // findRequiredView is used for every id, so none of these views is optional. The quoted
        // field name is the description passed for reporting a missing view.
        view = finder.findRequiredView(source, R.id.my_scrollView, "field 'myScrollView'");
        target.myScrollView = (MyScrollView) view;
        view = finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
        target.mFlLoading = (LoadingFrameLayout) view;
        view = finder.findRequiredView(source, R.id.calendar, "field 'mCollapseCalendarView'");
        target.mCollapseCalendarView = (CollapseCalendarView) view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
        target.mListview = (LoadMoreStickySLListView) view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (TextView) view;
        view = finder.findRequiredView(source, R.id.calendar_layout, "field 'calendarLayout'");
        target.calendarLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.drop, "field 'drop'");
        target.drop = (RelativeLayout) view;
    }

    public static void reset(com.lorvotix.client.ui.fragment.SailiFragment target) {
        target.myScrollView = null;
        target.mFlLoading = null;
        target.mCollapseCalendarView = null;
        target.mListview = null;
        target.noData = null;
        target.calendarLayout = null;
        target.drop = null;
    }
}
