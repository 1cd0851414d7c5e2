/*
 * Dismisses the bet confirmation dialog without placing a bet; the bet dialog beneath it and the
 * chosen stake stay as they were.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final Dialog dialog;

    ConfirmDialogCloseListener(FootballBSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
