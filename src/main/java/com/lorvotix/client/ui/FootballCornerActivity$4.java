package com.lorvotix.client.ui;

import android.view.View;

class FootballCornerActivity$4 implements View.OnClickListener {
    final FootballCornerActivity activity;

    FootballCornerActivity$4(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(1, true);
    }
}
