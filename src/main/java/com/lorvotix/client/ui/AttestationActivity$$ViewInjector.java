/*
 * Binds AttestationActivity's header, back button, name and ID-card inputs, and commit button to
 * views found by id in a source through ButterKnife's Finder, and nulls them again on reset. Each
 * lookup is required, so a missing id fails binding and names the field in the error.
 */
package com.lorvotix.client.ui;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class AttestationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.AttestationActivity target, Object source) {
    target.mHeadControlPanel = (com.lorvotix.client.widget.HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.attestationName = (android.widget.EditText) finder.findRequiredView(source, R.id.attestation_name, "field 'attestationName'");
    target.attestationIdcard = (android.widget.EditText) finder.findRequiredView(source, R.id.attestation_idcard, "field 'attestationIdcard'");
    target.commitBtn = (android.widget.Button) finder.findRequiredView(source, R.id.commit, "field 'commitBtn'");
  }

  /**
   * Clears all five bound fields so the activity stops referencing its views.
   */
  public static void reset(com.lorvotix.client.ui.AttestationActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.attestationName = null;
    target.attestationIdcard = null;
    target.commitBtn = null;
  }
}
