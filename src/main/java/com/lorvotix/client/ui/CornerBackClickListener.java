/*
 * Click listener that closes FootballCornerActivity with finish on every tap, whichever view was
 * tapped.
 */
package com.lorvotix.client.ui;

import android.view.View;

class CornerBackClickListener implements View.OnClickListener {
    final FootballCornerActivity activity;

    CornerBackClickListener(FootballCornerActivity activity){
        this.activity=activity;
    }

@Override
    public void onClick(View v) {
        activity.finish();
    }
}
