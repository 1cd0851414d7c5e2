/*
 * Click listener that hands every tap to BetFootballerBestActivity.loadData, so one tap starts one
 * reload.
 */
package com.lorvotix.client.ui;

import android.view.View;

/**
 * Retry button of the loading view; reloads the match data with the overlay shown.
 */
class BestFootballerRetryClickListener implements View.OnClickListener {
	final BetFootballerBestActivity activity;

	BestFootballerRetryClickListener(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
    
    @Override
    public void onClick(View view)
    {
    	activity.loadData(true);
    }
}
