/*
 * Binds a TeamListAdapter.ViewHolder to a team row: inject finds the name TextView, the
 * follow-area RelativeLayout and the follow-icon ImageView by id and stores them, and reset nulls
 * all three.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class TeamListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    // In TeamListAdapter.getView, accentionLayout gets the click listener and accention shows the
    // follow icon.
    view = finder.findRequiredView(source, R.id.accention_layout, "field 'accentionLayout'");
    target.accentionLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.accention, "field 'accention'");
    target.accention = (ImageView) view;
  }

  public static void reset(TeamListAdapter.ViewHolder target) {
    target.name = null;
    target.accentionLayout = null;
    target.accention = null;
  }
}
