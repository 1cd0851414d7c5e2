/*
 * Plus button. It raises activity.betCount by 100 and hands the value to countHandler as message
 * 0; if the raise passes the activity's points, the handler takes the 100 back.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class CornerIncreaseCountListener implements View.OnClickListener {
    final FootballCornerActivity activity;

    CornerIncreaseCountListener(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // betCount is changed before the message is sent, so the handler checks the raised value.
        activity.betCount = activity.betCount + 100;
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("count", activity.betCount);
        message.setData(bundle);
        activity.countHandler.sendMessage(message);
    }
}
