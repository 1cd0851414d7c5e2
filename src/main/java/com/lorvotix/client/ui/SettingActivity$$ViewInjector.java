/*
 * Binds the settings screen's views to the activity's fields and clears them again. inject looks
 * up each view by resource ID in the given source and casts it to the field's type, and reset sets
 * the same eleven fields back to null, so inject must run before any of them are read.
 */
package com.lorvotix.client.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;

public class SettingActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field name when the ID is
   * absent from the source, so a layout missing any of these eleven IDs stops binding at that
   * view. The casts assume the layout declares each ID with a matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.aotumymLayout = (RelativeLayout) finder.findRequiredView(source, R.id.aotunym_layout, "field 'aotumymLayout'");
    target.addrLayout = (RelativeLayout) finder.findRequiredView(source, R.id.addr_layout, "field 'addrLayout'");
    target.clearLayout = (RelativeLayout) finder.findRequiredView(source, R.id.clear_layout, "field 'clearLayout'");
    target.feedbackLayout = (RelativeLayout) finder.findRequiredView(source, R.id.feedback_layout, "field 'feedbackLayout'");
    target.praiseLayout = (RelativeLayout) finder.findRequiredView(source, R.id.praise_layout, "field 'praiseLayout'");
    target.aboutLayout = (RelativeLayout) finder.findRequiredView(source, R.id.about_layout, "field 'aboutLayout'");
    target.aotunymTv = (TextView) finder.findRequiredView(source, R.id.tv_aotunym, "field 'aotunymTv'");
    target.cacheData = (TextView) finder.findRequiredView(source, R.id.cache_data, "field 'cacheData'");
    target.logoutBtn = (Button) finder.findRequiredView(source, R.id.logout, "field 'logoutBtn'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
  }

  /**
   * Sets only the fields that inject filled, so after this call the activity must not touch them
   * until inject runs again.
   */
  public static void reset(SettingActivity target) {
    target.mHeadControlPanel = null;
    target.aotumymLayout = null;
    target.addrLayout = null;
    target.clearLayout = null;
    target.feedbackLayout = null;
    target.praiseLayout = null;
    target.aboutLayout = null;
    target.aotunymTv = null;
    target.cacheData = null;
    target.logoutBtn = null;
    target.backBtn = null;
  }
}
