/*
 * Applies a new stake from the plus and minus listeners to the open bet dialog.
 * IncreaseCountListener and DecreaseCountListener change betPoints by 100 and post a what-0
 * message carrying the new value. This handler then clamps the value, recomputes the expected win,
 * enables or disables the two buttons and refreshes the stake and remaining-balance texts held in
 * the activity's fields.
 */
package com.lorvotix.client.ui;

import android.os.Handler;
import android.os.Message;

import com.lorvotix.client.R;
import com.lorvotix.client.utils.UIUtils;

class CountHandler extends Handler {

    final FootballBSActivity activity;

    CountHandler(FootballBSActivity activity) {
        this.activity = activity;
    }

    // Keeps the bet between 100 points and the balance, in steps of 100.
    @Override
    public void handleMessage(Message msg) {
        // Only message 0 is handled; any other what value is ignored.
        switch (msg.what) {
            case 0:
                activity.betPoints = msg.getData().getInt("count");
                // At the 100-point floor the minus button is disabled and greyed and a toast is
                // shown, including when the user has just stepped down to 100.
                if (activity.betPoints == 100) {
                    activity.decreaseButton.setClickable(false);
                    activity.selectCountButton.setText(String.valueOf(activity.betPoints));
                    // Math.round gives a long count of hundredths, and integer division by 100
                    // then drops them; for example, 100 points at odds 1.95 gives 19500 and then
                    // 195.
                    activity.winPoints = (int) Math.round(activity.betPoints * activity.odds * 100) / 100;
                    activity.winPointsView.setText(String.valueOf(activity.winPoints));
                    UIUtils.showToast("积分不能少于100！");
                    activity.decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line2);
                    activity.plusButton.setClickable(true);
                    activity.plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
                } else if (activity.betPoints > 100 &&
                        activity.betPoints <= activity.balancePoints) {
                    activity.selectCountButton.setText(String.valueOf(activity.betPoints));
                    activity.winPoints = (int) Math.round(activity.betPoints * activity.odds * 100) / 100;
                    activity.winPointsView.setText(String.valueOf(activity.winPoints));
                    activity.decreaseButton.setClickable(true);
                    activity.plusButton.setClickable(true);
                    activity.decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line);
                    activity.plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
                }
                // A stake above the balance is stepped back by 100 and plus is disabled; for
                // example, with a balance of 250 and a stake of 200, plus makes 300, which is
                // undone to 200 with a toast.
                if (activity.betPoints > activity.balancePoints) {
                    activity.plusButton.setClickable(false);
                    activity.betPoints -= 100;
                    activity.selectCountButton.setText(String.valueOf(activity.betPoints));
                    activity.winPoints = (int) Math.round(activity.betPoints * activity.odds * 100) / 100;
                    activity.winPointsView.setText(String.valueOf(activity.winPoints));
                    UIUtils.showToast("你的积分已达上限！");
                    activity.plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line2);
                }
                // The remaining balance is shown as balance minus stake, for example 250 - 200 =
                // 50; balancePoints itself is not changed.
                activity.pointsView.setText(String.valueOf(activity.balancePoints - activity.betPoints));
                break;
        }
    }
}
