/*
 * Closes the award dialog when its confirm button is tapped; the activity reference is kept, but
 * the click only dismisses the dialog.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

class AwardDialogDismissListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final Dialog dialog;

    AwardDialogDismissListener(FootballBSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
