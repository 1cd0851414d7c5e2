/*
 * Binds seven view fields of FootballCornerActivity to views found by id, and clears them again.
 * inject looks up each id through the finder, casts the result to the field's type and assigns it
 * to the target. reset sets the same fields back to null.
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

/**
 * Injector for view binding.
 */
public class FootballCornerActivity$$ViewInjector {


    /**
     * findRequiredView is given a quoted field description to use when an id cannot be found, so
     * the source must already hold a layout with all seven ids. The casts assume each id belongs
     * to a view of the matching type.
     */
    public static void inject(ButterKnife.Finder finder, FootballCornerActivity target, Object source) {

        target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
        target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
        target.rightLayout = (LinearLayout) finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
        target.rule = (ImageView) finder.findRequiredView(source, R.id.right_image, "field 'rule'");
        target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'");
        target.mLvFootballspf = (LoadMoreStickyListView) finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvFootballspf'");

    }

    /**
     * Clears every field that inject assigned, so the target stops holding its views. The fields
     * stay null until inject runs again.
     */
    public static void reset(FootballCornerActivity target) {

        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.rightLayout = null;
        target.rule = null;
        target.mLoadingFrameLayout = null;
        target.mSwipeRefreshLayout = null;
        target.mLvFootballspf = null;

    }

}
