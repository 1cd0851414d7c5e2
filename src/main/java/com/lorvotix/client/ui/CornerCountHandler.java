/*
 * Handler that applies a new stake, sent by the plus and minus listeners as message 0 with the
 * value under count. It writes betCount, shows it on selectCountButton and recomputes winPoints as
 * betCount times odds, cut to an int. It also toggles the plus and minus buttons so the stake
 * stays between 100 and the activity's points.
 */
package com.lorvotix.client.ui;

import android.os.Handler;
import android.os.Message;

import com.lorvotix.client.utils.UIUtils;

class CornerCountHandler extends Handler {
    final FootballCornerActivity activity;

    CornerCountHandler(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.betCount = msg.getData().getInt("count");

                // At exactly 100 the minus button is locked and a toast is shown; a count below
                // 100 matches neither branch, so only betCount is written.
                if (activity.betCount == 100) {
                    activity.decreaseButton.setClickable(false);
                    activity.selectCountButton.setText(String.valueOf(activity.betCount));
                    // For example, betCount 300 at odds 1.85 gives 555.0, stored as 555; the cast
                    // drops any fraction.
                    activity.winPoints = (int) (activity.betCount * activity.odds);
                    activity.winPointsView.setText(String.valueOf(activity.winPoints));
                    UIUtils.showToast("积分不能少于100！");
                } else if (activity.betCount > 100 && activity.betCount <= activity.points) {
                    activity.selectCountButton.setText(String.valueOf(activity.betCount));
                    activity.winPoints = (int) (activity.betCount * activity.odds);
                    activity.winPointsView.setText(String.valueOf(activity.winPoints));
                    activity.decreaseButton.setClickable(true);
                    activity.plusButton.setClickable(true);
                }

                // This check runs after the chain above, so an overshoot steps back one 100 and
                // locks plus; with points 450, a count of 500 returns to 400.
                if (activity.betCount > activity.points) {
                    activity.plusButton.setClickable(false);
                    activity.betCount = activity.betCount - 100;
                    activity.selectCountButton.setText(String.valueOf(activity.betCount));
                    activity.winPoints = (int) (activity.betCount * activity.odds);
                    activity.winPointsView.setText(String.valueOf(activity.winPoints));
                    UIUtils.showToast("你的积分已达上限！");
                }

                break;
        }
    }

}
