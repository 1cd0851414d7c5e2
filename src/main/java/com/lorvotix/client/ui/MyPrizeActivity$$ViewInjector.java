/*
 * Binds the five views that MyPrizeActivity needs from its layout into that activity's fields, and
 * clears them again. inject looks up each id through the ButterKnife Finder against the source and
 * casts it to the field's type, passing the field name for the failure message. reset nulls the
 * same five fields.
 */
package com.lorvotix.client.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class MyPrizeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPrizeActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.mLoadingFrameLayout = (LoadingFrameLayout) finder.findRequiredView(source, R.id.v_container, "field 'mLoadingFrameLayout'");
    target.listView = (ScrollToFooterLoadMoreListView) finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.nodataTv = (TextView) finder.findRequiredView(source, R.id.nodata, "field 'nodataTv'");
  }

  /**
   * Clears the same fields that inject fills; a view added to inject needs a matching line here.
   */
  public static void reset(MyPrizeActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.mLoadingFrameLayout = null;
    target.listView = null;
    target.nodataTv = null;
  }
}
