package com.lorvotix.client.ui.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Binds every FootballspfAdapter.ViewHolder field to its view in the source through ButterKnife's
 * Finder, and reset sets each of them back to null. findRequiredView fails with the quoted field
 * name when the layout lacks an id, so a row layout must contain every id used here. The holder
 * covers the two team names, wheel, league and end time, the win, flat and lose radio buttons with
 * their text and odds, and three separator lines.
 */
public class FootballspfAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballspfAdapter.ViewHolder target, Object source) {
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
    target.wheel = (TextView) finder.findRequiredView(source, R.id.wheel, "field 'wheel'");
    target.league = (TextView) finder.findRequiredView(source, R.id.league, "field 'league'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.winRb = (RadioButton) finder.findRequiredView(source, R.id.win_rb, "field 'winRb'");
    target.flatRb = (RadioButton) finder.findRequiredView(source, R.id.flat_rb, "field 'flatRb'");
    target.loseRb = (RadioButton) finder.findRequiredView(source, R.id.lose_rb, "field 'loseRb'");
    target.winText = (TextView) finder.findRequiredView(source, R.id.win_text, "field 'winText'");
    // The three separator lines are kept as plain View, so no cast is applied to them.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.winOdds = (TextView) finder.findRequiredView(source, R.id.win_odds, "field 'winOdds'");
    target.flatText = (TextView) finder.findRequiredView(source, R.id.flat_text, "field 'flatText'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.flatOdds = (TextView) finder.findRequiredView(source, R.id.flat_odds, "field 'flatOdds'");
    target.loseText = (TextView) finder.findRequiredView(source, R.id.lose_text, "field 'loseText'");
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.loseOdds = (TextView) finder.findRequiredView(source, R.id.lose_odds, "field 'loseOdds'");
  }

  /**
   * Clears exactly the fields inject sets, so after a reset the holder keeps no views.
   */
  public static void reset(FootballspfAdapter.ViewHolder target) {
    target.lordName = null;
    target.guestName = null;
    target.wheel = null;
    target.league = null;
    target.endTime = null;
    target.winRb = null;
    target.flatRb = null;
    target.loseRb = null;
    target.winText = null;
    target.line = null;
    target.winOdds = null;
    target.flatText = null;
    target.line2 = null;
    target.flatOdds = null;
    target.loseText = null;
    target.line3 = null;
    target.loseOdds = null;
  }
}
