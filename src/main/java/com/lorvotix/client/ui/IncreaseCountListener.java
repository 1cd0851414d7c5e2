/*
 * Raises the stake by 100 and posts the new value to the activity's CountHandler as a what-0
 * message with a count extra; the handler, not this listener, undoes a step that exceeds the
 * balance.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class IncreaseCountListener implements View.OnClickListener {

    final FootballBSActivity activity;

    IncreaseCountListener(FootballBSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int betPoints = activity.betPoints;
        activity.betPoints = betPoints + 100;
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("count", activity.betPoints);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }
}
