/*
 * Binds a SaiLiGameListAdapter.ViewHolder to an inflated game row: inject looks up thirteen views
 * by id in source and assigns each one, cast to its widget type, to the matching holder field, and
 * reset sets the same thirteen fields back to null.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class SaiLiGameListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted text names the holder
   * field in that failure; each cast fails if the layout puts a different widget type under an id,
   * so the ids and types here must match item_league_game_list.
   */
  public static void inject(ButterKnife.Finder finder, final SaiLiGameListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_loard_name, "field 'tvLoardName'");
    target.tvLoardName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wheel, "field 'tvWheel'");
    target.tvWheel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_uest_name, "field 'tvUestName'");
    target.tvUestName = (TextView) view;
    view = finder.findRequiredView(source, R.id.loard_layout, "field 'loardLayout'");
    target.loardLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
    target.guestLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_loard, "field 'ivLoard'");
    target.ivLoard = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_guest, "field 'ivGuest'");
    target.ivGuest = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_remind, "field 'ivRemind'");
    target.ivRemind = (ImageView) view;
    view = finder.findRequiredView(source, R.id.remind_layout, "field 'remindLayout'");
    target.remindLayout = (RelativeLayout) view;
  }

  /**
   * Clearing the fields lets the holder stop referring to the row's views; after reset, any bind
   * through this holder would meet nulls.
   */
  public static void reset(SaiLiGameListAdapter.ViewHolder target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvLoardName = null;
    target.tvScore = null;
    target.tvWheel = null;
    target.tvStatus = null;
    target.tvUestName = null;
    target.loardLayout = null;
    target.guestLayout = null;
    target.ivLoard = null;
    target.ivGuest = null;
    target.ivRemind = null;
    target.remindLayout = null;
  }
}
