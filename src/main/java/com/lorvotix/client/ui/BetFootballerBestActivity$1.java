package com.lorvotix.client.ui;

import android.view.View;

/**
 * Back button; closes the screen with no confirmation.
 */
class BetFootballerBestActivity$1 implements View.OnClickListener {
	final BetFootballerBestActivity activity;

	BetFootballerBestActivity$1(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
