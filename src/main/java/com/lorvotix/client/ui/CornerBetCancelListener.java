/*
 * Cancel listener for the bet dialog. It puts betCount back to 100, the minimum CornerCountHandler
 * enforces, and zeroes winPoints, so the next dialog starts from that stake.
 */
package com.lorvotix.client.ui;

import android.content.DialogInterface;

class CornerBetCancelListener implements DialogInterface.OnCancelListener {
    final FootballCornerActivity activity;

    CornerBetCancelListener(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.betCount = 100;
        activity.winPoints = 0;
    }
}
