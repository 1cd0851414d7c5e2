package com.lorvotix.client.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Binds the name, ranking, earnings and points TextViews and the row's LinearLayout to a
 * HonourListAdapter.ViewHolder through ButterKnife's Finder; reset nulls the same five fields.
 */
public class HonourListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.HonourListAdapter.ViewHolder target, Object source) {
    target.name = (TextView) finder.findRequiredView(source, R.id.name, "field 'name'");
    target.ranking = (TextView) finder.findRequiredView(source, R.id.ranking, "field 'ranking'");
    target.earnings = (TextView) finder.findRequiredView(source, R.id.earnings, "field 'earnings'");
    target.points = (TextView) finder.findRequiredView(source, R.id.points, "field 'points'");
    // The layout field is found under the id layout, so that id must be a LinearLayout or the cast
    // fails.
    target.honourLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout, "field 'honourLayout'");
  }

  public static void reset(com.lorvotix.client.ui.adapter.HonourListAdapter.ViewHolder target) {
    target.name = null;
    target.ranking = null;
    target.earnings = null;
    target.points = null;
    target.honourLayout = null;
  }
}
