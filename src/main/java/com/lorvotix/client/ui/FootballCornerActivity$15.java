package com.lorvotix.client.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class FootballCornerActivity$15 implements View.OnClickListener {
    final FootballCornerActivity activity;

    FootballCornerActivity$15(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.points = activity.points - 100;
        Message message = new Message();
        message.what = 0;
        Bundle bundle = new Bundle();
        bundle.putInt("count", activity.points);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }

}
