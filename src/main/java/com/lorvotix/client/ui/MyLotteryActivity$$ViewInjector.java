/*
 * Binds the six views that MyLotteryActivity needs from its layout into that activity's fields,
 * and clears them again. inject looks up each id through the ButterKnife Finder against the given
 * source and casts the result to the field's type. The field description passed as the last
 * argument is what findRequiredView reports when an id cannot be found. reset sets the same six
 * fields back to null.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.HorizontalListView;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class MyLotteryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyLotteryActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'");
    target.mLvOrderStatus = (HorizontalListView) finder.findRequiredView(source, R.id.lv_order_status, "field 'mLvOrderStatus'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'");
    target.mLvConsumption = (LoadMoreStickyListView) finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvConsumption'");
  }

  /**
   * Clears exactly the fields that inject fills, so a view added to inject needs a matching line
   * here.
   */
  public static void reset(MyLotteryActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.mLoadingFrameLayout = null;
    target.mLvOrderStatus = null;
    target.mSwipeRefreshLayout = null;
    target.mLvConsumption = null;
  }
}
