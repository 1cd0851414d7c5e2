/*
 * Binds DetailCompetitionFragment's view fields to views found by id in an inflated layout, and
 * clears them again. inject looks up each of the eighteen ids in source through the finder and
 * casts the result to the field's type. reset sets the same eighteen fields back to null. The two
 * methods must stay in step with the fragment's @InjectView fields: a field added to only one of
 * them is either never bound or never released.
 */
package com.lorvotix.client.ui.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.wave.WaveView;

public class DetailCompetitionFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * the layout passed in must contain all eighteen ids. Each cast also fails if the view at that
   * id is of another class, for example a plain ScrollView at R.id.scrollView.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.DetailCompetitionFragment target, Object source) {
    target.scrollView = (MyScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.mFlLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
    target.winWaveView = (WaveView) finder.findRequiredView(source, R.id.win_wave_view, "field 'winWaveView'");
    target.tvWinRate = (TextView) finder.findRequiredView(source, R.id.tv_win_rate, "field 'tvWinRate'");
    target.tvWinCount = (TextView) finder.findRequiredView(source, R.id.tv_win_count, "field 'tvWinCount'");
    target.flatWaveView = (WaveView) finder.findRequiredView(source, R.id.flat_wave_view, "field 'flatWaveView'");
    target.tvFlatRate = (TextView) finder.findRequiredView(source, R.id.tv_flat_rate, "field 'tvFlatRate'");
    target.tvFlatCount = (TextView) finder.findRequiredView(source, R.id.tv_flat_count, "field 'tvFlatCount'");
    target.loseWaveView = (WaveView) finder.findRequiredView(source, R.id.lose_wave_view, "field 'loseWaveView'");
    target.tvLoseRate = (TextView) finder.findRequiredView(source, R.id.tv_lose_rate, "field 'tvLoseRate'");
    target.tvLoseCount = (TextView) finder.findRequiredView(source, R.id.tv_lose_count, "field 'tvLoseCount'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    // tvPpark is read from R.id.tv_park. The field name and the id differ, so renaming either one
    // needs the matching change in the fragment's annotation.
    target.tvPpark = (TextView) finder.findRequiredView(source, R.id.tv_park, "field 'tvPpark'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
    target.betBtn = (Button) finder.findRequiredView(source, R.id.bet, "field 'betBtn'");
    target.listView = (MyListView) finder.findRequiredView(source, R.id.news_listview, "field 'listView'");
  }

  /**
   * Only nulls the fields and does not touch the views themselves. Any field left out here would
   * keep its view referenced after the view hierarchy is gone.
   */
  public static void reset(DetailCompetitionFragment target) {
    target.scrollView = null;
    target.mFlLoading = null;
    target.winWaveView = null;
    target.tvWinRate = null;
    target.tvWinCount = null;
    target.flatWaveView = null;
    target.tvFlatRate = null;
    target.tvFlatCount = null;
    target.loseWaveView = null;
    target.tvLoseRate = null;
    target.tvLoseCount = null;
    target.tvEndTime = null;
    target.tvPpark = null;
    target.tvTime = null;
    target.lordName = null;
    target.guestName = null;
    target.betBtn = null;
    target.listView = null;
  }
}
