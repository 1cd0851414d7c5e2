/*
 * Binds the fragment's six view fields to the views of an inflated layout, and clears them again.
 * inject fetches each id through the Finder's required lookup, which fails with the given field
 * description when the view is absent, then casts it to the field's widget type. reset nulls the
 * same six fields, so the two methods must be kept in step.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreAndRefreshListView;

public class LeagueAllFragment$$ViewInjector {
  /**
   * source is the view the fragment inflated; a widget of the wrong type under one of these ids
   * throws ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.LeagueAllFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_film_gallery, "field 'mVFilmGallery'");
    target.mVFilmGallery = (FancyCoverFlow) view;
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
    target.mFlLoading = (LoadingFrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_header_bg, "field 'mIvHeaderBg'");
    target.mIvHeaderBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_header_placeholder, "field 'mIvHeaderPlaceholder'");
    target.mIvHeaderPlaceholder = (ImageView) view;
    view = finder.findRequiredView(source, R.id.load, "field 'loadLayout'");
    target.loadLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_my_league, "field 'mLvLeague'");
    target.mLvLeague = (ScrollToFooterLoadMoreAndRefreshListView) view;
  }

  public static void reset(com.lorvotix.client.ui.fragment.LeagueAllFragment target) {
    target.mVFilmGallery = null;
    target.mFlLoading = null;
    target.mIvHeaderBg = null;
    target.mIvHeaderPlaceholder = null;
    target.loadLayout = null;
    target.mLvLeague = null;
  }
}
