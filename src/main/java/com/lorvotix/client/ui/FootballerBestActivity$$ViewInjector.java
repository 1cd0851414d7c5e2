/*
 * Binds the five views that FootballerBestActivity uses to the views in its layout, and clears
 * them again. inject looks up each id through the finder, casts the view to the field's type and
 * assigns it. findRequiredView is given the field name so that a missing view can be reported by
 * name. reset sets the same five fields back to null, so the activity must not use them after
 * reset runs.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class FootballerBestActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FootballerBestActivity target, Object source)
    {
        target.mHeadControlPanel = ((HeadControlPanel)finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'"));
        target.backBtn = ((LinearLayout)finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'"));
        target.mLoadingFrameLayout = ((LoadingFrameLayout)finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'"));
        target.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'"));
        // The list field is filled from the lv_consumption id, whose name does not match the
        // field's name.
        target.mLvFootballerBest = ((LoadMoreStickyListView)finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvFootballerBest'"));
    }
    
    public static void reset(FootballerBestActivity target)
    {
        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.mLoadingFrameLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mLvFootballerBest = null;
    }
}
