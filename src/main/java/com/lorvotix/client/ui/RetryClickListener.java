/*
 * Reloads page one with the loading overlay when the loading frame's retry button is tapped after
 * an error.
 */
package com.lorvotix.client.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final FootballBSActivity activity;

    RetryClickListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBets(1, true);
    }
}
