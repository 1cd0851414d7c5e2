package com.lorvotix.client.ui;

import android.view.View;

class OrderDetailActivity$1 implements View.OnClickListener {

  final OrderDetailActivity activity;

  OrderDetailActivity$1(OrderDetailActivity activity1) {
    activity = activity1;
  }

  /**
   * The back button closes the order screen.
   */
  public void onClick(View view) {
    activity.finish();
  }
}
