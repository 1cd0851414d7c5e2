package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lorvotix.client.R;

/**
 * Segmented tabs in the title bar. A tap selects the tab and calls the listener;
 * setCurrentTab only selects.
 */
public class IOSTabIndicator extends TabButtonRow {

    public interface OnTabClickListener {
        Boolean onTabClick(int index, Button tab);
    }

    private OnTabClickListener listener;

    public IOSTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTexts(String... texts) {
        buildTabs(texts, R.drawable.widget_ios_tab_bg, R.color.widget_primary, R.color.widget_white);
    }

    public void setCurrentTab(int index) {
        markTab(index);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onTabTapped(int index, Button tab) {
        if (listener != null) {
            listener.onTabClick(index, tab);
        }
    }
}
