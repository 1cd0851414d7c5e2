/*
 * Confirm button of the bet dialog. It submits a bet built from the captured model's scheduleId
 * and the status id, together with the activity's current gameId, betCount and odds, then closes
 * the dialog.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

import com.lorvotix.client.model.FootballCornerEntity;
import com.lorvotix.client.model.FootballCornerModel;

class CornerConfirmBetListener implements View.OnClickListener {
    final FootballCornerActivity activity;
    final FootballCornerModel model;
    final FootballCornerEntity.Status status;
    final Dialog dialog;

    CornerConfirmBetListener(FootballCornerActivity activity,FootballCornerModel model,FootballCornerEntity.Status status,Dialog dialog){
        this.activity=activity;
        this.model=model;
        this.status=status;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // betCount and odds are read at tap time, so the stake last set through CornerCountHandler
        // is the one submitted.
        activity.submitBet(model.scheduleId, activity.gameId, status.id, activity.betCount, activity.odds);
        dialog.dismiss();
    }
}
