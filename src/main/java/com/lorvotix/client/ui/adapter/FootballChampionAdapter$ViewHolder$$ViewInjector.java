/*
 * Looks up the 29 views of one adapter row by resource id and stores each in the matching
 * ViewHolder field, and reset sets the same fields back to null. inject runs once per inflated
 * row, reached from the ViewHolder constructor through ButterKnife.inject, and the adapter then
 * reads these fields on every bind. The fields come in seven kinds: radio button, team name, odds,
 * logo, winner icon, weed icon and layout. Each kind has one view per team column, four columns in
 * all, plus a single group label.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballChampionAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with an error quoting the given
   * field description when the id is absent from the source. A layout missing any of these ids
   * therefore stops the row from being built instead of leaving a null field. The cast after each
   * lookup needs the view in the layout to have the field's type, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.FootballChampionAdapter.ViewHolder target, Object source) {
    View view;
    // The source is the row view passed to the ViewHolder constructor; these first four lookups
    // fill the radio buttons that the adapter checks and enables per column.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.team1, "field 'team1'");
    target.team1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.team2, "field 'team2'");
    target.team2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.team3, "field 'team3'");
    target.team3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.team4, "field 'team4'");
    target.team4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.odds1, "field 'odds1'");
    target.odds1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.odds2, "field 'odds2'");
    target.odds2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.odds3, "field 'odds3'");
    target.odds3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.odds4, "field 'odds4'");
    target.odds4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.team_logo1, "field 'teamLogo1'");
    target.teamLogo1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.team_logo2, "field 'teamLogo2'");
    target.teamLogo2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.team_logo3, "field 'teamLogo3'");
    target.teamLogo3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.team_logo4, "field 'teamLogo4'");
    target.teamLogo4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.winner1, "field 'winner1'");
    target.winner1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.winner2, "field 'winner2'");
    target.winner2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.winner3, "field 'winner3'");
    target.winner3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.winner4, "field 'winner4'");
    target.winner4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.weed1, "field 'weed1'");
    target.weed1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.weed2, "field 'weed2'");
    target.weed2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.weed3, "field 'weed3'");
    target.weed3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.weed4, "field 'weed4'");
    target.weed4 = (ImageView) view;
    // The four layouts are the click targets of the columns; the adapter enables or disables each
    // one together with its radio button.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3'");
    target.layout3 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4'");
    target.layout4 = (RelativeLayout) view;
    // group is a single view, not one per column; it shows the group name of the whole row.
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = (TextView) view;
  }

  /**
   * After reset every field is null, so a holder must not be bound again until inject has run on
   * it.
   */
  public static void reset(com.lorvotix.client.ui.adapter.FootballChampionAdapter.ViewHolder target) {
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.team1 = null;
    target.team2 = null;
    target.team3 = null;
    target.team4 = null;
    target.odds1 = null;
    target.odds2 = null;
    target.odds3 = null;
    target.odds4 = null;
    target.teamLogo1 = null;
    target.teamLogo2 = null;
    target.teamLogo3 = null;
    target.teamLogo4 = null;
    target.winner1 = null;
    target.winner2 = null;
    target.winner3 = null;
    target.winner4 = null;
    target.weed1 = null;
    target.weed2 = null;
    target.weed3 = null;
    target.weed4 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.group = null;
  }
}
