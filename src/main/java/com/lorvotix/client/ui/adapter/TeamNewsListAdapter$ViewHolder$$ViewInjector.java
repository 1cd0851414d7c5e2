/*
 * Binds a TeamNewsListAdapter.ViewHolder to a news row: inject finds four views by id in source
 * and casts them into the holder fields, and reset nulls them.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class TeamNewsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamNewsListAdapter.ViewHolder target, Object source) {
    View view;
    // The ids keep the names tv_date and tv_time while the fields are tvTitle and tvDescribe; the
    // quoted text names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvDescribe'");
    target.tvDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'ivImg'");
    target.ivImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  public static void reset(TeamNewsListAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvDescribe = null;
    target.ivImg = null;
    target.tvCount = null;
  }
}
