/*
 * Dismisses the rules dialog when its close button is tapped; nothing else in the activity
 * changes.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

class RuleCloseListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final Dialog dialog;

    RuleCloseListener(FootballBSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
