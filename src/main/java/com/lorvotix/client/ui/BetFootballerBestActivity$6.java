package com.lorvotix.client.ui;

import android.content.DialogInterface;

/**
 * Cancel listener of the first bet dialog. Cancelling by outside touch or back changes nothing.
 */
class BetFootballerBestActivity$6 implements DialogInterface.OnCancelListener {
	final BetFootballerBestActivity activity;

	BetFootballerBestActivity$6(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
	
	@Override
	public void onCancel(DialogInterface dialoginterface) {
		;
	}
}
