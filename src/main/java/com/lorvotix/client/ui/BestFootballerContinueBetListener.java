/*
 * Ends the bet flow from the success dialog: the dialog is dismissed first, then the bet screen
 * finishes.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

/**
 * "Continue" on the success dialog; closes the dialog and then this screen.
 */
class BestFootballerContinueBetListener implements android.view.View.OnClickListener {
	final BetFootballerBestActivity activity;
	final Dialog dialog;

	BestFootballerContinueBetListener(BetFootballerBestActivity betFootballerBestActivity, Dialog dialog) {
		activity = betFootballerBestActivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}
}
