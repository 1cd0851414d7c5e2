/*
 * Binds the header row holder's time field to the TextView with id time in the given source, and
 * reset sets that field back to null so the holder no longer refers to the view.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballChampionAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.FootballChampionAdapter.HeadViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
  }

  public static void reset(com.lorvotix.client.ui.adapter.FootballChampionAdapter.HeadViewHolder target) {
    target.time = null;
  }
}
