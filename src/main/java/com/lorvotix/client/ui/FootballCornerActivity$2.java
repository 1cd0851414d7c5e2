package com.lorvotix.client.ui;

import android.view.View;

class FootballCornerActivity$2 implements View.OnClickListener {
    final FootballCornerActivity activity;

    FootballCornerActivity$2(FootballCornerActivity activity){
        this.activity=activity;
    }

@Override
    public void onClick(View v) {
        activity.finish();
    }
}
