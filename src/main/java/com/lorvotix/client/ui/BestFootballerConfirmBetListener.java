/*
 * Places the best-footballer bet for the chosen player when the confirmation is accepted.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button. It starts the bet request, then dismisses the dialog; the request result is
 * handled separately from the dialog.
 */
class BestFootballerConfirmBetListener implements android.view.View.OnClickListener {
	final BetFootballerBestActivity activity;
    final int id;
    final Dialog mDialog;

	BestFootballerConfirmBetListener(BetFootballerBestActivity betFootballerBestActivity, int id, Dialog mDialog) {
		activity = betFootballerBestActivity;
        this.id = id;
        this.mDialog = mDialog;
	}
	
	@Override
	public void onClick(View view) {
		// id is the player id given to showConfirmBetDialog; the dialog closes only after the
		// request has been started.
		activity.placeBet(id);
		mDialog.dismiss();
	}
}
