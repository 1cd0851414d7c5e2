/*
 * Binds FootballChampionActivity's view fields to views looked up by id in source, and clears them
 * again; ButterKnife.inject in the activity's onCreate reaches inject before any of these fields
 * is used.
 */
package com.lorvotix.client.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class FootballChampionActivity$$ViewInjector {
    /**
     * Each findRequiredView fails with an error naming the field from its description string when
     * the id is absent from source, so a layout missing any of these seven ids stops the binding.
     */
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.FootballChampionActivity target, Object source) {
        target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
        target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
        target.rightLayout = (LinearLayout) finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
        target.rule = (ImageView) finder.findRequiredView(source, R.id.right_image, "field 'rule'");
        target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'");
        target.mLvFootballspf = (ScrollToFooterLoadMoreListView) finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvFootballspf'");
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    }

    /**
     * Nulls the same seven fields so the activity no longer holds those views.
     */
    public static void reset(com.lorvotix.client.ui.FootballChampionActivity target) {
        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.rightLayout = null;
        target.rule = null;
        target.mLoadingFrameLayout = null;
        target.mLvFootballspf = null;
        target.title = null;
    }
}
