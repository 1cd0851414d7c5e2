package com.lorvotix.client.ui;

import android.view.View;

/**
 * Retry button of the loading view; reloads the match data with the overlay shown.
 */
class BetFootballerBestActivity$3 implements View.OnClickListener {
	final BetFootballerBestActivity activity;

	BetFootballerBestActivity$3(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
    
    @Override
    public void onClick(View view)
    {
    	activity.loadData(true);
    }
}
