/*
 * Dismisses the bet-success dialog and then finishes the activity, so the user leaves this screen
 * instead of returning to the match list.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

class ContinueBetListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final Dialog dialog;

    ContinueBetListener(FootballBSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
