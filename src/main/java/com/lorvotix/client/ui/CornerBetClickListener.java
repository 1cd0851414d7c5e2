/*
 * Click listener made for one FootballCornerModel and one Status, both captured at construction.
 * On a tap it asks FootballCornerActivity to show the confirm dialog for exactly that pair, which
 * CornerConfirmBetListener later submits.
 */
package com.lorvotix.client.ui;

import android.view.View;

import com.lorvotix.client.model.FootballCornerEntity;
import com.lorvotix.client.model.FootballCornerModel;

class CornerBetClickListener implements View.OnClickListener {
    final FootballCornerActivity activity;
    final FootballCornerModel model;
    final FootballCornerEntity.Status status;

    CornerBetClickListener(FootballCornerActivity activity,FootballCornerModel model,FootballCornerEntity.Status status){
        this.activity=activity;
        this.model=model;
        this.status=status;
    }

    @Override
    public void onClick(View v) {
           activity.showConfirmBetDialog(model,status);
        }
    }
