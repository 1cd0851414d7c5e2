/*
 * Dismisses the confirmation dialog when its close button is pressed; no request is made and no
 * state changes.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the confirmation dialog; dismisses it without placing a bet.
 */
class BestFootballerConfirmDialogCloseListener implements android.view.View.OnClickListener {
	final BetFootballerBestActivity activity;
    final Dialog mDialog;
	
	BestFootballerConfirmDialogCloseListener(BetFootballerBestActivity betFootballerBestActivity, Dialog mDialog) {
		activity = betFootballerBestActivity;
        this.mDialog = mDialog;
	}
	
	@Override
	public void onClick(View view) {
		mDialog.dismiss();
	}
}
