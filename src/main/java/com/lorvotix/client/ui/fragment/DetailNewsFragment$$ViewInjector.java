package com.lorvotix.client.ui.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class DetailNewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.DetailNewsFragment target, Object source) {
    target.mFlLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
    target.mGameLv = (ScrollToFooterLoadMoreListView) finder.findRequiredView(source, R.id.game_listview, "field 'mGameLv'");
    target.noData = (TextView) finder.findRequiredView(source, R.id.no_data, "field 'noData'");
  }

  public static void reset(DetailNewsFragment target) {
    target.mFlLoading = null;
    target.mGameLv = null;
    target.noData = null;
  }
}
