/*
 * Binds five fields of TeamListActivity to views found by id in the given source, and clears them
 * again. inject must run after the layout is set, because each lookup is a required one; reset
 * nulls the same five fields so the activity stops holding those views.
 */
package com.lorvotix.client.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class TeamListActivity$$ViewInjector {

  /**
   * The quoted field name passed with each id lets a failed required lookup report which field had
   * no view.
   */
  public static void inject(ButterKnife.Finder finder, final TeamListActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_frame, "field 'mLoadingFrameLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.v_refresh, "field 'mSwipeRefreshLayout'");
    target.mLvTeam = (ExpandableStickyListHeadersListView) finder.findRequiredView(source, R.id.lv_team, "field 'mLvTeam'");
  }

  public static void reset(TeamListActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.mLoadingFrameLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mLvTeam = null;
  }
}
