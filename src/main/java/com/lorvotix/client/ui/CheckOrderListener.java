/*
 * Dismisses the bet-success dialog and opens the detail screen for the bet just placed, passing
 * the betId that PlaceBetResponseHandler stored under the key-betid extra.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CheckOrderListener implements View.OnClickListener {

    final FootballBSActivity activity;
    final Dialog dialog;

    CheckOrderListener(FootballBSActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, LotteryDetailActivity.class);
        intent.putExtra("key-betid", activity.betId);
        activity.startActivity(intent);
    }
}
