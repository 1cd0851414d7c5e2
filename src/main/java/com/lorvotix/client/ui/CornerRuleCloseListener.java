/*
 * Close button of the rule dialog. It dismisses only the Dialog captured at construction and
 * leaves the bets list as it was.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

class CornerRuleCloseListener implements View.OnClickListener {
    final FootballCornerActivity activity;
    final Dialog dialog;

    CornerRuleCloseListener(FootballCornerActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
