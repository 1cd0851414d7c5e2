/*
 * Finishes the activity when the header's back area is tapped, returning to the previous screen.
 */
package com.lorvotix.client.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final FootballBSActivity activity;

    BackClickListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
