/*
 * Leads from the bet success dialog to LotteryDetailActivity for the bet just placed, closing the
 * dialog first.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * "Check order" on the success dialog. It closes the dialog and opens the order details for the
 * bet just placed, using the id saved from the bet response.
 */
class BestFootballerCheckOrderListener implements android.view.View.OnClickListener {
	final BetFootballerBestActivity activity;
	final Dialog dialog;

	BestFootballerCheckOrderListener(BetFootballerBestActivity betFootballerBestActivity, Dialog dialog) {
		activity = betFootballerBestActivity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		Intent intent = new Intent(activity, LotteryDetailActivity.class);
		// betId is set by the response handler before the success dialog appears. It is passed
		// under "key-betid" and is 0 when the reply carried no id.
		intent.putExtra("key-betid", activity.betId);
		activity.startActivity(intent);
	}
}
