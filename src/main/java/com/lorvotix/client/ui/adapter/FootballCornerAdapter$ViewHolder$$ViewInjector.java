/*
 * Connects a list row holder to its layout. inject looks up each of the 29 views by id in source
 * and stores it in the matching field, casting it to TextView or RadioButton where the field needs
 * that type. reset sets every field back to null. The field names and ids come in triples: text,
 * line and odds for each of the six options, after the five header texts and six buttons.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballCornerAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when source has no view with that
   * id, so every id listed here must exist in the row layout.
   */
  public static void inject(ButterKnife.Finder finder, FootballCornerAdapter.ViewHolder target, Object source) {
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
    target.wheel = (TextView) finder.findRequiredView(source, R.id.wheel, "field 'wheel'");
    target.league = (TextView) finder.findRequiredView(source, R.id.league, "field 'league'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.rb1 = (RadioButton) finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb2 = (RadioButton) finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb3 = (RadioButton) finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb4 = (RadioButton) finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb5 = (RadioButton) finder.findRequiredView(source, R.id.rb5, "field 'rb5'");
    target.rb6 = (RadioButton) finder.findRequiredView(source, R.id.rb6, "field 'rb6'");
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
    // The line fields are declared as plain View, so no cast is needed; the adapter only changes
    // their background.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.odds = (TextView) finder.findRequiredView(source, R.id.odds, "field 'odds'");
    target.text2 = (TextView) finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.odds2 = (TextView) finder.findRequiredView(source, R.id.odds2, "field 'odds2'");
    target.text3 = (TextView) finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.odds3 = (TextView) finder.findRequiredView(source, R.id.odds3, "field 'odds3'");
    target.text4 = (TextView) finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.line4 = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.odds4 = (TextView) finder.findRequiredView(source, R.id.odds4, "field 'odds4'");
    target.text5 = (TextView) finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.line5 = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.odds5 = (TextView) finder.findRequiredView(source, R.id.odds5, "field 'odds5'");
    target.text6 = (TextView) finder.findRequiredView(source, R.id.text6, "field 'text6'");
    target.line6 = finder.findRequiredView(source, R.id.line6, "field 'line6'");
    target.odds6 = (TextView) finder.findRequiredView(source, R.id.odds6, "field 'odds6'");
  }

  /**
   * Clears each reference that inject set, in the same order, so the holder no longer keeps the
   * row's views.
   */
  public static void reset(FootballCornerAdapter.ViewHolder target) {
    target.lordName = null;
    target.guestName = null;
    target.wheel = null;
    target.league = null;
    target.endTime = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;
    target.text = null;
    target.line = null;
    target.odds = null;
    target.text2 = null;
    target.line2 = null;
    target.odds2 = null;
    target.text3 = null;
    target.line3 = null;
    target.odds3 = null;
    target.text4 = null;
    target.line4 = null;
    target.odds4 = null;
    target.text5 = null;
    target.line5 = null;
    target.odds5 = null;
    target.text6 = null;
    target.line6 = null;
    target.odds6 = null;
  }
}
