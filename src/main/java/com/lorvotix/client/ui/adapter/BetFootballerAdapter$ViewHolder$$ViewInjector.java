/*
 * Binds the six views of one bet-footballer row to the matching ViewHolder fields, and clears them
 * again in reset. inject runs from the holder's constructor through ButterKnife.inject.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class BetFootballerAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here with the
   * quoted field name in the error instead of leaving a null field. Each cast requires the id to
   * be a TextView or LinearLayout as listed.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.BetFootballerAdapter.ViewHolder target, Object source) {
    target.lordNumber = (TextView) finder.findRequiredView(source, R.id.lord_number, "field 'lordNumber'");
    target.lordName = (TextView) finder.findRequiredView(source, R.id.lord_name, "field 'lordName'");
    target.guestNumber = (TextView) finder.findRequiredView(source, R.id.guest_number, "field 'guestNumber'");
    target.guestName = (TextView) finder.findRequiredView(source, R.id.guest_name, "field 'guestName'");
    target.lordLayout = (LinearLayout) finder.findRequiredView(source, R.id.lord_layout, "field 'lordLayout'");
    target.guestLayout = (LinearLayout) finder.findRequiredView(source, R.id.guest_layout, "field 'guestLayout'");
  }

  /**
   * Drops every view reference, so a holder kept past its row no longer points at the inflated
   * views.
   */
  public static void reset(com.lorvotix.client.ui.adapter.BetFootballerAdapter.ViewHolder target) {
    target.lordNumber = null;
    target.lordName = null;
    target.guestNumber = null;
    target.guestName = null;
    target.lordLayout = null;
    target.guestLayout = null;
  }
}
