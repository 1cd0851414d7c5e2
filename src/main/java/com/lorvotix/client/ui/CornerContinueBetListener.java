/*
 * Click listener that dismisses the given dialog and then finishes FootballCornerActivity, so one
 * tap leaves both the dialog and the screen.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

class CornerContinueBetListener implements View.OnClickListener {
    final FootballCornerActivity activity;
    final Dialog dialog;

    CornerContinueBetListener(FootballCornerActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }

}
