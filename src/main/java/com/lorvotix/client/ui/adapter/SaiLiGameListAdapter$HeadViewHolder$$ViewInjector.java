/*
 * Binds a SaiLiGameListAdapter.HeadViewHolder to an inflated header view: inject looks up the date
 * and weekday TextViews by id in source and stores them in the holder, and reset clears both
 * fields again.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class SaiLiGameListAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SaiLiGameListAdapter.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_game_date, "field 'tvGameDate'");
    target.tvGameDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_game_week, "field 'tvGameWeek'");
    target.tvGameWeek = (TextView) view;
  }

  public static void reset(SaiLiGameListAdapter.HeadViewHolder target) {
    target.tvGameDate = null;
    target.tvGameWeek = null;
  }
}
