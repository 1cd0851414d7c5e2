/*
 * Click listener that ignores which view was tapped and passes straight to the activity's
 * loadRules; it keeps no state of its own.
 */
package com.lorvotix.client.ui;

import android.view.View;

/**
 * Rules link. Each tap issues a new rules request.
 */
class BestFootballerRuleClickListener implements View.OnClickListener {
	final BetFootballerBestActivity activity;

	BestFootballerRuleClickListener(BetFootballerBestActivity betFootballerBestActivity) {
		activity = betFootballerBestActivity;
	}
    
    @Override
    public void onClick(View view)
    {
    	activity.loadRules();
    }
}
