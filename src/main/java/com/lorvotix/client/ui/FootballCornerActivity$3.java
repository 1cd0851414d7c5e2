package com.lorvotix.client.ui;

import android.view.View;

class FootballCornerActivity$3 implements View.OnClickListener {
    final FootballCornerActivity activity;


    FootballCornerActivity$3(FootballCornerActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View v) {
        activity.loadRule();
    }
}
