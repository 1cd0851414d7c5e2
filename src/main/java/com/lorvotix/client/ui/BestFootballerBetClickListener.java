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
	final String selectionNumber;
	final int points;

	/**
	 * The field named points carries the player id through to showConfirmBetDialog.
	 */
	BestFootballerBetClickListener(BetFootballerBestActivity betFootballerBestActivity, String selection, String selectionNumber, int points) {
		activity = betFootballerBestActivity;
		this.selection = selection;
		this.selectionNumber = selectionNumber;
		this.points = points;
	}
	
	@Override
	public void onClick(View view) {
		if (activity.betData.points > 500) {
			activity.showConfirmBetDialog(selection, selectionNumber, points);
		} else {
			UIUtils.showToast("积分不足500，无法完成投注!");
		}
	}
}
