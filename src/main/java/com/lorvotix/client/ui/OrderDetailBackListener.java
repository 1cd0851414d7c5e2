/*
 * Click listener that finishes OrderDetailActivity on each tap, ignoring which view was tapped.
 */
package com.lorvotix.client.ui;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {

  final OrderDetailActivity activity;

  OrderDetailBackListener(OrderDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * The back button closes the order screen.
   */
  public void onClick(View view) {
    activity.finish();
  }
}
