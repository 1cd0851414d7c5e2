/*
 * Binds the three views that MainActivity uses to its fields by resource id, and clears them
 * again. inject fills the bottom panel, head panel and tab indicator fields through the
 * ButterKnife finder, and reset sets each field back to null.
 */
package com.lorvotix.client.ui;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Field injector for {@link com.lorvotix.client.ui.MainActivity}
 */
public class MainActivity$$ViewInjector {

  /**
   * findRequiredView fails if the id is absent rather than returning null, so each lookup passes
   * the field's name for the error text.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.MainActivity target, Object source) {
    target.mBottomControlPanel = (com.lorvotix.client.widget.BottomControlPanel) finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomControlPanel'");
    target.mHeadControlPanel = (com.lorvotix.client.widget.HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.mIOSTabIndicator = (com.lorvotix.client.widget.IOSTabIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIOSTabIndicator'");
  }

  public static void reset(com.lorvotix.client.ui.MainActivity target) {
    target.mBottomControlPanel = null;
    target.mHeadControlPanel = null;
    target.mIOSTabIndicator = null;
  }
}
