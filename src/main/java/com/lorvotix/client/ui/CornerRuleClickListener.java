/*
 * Click listener that asks FootballCornerActivity for its rules; each tap calls loadRule once.
 */
package com.lorvotix.client.ui;

import android.view.View;

class CornerRuleClickListener implements View.OnClickListener {
    final FootballCornerActivity activity;


    CornerRuleClickListener(FootballCornerActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View v) {
        activity.loadRule();
    }
}
