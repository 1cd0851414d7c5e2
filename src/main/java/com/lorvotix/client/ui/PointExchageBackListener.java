package com.lorvotix.client.ui;

import android.view.View;

class PointExchageActivity$1 implements View.OnClickListener {

  final PointExchageActivity activity;

  PointExchageActivity$1(PointExchageActivity pointexchageactivity1) {
    activity = pointexchageactivity1;
  }

  /**
   * The back button closes the exchange screen.
   */
  public void onClick(View view) {
    activity.finish();
  }
}
