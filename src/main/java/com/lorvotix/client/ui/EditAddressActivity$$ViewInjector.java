/*
 * Binds the EditAddressActivity view fields to their layout views by id, and clears them again.
 * inject looks up each id in source through the Finder and fails if a required view is missing,
 * naming the field in the message. reset sets every field back to null so the views are no longer
 * held. The fields and ids here must match the InjectView annotations in EditAddressActivity.
 */
package com.lorvotix.client.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;

public class EditAddressActivity$$ViewInjector {
  /**
   * source is the object the Finder searches, here the activity after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final EditAddressActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.realnameEdit = (EditText) finder.findRequiredView(source, R.id.edit_realname, "field 'realnameEdit'");
    target.phoneEdit = (EditText) finder.findRequiredView(source, R.id.edit_phone, "field 'phoneEdit'");
    target.areaEdit = (EditText) finder.findRequiredView(source, R.id.edit_area, "field 'areaEdit'");
    target.particularEdit = (EditText) finder.findRequiredView(source, R.id.edit_particular, "field 'particularEdit'");
    target.saveBtn = (Button) finder.findRequiredView(source, R.id.save, "field 'saveBtn'");
  }

  /**
   * Every field assigned in inject is cleared here, so a field added to one method must be added
   * to the other.
   */
  public static void reset(EditAddressActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.realnameEdit = null;
    target.phoneEdit = null;
    target.areaEdit = null;
    target.particularEdit = null;
    target.saveBtn = null;
  }
}
