/*
 * Checks each stake change made in the stake dialog of FootballChampionActivity and writes the
 * result back into that activity's fields and views. The dialog's plus and minus buttons change
 * betPoints, then send message 0 carrying the new value under "count". This handler keeps the
 * stake between 100 and the balance in points, toggles the two buttons and their styles, and
 * refreshes the expected win and the remaining balance. It relies on showBetDialog having assigned
 * the buttons and text views first.
 */
package com.lorvotix.client.ui;

import android.os.Handler;
import android.os.Message;

import com.lorvotix.client.R;
import com.lorvotix.client.utils.UIUtils;

class BetCountHandler extends Handler {
	final FootballChampionActivity activity;

	BetCountHandler(FootballChampionActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.betPoints = msg.getData().getInt("count");
			if (activity.betPoints == 100) {
				activity.decreaseButton.setClickable(false);
				activity.selectCountButton.setText(String.valueOf(activity.betPoints));
				// Rounds to hundredths and then integer division drops them: a stake of 200 at
				// odds 1.855 gives round(37100.0) = 37100, and 37100 / 100 = 371.
				activity.winPoints = (int) Math.round(activity.betPoints * activity.odds * 100) / 100;
				activity.winPointsView.setText(String.valueOf(activity.winPoints));
				UIUtils.showToast("积分不能少于100！");
				activity.decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line2);
				activity.plusButton.setClickable(true);
				activity.plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
			} else if (activity.betPoints > 100 && activity.betPoints <= activity.points) {
				activity.selectCountButton.setText(String.valueOf(activity.betPoints));
				activity.winPoints = (int) Math.round(activity.betPoints * activity.odds * 100) / 100;
				activity.winPointsView.setText(String.valueOf(activity.winPoints));

				activity.decreaseButton.setClickable(true);
				activity.plusButton.setClickable(true);
				activity.decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line);
				activity.plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
			}
			// Runs after both branches above, so a plus step that passes the balance is undone:
			// with points 350, a stake of 300 plus 100 gives 400, which drops back to 300 with
			// plus disabled.
			if (activity.betPoints > activity.points) {
				activity.plusButton.setClickable(false);
				activity.betPoints -= 100;
				activity.selectCountButton.setText(String.valueOf(activity.betPoints));
				activity.winPoints = (int) Math.round(activity.betPoints * activity.odds * 100) / 100;
				activity.winPointsView.setText(String.valueOf(activity.winPoints));
				UIUtils.showToast("你的积分已达上限！");
				activity.plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line2);
			}
			activity.pointsView.setText(String.valueOf(activity.points
					- activity.betPoints));

			break;

		}
		;
	}
}
