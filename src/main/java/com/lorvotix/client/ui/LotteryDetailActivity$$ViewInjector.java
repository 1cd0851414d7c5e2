/*
 * Binds the ten views of the lottery detail screen onto LotteryDetailActivity fields through the
 * ButterKnife Finder, and clears them again. inject resolves each resource id in the given source,
 * fails with a message naming the field when one is absent, and casts the view to the field's
 * type: the header panel, the back button and eight TextViews. reset sets the same fields to null
 * so the activity stops referring to its views. The two field lists have to be changed together.
 */
package com.lorvotix.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;

public class LotteryDetailActivity$$ViewInjector {
    /**
     * Each lookup is independent and writes only its own field, so the binding order has no effect
     * on the result.
     */
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.LotteryDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
        target.mHeadControlPanel = (HeadControlPanel) view;
        view = finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
        target.backBtn = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.my_game, "field 'myGame'");
        target.myGame = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_field, "field 'myField'");
        target.myField = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_number, "field 'myNumber'");
        target.myNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_status, "field 'myStatus'");
        target.myStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_content, "field 'myContent'");
        target.myContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_lottery_content, "field 'myLotteryContent'");
        target.myLotteryContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_points, "field 'myPoints'");
        target.myPoints = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_gain_points, "field 'myGainPoints'");
        target.myGainPoints = (TextView) view;
    }

    public static void reset(com.lorvotix.client.ui.LotteryDetailActivity target) {
        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.myGame = null;
        target.myField = null;
        target.myNumber = null;
        target.myStatus = null;
        target.myContent = null;
        target.myLotteryContent = null;
        target.myPoints = null;
        target.myGainPoints = null;
    }
}
