/*
 * Binds the seven TextViews of an odds list row into OddsListAdapter.ViewHolder and clears them
 * again: ButterKnife.inject in the holder's constructor reaches inject, while reset only sets each
 * field back to null.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class OddsListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id is looked up in source through finder. findRequiredView fails with an error naming the
   * field when the row layout lacks that id, so every field is non-null once this returns.
   */
  public static void inject(ButterKnife.Finder finder, final OddsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_history_win, "field 'tvHistoryWin'");
    target.tvHistoryWin = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now_win, "field 'tvNowWin'");
    target.tvNowWin = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_history_flat, "field 'tvHistoryFlat'");
    target.tvHistoryFlat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now_flat, "field 'tvNowFlat'");
    target.tvNowFlat = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_history_lose, "field 'tvHistoryLose'");
    target.tvHistoryLose = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_now_lose, "field 'tvNowLose'");
    target.tvNowLose = (TextView) view;
  }

  public static void reset(OddsListAdapter.ViewHolder target) {
    target.tvCompany = null;
    target.tvHistoryWin = null;
    target.tvNowWin = null;
    target.tvHistoryFlat = null;
    target.tvNowFlat = null;
    target.tvHistoryLose = null;
    target.tvNowLose = null;
  }
}
