/*
 * Binds the four text views of a FootballerAdapter row holder by resource id through the finder.
 * Each lookup is required and named after its field for error messages, and reset sets all four
 * fields back to null.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FootballerAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FootballerAdapter.ViewHolder target, Object source) {
    target.lordNumber = (TextView) finder.findRequiredView(source, R.id.lord_number, "field 'lordNumber'");
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestNumber = (TextView) finder.findRequiredView(source, R.id.guest_number, "field 'guestNumber'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
  }

  public static void reset(FootballerAdapter.ViewHolder target) {
    target.lordNumber = null;
    target.lordName = null;
    target.guestNumber = null;
    target.guestName = null;
  }
}
