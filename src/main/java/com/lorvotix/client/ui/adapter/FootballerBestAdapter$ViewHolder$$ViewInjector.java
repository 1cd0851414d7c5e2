/*
 * Binds the seven text views of a FootballerBestAdapter row holder: inject fetches each required
 * view by resource id through the finder, naming the field for error messages, and reset sets all
 * seven back to null.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballerBestAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballerBestAdapter.ViewHolder target,
                            Object source) {
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
    target.wheel = (TextView) finder.findRequiredView(source, R.id.wheel, "field 'wheel'");
    target.league = (TextView) finder.findRequiredView(source, R.id.league, "field 'league'");
    target.endTime = (TextView) finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    // betModel and integral are the views the adapter fills with the row's bet points and bonus.
    target.betModel = (TextView) finder.findRequiredView(source, R.id.bet_model, "field 'betModel'");
    target.integral = (TextView) finder.findRequiredView(source, R.id.integral, "field 'integral'");
  }

  public static void reset(FootballerBestAdapter.ViewHolder target) {
    target.lordName = null;
    target.guestName = null;
    target.wheel = null;
    target.league = null;
    target.endTime = null;
    target.betModel = null;
    target.integral = null;
  }
}
