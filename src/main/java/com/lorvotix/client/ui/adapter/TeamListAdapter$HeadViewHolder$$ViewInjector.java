/*
 * Binds a TeamListAdapter.HeadViewHolder to a header view: inject finds the tournament logo
 * ImageView and the name TextView by id and casts them into the holder, while reset nulls both
 * fields.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class TeamListAdapter$HeadViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamListAdapter.HeadViewHolder target, Object source) {
    View view;
    // Fails if tournament_logo is absent or is not an ImageView.
    view = finder.findRequiredView(source, R.id.tournament_logo, "field 'tournamentLogo'");
    target.tournamentLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tournament_name, "field 'tournamentName'");
    target.tournamentName = (TextView) view;
  }

  public static void reset(TeamListAdapter.HeadViewHolder target) {
    target.tournamentLogo = null;
    target.tournamentName = null;
  }
}
