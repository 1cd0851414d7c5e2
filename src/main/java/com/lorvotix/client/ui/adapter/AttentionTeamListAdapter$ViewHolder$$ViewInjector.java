/*
 * Binds each of the eight view fields of AttentionTeamListAdapter.ViewHolder to the view with the
 * matching id, found through ButterKnife's finder, and clears the same fields again on reset.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class AttentionTeamListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when the id is missing from source, and the quoted field name is used
   * in that error message. Each cast assumes the view found for that id has the declared widget
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final AttentionTeamListAdapter.ViewHolder target, Object source) {
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvInfo1 = (TextView) finder.findRequiredView(source, R.id.info1, "field 'tvInfo1'");
    target.tvInfo2 = (TextView) finder.findRequiredView(source, R.id.info2, "field 'tvInfo2'");
    target.tvInfo3 = (TextView) finder.findRequiredView(source, R.id.info3, "field 'tvInfo3'");
    target.loardLayout = (RelativeLayout) finder.findRequiredView(source, R.id.loard_layout, "field 'loardLayout'");
    target.timeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_time, "field 'timeLayout'");
    target.ivImg = (ImageView) finder.findRequiredView(source, R.id.img_logo, "field 'ivImg'");
  }

  /**
   * Sets the same eight fields back to null so the holder no longer refers to its views.
   */
  public static void reset(AttentionTeamListAdapter.ViewHolder target) {
    target.tvDate = null;
    target.tvTime = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.loardLayout = null;
    target.timeLayout = null;
    target.ivImg = null;
  }
}
