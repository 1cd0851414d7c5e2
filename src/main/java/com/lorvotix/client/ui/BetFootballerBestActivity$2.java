package com.lorvotix.client.ui;

import android.view.View;

/**
 * Rules link. Each tap issues a new rules request.
 */
class BetFootballerBestActivity$2 implements View.OnClickListener {
	final BetFootballerBestActivity activity;

	BetFootballerBestActivity$2(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
    
    @Override
    public void onClick(View view)
    {
    	activity.loadRules();
    }
}
