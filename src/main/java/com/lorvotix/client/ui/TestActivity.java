/*
 * Shows the title and alert text from a push notification's extras in a full-screen text view, or
 * a fixed placeholder line when the activity opens without extras.
 */
package com.lorvotix.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView contentView = new TextView(this);
        contentView.setText("用户自定义打开的Activity");

        // The placeholder stays only when there is no intent or no extras bundle; a missing key
        // shows up as null in the text.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                contentView.setText("Title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)
                        + "  Content : " + bundle.getString(JPushInterface.EXTRA_ALERT));
            }
        }

        addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
