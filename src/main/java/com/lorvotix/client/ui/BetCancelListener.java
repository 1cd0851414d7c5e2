/*
 * Resets the stake to the 100-point minimum and clears the expected win when the bet dialog is
 * cancelled by back press or an outside touch.
 */
package com.lorvotix.client.ui;

import android.content.DialogInterface;

class BetCancelListener implements DialogInterface.OnCancelListener {

    final FootballBSActivity activity;

    BetCancelListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.betPoints = 100;
        activity.winPoints = 0;
    }
}
