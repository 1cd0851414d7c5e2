/*
 * Binds PointExchageActivity's six view fields. inject finds each layout id through the
 * ButterKnife finder, casts it to the field's type and assigns it; reset nulls the same six. The
 * list is bound from lv_consumption to mLvExchage, so renaming either side means editing this file
 * as well as the activity's @InjectView.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class PointExchageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PointExchageActivity target, Object source) {
    // findRequiredView fails with a message naming the quoted field if the id is missing from the
    // inflated layout.
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'");
    target.mLvExchage = (ScrollToFooterLoadMoreListView) finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvExchage'");
    target.currentPoints = (TextView) finder.findRequiredView(source, R.id.current_points, "field 'currentPoints'");
  }

  public static void reset(PointExchageActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.mLoadingFrameLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mLvExchage = null;
    target.currentPoints = null;
  }
}
