/*
 * Retry button listener that restarts the list from page 1, passing true where the swipe refresh
 * passes false.
 */
package com.lorvotix.client.ui;

import android.view.View;

class CornerRetryClickListener implements View.OnClickListener {
    final FootballCornerActivity activity;

    CornerRetryClickListener(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(1, true);
    }
}
