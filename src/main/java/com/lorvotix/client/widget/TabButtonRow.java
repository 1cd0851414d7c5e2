package com.lorvotix.client.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvotix.client.R;

/**
 * A row of equal Buttons of which one is selected; the base of the two tab indicators.
 */
abstract class TabButtonRow extends LinearLayout {

    private Button[] tabs = new Button[0];

    TabButtonRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Called when the user taps tab index. */
    abstract void onTabTapped(int index, Button tab);

    /** Replaces the tabs with one per text; the first is selected. */
    void buildTabs(String[] texts, int backgroundRes, int selectedTextColor, int textColor) {
        removeAllViews();
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(selectedTextColor), getResources().getColor(textColor)});
        tabs = new Button[texts.length];
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            final Button tab = new Button(getContext());
            tab.setText(texts[i]);
            tab.setTextColor(colors);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_tab_text));
            tab.setBackgroundResource(backgroundRes);
            tab.setMinHeight(0);
            tab.setMinimumHeight(0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markTab(index);
                    onTabTapped(index, tab);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
        markTab(0);
    }

    /** Selects tab index and no other. */
    void markTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
