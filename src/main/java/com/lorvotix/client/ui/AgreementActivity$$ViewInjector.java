/*
 * Binds AgreementActivity's four view fields to views looked up by id in a source through
 * ButterKnife's Finder, and clears them again. findRequiredView fails when an id is absent, and
 * the quoted field name identifies the field in that error.
 */
package com.lorvotix.client.ui;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class AgreementActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.AgreementActivity target, Object source) {
    target.mHeadControlPanel = (com.lorvotix.client.widget.HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mFlLoading = (com.lorvotix.client.widget.LoadingFrameLayout) finder.findRequiredView(source, R.id.v_container, "field 'mFlLoading'");
    target.agreement = (android.widget.TextView) finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to its views.
   */
  public static void reset(com.lorvotix.client.ui.AgreementActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.mFlLoading = null;
    target.agreement = null;
  }
}
