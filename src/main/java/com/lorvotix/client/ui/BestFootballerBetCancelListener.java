/*
 * Gives the first bet dialog a cancel listener that does nothing, so cancelling leaves the choice,
 * the balance and the screen as they were.
 */
package com.lorvotix.client.ui;

import android.content.DialogInterface;

/**
 * Cancel listener of the first bet dialog. Cancelling by outside touch or back changes nothing.
 */
class BestFootballerBetCancelListener implements DialogInterface.OnCancelListener {
	final BetFootballerBestActivity activity;

	BestFootballerBetCancelListener(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
	
	@Override
	public void onCancel(DialogInterface dialoginterface) {
		;
	}
}
