/*
 * Binds the views of the activity's inflated layout to its annotated fields, and releases them
 * again. inject looks up each view by resource id through the ButterKnife finder, casts it to the
 * field's type and stores it on the target; reset sets the same nine fields back to null. inject
 * needs the layout already set on the source, because every lookup is required.
 */
package com.lorvotix.client.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;

public class BetFootballerBestActivity$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an id is absent, and the quoted field
     * name goes into that failure message, so a layout missing any one of these ids stops
     * injection at that view.
     */
    public static void inject(ButterKnife.Finder finder, final BetFootballerBestActivity target, Object source) {
        target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout,
                "field 'mHeadControlPanel'");
        target.backBtn = (LinearLayout) finder.findRequiredView(source,
                R.id.nav_back,
                "field 'backBtn'");
        target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source,
                R.id.fl_loading,
                "field 'mLoadingFrameLayout'");
        target.mLvFootballer = (MyListView) finder.findRequiredView(source,
                R.id.footballer_listview,
                "field 'mLvFootballer'");
        target.rules = (TextView) finder.findRequiredView(source,
                R.id.rules,
                "field 'rules'");
        target.points = (TextView) finder.findRequiredView(source,
                R.id.points,
                "field 'points'");
        target.time = (TextView) finder.findRequiredView(source,
                R.id.time,
                "field 'time'");
        target.lordName = (TextView) finder.findRequiredView(source,
                R.id.lord_name,
                "field 'lordName'");
        target.guestName = (TextView) finder.findRequiredView(source,
                R.id.guest_name,
                "field 'guestName'");
    }

    /**
     * Nulls every field inject assigned, so the activity no longer holds its views after this
     * call.
     */
    public static void reset(BetFootballerBestActivity target) {
        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.mLoadingFrameLayout = null;
        target.mLvFootballer = null;
        target.rules = null;
        target.points = null;
        target.time = null;
        target.lordName = null;
        target.guestName = null;
    }

}
