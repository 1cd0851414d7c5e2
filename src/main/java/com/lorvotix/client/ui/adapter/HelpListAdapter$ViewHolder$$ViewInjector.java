package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Binds the title and message TextViews of a HelpListAdapter row to its ViewHolder through
 * ButterKnife's Finder; reset sets both back to null so the holder drops its views.
 */
public class HelpListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.HelpListAdapter.ViewHolder target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.message = (TextView) finder.findRequiredView(source, R.id.message, "field 'message'");
  }

  public static void reset(com.lorvotix.client.ui.adapter.HelpListAdapter.ViewHolder target) {
    target.title = null;
    target.message = null;
  }
}
