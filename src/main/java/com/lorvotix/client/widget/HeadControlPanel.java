package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.client.R;

/**
 * The title bar of a screen. It holds nav_back, a middle title and right_layout with right_title
 * and right_image, all hidden but the title; screens find those by id and show what they need.
 */
public class HeadControlPanel extends RelativeLayout {

    private TextView middleTitle;

    public HeadControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated here so the ids exist as soon as the screen's layout is.
        LayoutInflater.from(context).inflate(R.layout.widget_head_panel, this, true);
        if (getBackground() == null) {
            setBackgroundResource(R.color.widget_primary);
        }
    }

    /** Binds the title view; called once before setMiddleTitle. */
    public void initHeadPanel() {
        middleTitle = (TextView) findViewById(R.id.widget_head_title);
    }

    public void setMiddleTitle(String title) {
        middleTitle.setText(title);
    }
}
