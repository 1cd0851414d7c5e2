/*
 * Binds the honour screen's views onto the fields of a HonourActivity and clears them again.
 * inject looks up each view by resource id through the ButterKnife Finder, which searches the
 * given source object, and casts it to the field's declared type. reset sets the same nine fields
 * back to null so the activity no longer holds its views. Both methods touch the same fields, so a
 * field added to or removed from one has to be matched in the other.
 */
package com.lorvotix.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.MyListView;

public class HonourActivity$$ViewInjector {
    /**
     * Each findRequiredView call carries a description naming the target field, which appears in
     * the failure message when the id is not found in source; a view of the wrong class fails at
     * the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.HonourActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
        target.mHeadControlPanel = (HeadControlPanel) view;
        view = finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
        target.backBtn = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.honour_listview, "field 'listView'");
        target.listView = (MyListView) view;
        view = finder.findRequiredView(source, R.id.update_time, "field 'updateTime'");
        target.updateTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.lottery_time, "field 'lotteryTime'");
        target.lotteryTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.explain, "field 'explain'");
        target.explain = (TextView) view;
        view = finder.findRequiredView(source, R.id.logo_bg, "field 'logoBg'");
        target.logoBg = (ImageView) view;
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
        target.noDataLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_global, "field 'rlGlobal'");
        target.rlGlobal = (RelativeLayout) view;
    }

    public static void reset(com.lorvotix.client.ui.HonourActivity target) {
        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.listView = null;
        target.updateTime = null;
        target.lotteryTime = null;
        target.explain = null;
        target.logoBg = null;
        target.noDataLayout = null;
        target.rlGlobal = null;
    }
}
