/*
 * Finds the header's time TextView by id in source and stores it in the holder; reset sets that
 * field back to null.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballCornerAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FootballCornerAdapter.HeadViewHolder target, Object source) {
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
  }

  public static void reset(FootballCornerAdapter.HeadViewHolder target) {
    target.time = null;
  }
}
