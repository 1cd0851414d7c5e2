/*
 * Closes the PointExchageActivity it was built with whenever the view it is attached to gets a
 * click.
 */
package com.lorvotix.client.ui;

import android.view.View;

class PointExchageBackListener implements View.OnClickListener {

  final PointExchageActivity activity;

  PointExchageBackListener(PointExchageActivity activity) {
    this.activity = activity;
  }

  /**
   * The back button closes the exchange screen.
   */
  public void onClick(View view) {
    activity.finish();
  }
}
