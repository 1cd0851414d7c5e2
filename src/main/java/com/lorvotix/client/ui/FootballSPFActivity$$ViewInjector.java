/*
 * Binds the seven view fields of FootballSPFActivity to views looked up by resource id, and clears
 * them again. inject has to run after the activity's layout is set, because every lookup is a
 * required one against source. reset drops all seven references so the activity no longer holds
 * them.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class FootballSPFActivity$$ViewInjector
{
    /**
     * Each view is found by id in source and cast to the field's declared type. The quoted string
     * names the field, so a view that cannot be found is reported against that field.
     */
    public static void inject(ButterKnife.Finder finder, FootballSPFActivity footballSPFActivity,
                              Object source) {
        footballSPFActivity.mHeadControlPanel = ((HeadControlPanel)finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'"));
        footballSPFActivity.backBtn = ((LinearLayout)finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'"));
        footballSPFActivity.rightLayout = ((LinearLayout)finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'"));
        footballSPFActivity.rule = ((ImageView)finder.findRequiredView(source, R.id.right_image, "field 'rule'"));
        footballSPFActivity.mLoadingFrameLayout = ((LoadingFrameLayout)finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'"));
        footballSPFActivity.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'"));
        footballSPFActivity.mLvFootballspf = ((LoadMoreStickyListView)finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvFootballspf'"));
    }

    /**
     * Sets every field that inject filled back to null, in the same order, so no view reference
     * outlives the layout.
     */
    public static void reset(FootballSPFActivity footballSPFActivity)
    {
        footballSPFActivity.mHeadControlPanel = null;
        footballSPFActivity.backBtn = null;
        footballSPFActivity.rightLayout = null;
        footballSPFActivity.rule = null;
        footballSPFActivity.mLoadingFrameLayout = null;
        footballSPFActivity.mSwipeRefreshLayout = null;
        footballSPFActivity.mLvFootballspf = null;
    }
}
