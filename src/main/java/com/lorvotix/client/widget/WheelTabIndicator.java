/*
 * A tab row whose titles are built with the wheel-tab background and the white and text colour
 * resources; a tap reaches the one optional listener through onTabTapped, while setCurrentTab
 * marks a tab without calling it.
 */
package com.lorvotix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lorvotix.client.R;

/**
 * Tabs above a page's content. A tap selects the tab and calls the listener;
 * setCurrentTab only selects.
 */
public class WheelTabIndicator extends TabButtonRow {

    public interface OnTabClickListener {
        Boolean onTabClick(int position, Button tab);
    }

    private OnTabClickListener listener;

    public WheelTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTitles(String... titles) {
        buildTabs(titles, R.drawable.widget_wheel_tab_bg, R.color.widget_white, R.color.widget_text);
    }

    public void setCurrentTab(int position) {
        markTab(position);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    void onTabTapped(int position, Button tab) {
        // With no listener set the tap goes no further here, and the Boolean the listener returns
        // is not used.
        if (listener != null) {
            listener.onTabClick(position, tab);
        }
    }
}
