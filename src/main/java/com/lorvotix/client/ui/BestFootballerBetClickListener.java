/*
 * Guards the step from the first bet dialog to the confirmation dialog by checking the user's
 * points again when the bet button is pressed.
 */
package com.lorvotix.client.ui;

import android.view.View;

import com.lorvotix.client.utils.UIUtils;

/**
 * Bet button of the first dialog. It checks the balance again, since a reload may have replaced
 * betData while the dialog was open, then opens the confirmation.
 */
class BestFootballerBetClickListener implements View.OnClickListener {
	final BetFootballerBestActivity activity;
	final String selection;
	final String playerName;
	final int playerId;

	BestFootballerBetClickListener(BetFootballerBestActivity betFootballerBestActivity, String selection, String playerName, int playerId) {
		activity = betFootballerBestActivity;
		this.selection = selection;
		this.playerName = playerName;
		this.playerId = playerId;
	}
	
	@Override
	public void onClick(View view) {
		// The check is strict: 501 points pass, while exactly 500 shows the shortage toast and no
		// confirmation opens. selection, playerName and playerId are passed on unchanged.
		if (activity.betData.points > 500) {
			activity.showConfirmBetDialog(selection, playerName, playerId);
		} else {
			UIUtils.showToast("积分不足500，无法完成投注!");
		}
	}
}
