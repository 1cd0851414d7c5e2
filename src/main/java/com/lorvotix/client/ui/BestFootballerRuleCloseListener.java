/*
 * Click listener tied to one rule dialog. The Dialog passed at construction is the only one it
 * dismisses, so each dialog needs its own listener.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of the rule dialog; only dismisses it and leaves the screen state as it was.
 */
class BestFootballerRuleCloseListener implements android.view.View.OnClickListener {
	final BetFootballerBestActivity activity;
	final Dialog dialog;

	BestFootballerRuleCloseListener(BetFootballerBestActivity betFootballerBestActivity, Dialog dialog) {
        activity = betFootballerBestActivity;
        this.dialog = dialog;
    }
	
    @Override
    public void onClick(View view)
    {
    	// Dismissing touches neither the match data nor betData.
    	dialog.dismiss();
    }
}
