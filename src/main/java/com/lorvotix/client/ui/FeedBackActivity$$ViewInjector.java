/*
 * Assigns four views of the feedback screen to the activity's fields and later clears them; inject
 * must run after the layout is set, because every lookup is required to succeed.
 */
package com.lorvotix.client.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;

public class FeedBackActivity$$ViewInjector {
    /**
     * Finds each ID under source and casts it to the field's type; the quoted field name only
     * labels the failure when a required view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.FeedBackActivity target, Object source) {
        target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
        target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
        target.FeedbackEt = (EditText) finder.findRequiredView(source, R.id.edit_feedback, "field 'FeedbackEt'");
        target.confirmBtn = (Button) finder.findRequiredView(source, R.id.confirm, "field 'confirmBtn'");
    }

    /**
     * Nulls every bound field so the activity stops holding its views.
     */
    public static void reset(com.lorvotix.client.ui.FeedBackActivity target) {
        target.mHeadControlPanel = null;
        target.backBtn = null;
        target.FeedbackEt = null;
        target.confirmBtn = null;
    }
}
