/*
 * Binds the sixteen view fields of DetailAnalyzeFragment to views in a given source and clears
 * them again. inject looks up each field by its resource id through the ButterKnife finder and
 * casts the view to the field's declared type. reset sets the same sixteen fields to null. inject
 * needs an inflated layout to search, and reset drops the fragment's view references once they are
 * no longer wanted.
 */
package com.lorvotix.client.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class DetailAnalyzeFragment$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is missing from source, and the
   * quoted text names the field in that failure. Each cast must match the field's declared type,
   * so changing the class of a view in the layout breaks binding at this point.
   */
  public static void inject(ButterKnife.Finder finder, final DetailAnalyzeFragment target, Object source) {
    target.mFlLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
    target.titleLayout = (LinearLayout) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.noHistory = (LinearLayout) finder.findRequiredView(source, R.id.no_history, "field 'noHistory'");
    target.historyLayout = (LinearLayout) finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout'");
    target.historyList = (LinearLayout) finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
    target.latelyLayout = (LinearLayout) finder.findRequiredView(source, R.id.lately_layout, "field 'latelyLayout'");
    target.noLately = (LinearLayout) finder.findRequiredView(source, R.id.no_lately, "field 'noLately'");
    target.resultLayout = (LinearLayout) finder.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    target.lardLayout = (LinearLayout) finder.findRequiredView(source, R.id.lard_layout, "field 'lardLayout'");
    target.lardResultList = (LinearLayout) finder.findRequiredView(source, R.id.lard_result_list, "field 'lardResultList'");
    target.guestLayout = (LinearLayout) finder.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
    target.guestResultList = (LinearLayout) finder.findRequiredView(source, R.id.guest_result_list, "field 'guestResultList'");
    target.tvLard = (TextView) finder.findRequiredView(source, R.id.lard_tv, "field 'tvLard'");
    target.tvGuest = (TextView) finder.findRequiredView(source, R.id.guest_tv, "field 'tvGuest'");
    target.ivLard = (ImageView) finder.findRequiredView(source, R.id.lard_iv, "field 'ivLard'");
    target.ivGuest = (ImageView) finder.findRequiredView(source, R.id.guest_iv, "field 'ivGuest'");
  }

  /**
   * Nulls every field that inject sets, in the same order, so any later read of these fields in
   * the fragment gets null instead of a view from a torn-down layout.
   */
  public static void reset(DetailAnalyzeFragment target) {
    target.mFlLoading = null;
    target.titleLayout = null;
    target.noHistory = null;
    target.historyLayout = null;
    target.historyList = null;
    target.latelyLayout = null;
    target.noLately = null;
    target.resultLayout = null;
    target.lardLayout = null;
    target.lardResultList = null;
    target.guestLayout = null;
    target.guestResultList = null;
    target.tvLard = null;
    target.tvGuest = null;
    target.ivLard = null;
    target.ivGuest = null;
  }
}
