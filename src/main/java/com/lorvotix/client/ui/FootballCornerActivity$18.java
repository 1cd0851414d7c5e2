package com.lorvotix.client.ui;

import android.content.DialogInterface;

class FootballCornerActivity$18 implements DialogInterface.OnCancelListener {
    final FootballCornerActivity activity;

    FootballCornerActivity$18(FootballCornerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.betCount = 100;
        activity.winPoints = 0;
    }
}
