/*
 * Submits the bet from the confirmation dialog, then dismisses it. The status id is sent as the
 * mode, and stake and odds are read from the activity at click time; odds must already be set by
 * showBetDialog, since it is unboxed here.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

import com.lorvotix.client.model.FootballbsEntity;
import com.lorvotix.client.model.FootballbsModel;

class ConfirmBetListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final FootballbsModel model;
    final FootballbsEntity.Status status;
    final Dialog dialog;

    ConfirmBetListener(FootballBSActivity activity, FootballbsModel model, FootballbsEntity.Status status,
                              Dialog dialog) {
        this.activity = activity;
        this.model = model;
        this.status = status;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.placeBet(model.scheduleId, activity.gameId, status.id, activity.betPoints, activity.odds.doubleValue());
        dialog.dismiss();
    }
}
