package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Looks up the time TextView in the source through ButterKnife's Finder and assigns it to the
 * HeadViewHolder; reset drops that reference again.
 */
public class FootballspfAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballspfAdapter.HeadViewHolder target, Object source) {
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
  }

  public static void reset(FootballspfAdapter.HeadViewHolder target) {
    target.time = null;
  }
}
