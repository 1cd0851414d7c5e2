/*
 * Binds and clears the time field of the FootballerBestAdapter header holder: inject looks up the
 * required time view from source, and reset sets the field to null.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballerBestAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballerBestAdapter.HeadViewHolder target,
                            Object source) {
    target.time = (TextView) finder.findRequiredView(source, R.id.time, "field 'time'");
  }

  public static void reset(FootballerBestAdapter.HeadViewHolder target) {
    target.time = null;
  }
}
