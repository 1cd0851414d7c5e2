/*
 * A ButterKnife view binder for AddressActivity. inject looks up seven views by id in the given
 * source and stores them in the activity's package-private fields; reset sets those fields back to
 * null.
 */
package com.lorvotix.client.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.swipemenulistview.SwipeMenuListView;

public class
AddressActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing, so the layout must
   * contain all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final AddressActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.rightBtn = (LinearLayout) finder.findRequiredView(source, R.id.right_layout, "field 'rightBtn'");
    target.rightTv = (TextView) finder.findRequiredView(source, R.id.right_title, "field 'rightTv'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mFlLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_container, "field 'mFlLoading'");
    target.listView = (SwipeMenuListView) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.nodataTv = (TextView) finder.findRequiredView(source, R.id.nodata, "field 'nodataTv'");
  }

  /**
   * Drops the view references so they do not outlive the layout.
   */
  public static void reset(AddressActivity target) {
    target.mHeadControlPanel = null;
    target.rightBtn = null;
    target.rightTv = null;
    target.backBtn = null;
    target.mFlLoading = null;
    target.listView = null;
    target.nodataTv = null;
  }
}
