/*
 * Opens the confirmation dialog for the match and option chosen in the bet dialog; the stake and
 * odds it shows are read from the activity when it opens, not captured here.
 */
package com.lorvotix.client.ui;

import android.view.View;

import com.lorvotix.client.model.FootballbsEntity;
import com.lorvotix.client.model.FootballbsModel;

class BetClickListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final FootballbsModel model;
    final FootballbsEntity.Status status;

    BetClickListener(FootballBSActivity activity, FootballbsModel model,
                            FootballbsEntity.Status status) {
        this.activity = activity;
        this.model = model;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmBetDialog(model, status);
    }
}
