/*
 * Closes the best-footballer bet screen when the back button is pressed, by calling finish with no
 * dialog and nothing saved.
 */
package com.lorvotix.client.ui;

import android.view.View;

/**
 * Back button; closes the screen with no confirmation.
 */
class BestFootballerBackClickListener implements View.OnClickListener {
	final BetFootballerBestActivity activity;

	BestFootballerBackClickListener(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
