/*
 * Binds and unbinds the header holder's single time field: inject looks up the required time view
 * in source by its resource id, and reset sets the field back to null.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballbsAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballbsAdapter.HeadViewHolder target, Object source) {
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
  }

  public static void reset(FootballbsAdapter.HeadViewHolder target) {
    target.time = null;
  }
}
