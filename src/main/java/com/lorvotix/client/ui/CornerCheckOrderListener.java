/*
 * Click listener that closes its dialog and opens LotteryDetailActivity for the bet id that
 * CornerPlaceBetResponseHandler stored in activity.betId.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class CornerCheckOrderListener implements View.OnClickListener {
    final FootballCornerActivity activity;
    final Dialog dialog;

    CornerCheckOrderListener(FootballCornerActivity activity,Dialog dialog){
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, LotteryDetailActivity.class);
        // betId is 0 when the place-bet reply carried no data object.
        intent.putExtra("key-betid", activity.betId);
        activity.startActivity(intent);
    }

}
