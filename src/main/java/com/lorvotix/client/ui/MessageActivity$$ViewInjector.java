/*
 * Connects MessageActivity's five annotated fields to views in its layout. inject looks up the
 * head panel, back button, loading frame, swipe-refresh layout and message list by id through the
 * ButterKnife finder and casts each view to its field's type. reset then nulls every one of those
 * fields so the activity stops holding the views.
 */
package com.lorvotix.client.ui;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Field injector for {@link com.lorvotix.client.ui.MessageActivity}
 */
public class MessageActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.MessageActivity target, Object source) {
    target.mHeadControlPanel = (com.lorvotix.client.widget.HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mLoadingFrameLayout = (com.lorvotix.client.widget.LoadingFrameLayout) finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'");
    // If the view under this id is not a SwipeRefreshLayout, the cast throws ClassCastException.
    target.mSwipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'");
    target.mLvMessage = (com.lorvotix.client.widget.LoadMoreStickyListView) finder.findRequiredView(source, R.id.lv_consumption, "field 'mLvMessage'");
  }

  public static void reset(com.lorvotix.client.ui.MessageActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.mLoadingFrameLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mLvMessage = null;
  }
}
