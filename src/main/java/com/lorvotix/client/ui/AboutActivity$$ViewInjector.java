/*
 * Binds AboutActivity's header, back button and version text fields to views by id. It fails with
 * the field's name when a view is missing, so it must run after the layout is set. reset sets the
 * three fields back to null.
 */
package com.lorvotix.client.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.versionText = (TextView) finder.findRequiredView(source, R.id.about_version, "field 'versionText'");
  }

  public static void reset(AboutActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.versionText = null;
  }
}
