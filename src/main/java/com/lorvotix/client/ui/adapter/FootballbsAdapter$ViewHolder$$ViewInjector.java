/*
 * Fills and clears the thirteen view fields of a FootballbsAdapter row holder. inject fetches each
 * view from source through the finder by its resource id, and reset sets every one of those fields
 * back to null so the holder no longer refers to the views.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballbsAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballbsAdapter.ViewHolder target, Object source) {
    // Every lookup is required and carries the field's name, so a layout that lacks one of these
    // ids fails with a message naming the field rather than leaving it null.
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
    target.wheel = (TextView) finder.findRequiredView(source, R.id.wheel, "field 'wheel'");
    target.league = (TextView) finder.findRequiredView(source, R.id.league, "field 'league'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.bigRb = (RadioButton) finder.findRequiredView(source, R.id.big_rb, "field 'bigRb'");
    target.smallRb = (RadioButton) finder.findRequiredView(source, R.id.small_rb, "field 'smallRb'");
    target.bigText = (TextView) finder.findRequiredView(source, R.id.big_text, "field 'bigText'");
    // line and line2 stay plain View objects with no cast, because the adapter only changes their
    // background colour.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.bigOdds = (TextView) finder.findRequiredView(source, R.id.big_odds, "field 'bigOdds'");
    target.smallText = (TextView) finder.findRequiredView(source, R.id.small_text, "field 'smallText'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.smallOdds = (TextView) finder.findRequiredView(source, R.id.small_odds, "field 'smallOdds'");
  }

  public static void reset(FootballbsAdapter.ViewHolder target) {
    target.lordName = null;
    target.guestName = null;
    target.wheel = null;
    target.league = null;
    target.endTime = null;
    target.bigRb = null;
    target.smallRb = null;
    target.bigText = null;
    target.line = null;
    target.bigOdds = null;
    target.smallText = null;
    target.line2 = null;
    target.smallOdds = null;
  }
}
