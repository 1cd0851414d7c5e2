/*
 * Binds the five views of a prize list row into PrizeListAdapter.ViewHolder, and reset sets them
 * back to null. Field names differ from their ids: tv_date fills tvTitle, tv_time fills tvDescribe
 * and img_logo fills ivImg, so a layout change must follow the ids. A missing id fails
 * findRequiredView with that field's name.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class PrizeListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PrizeListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvDescribe'");
    target.tvDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'ivImg'");
    target.ivImg = (ImageView) view;
  }

  public static void reset(PrizeListAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvCount = null;
    target.tvStatus = null;
    target.ivImg = null;
  }
}
