package com.lorvotix.client.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotix.client.R;

/**
 * The bottom tab bar of the main screen: 首页, 赛程, 游戏, 个人. Tab i reports the flag 1 << i.
 */
public class BottomControlPanel extends LinearLayout {

    public interface BottomPanelCallback {
        void onBottomTabChanged(int flag);
    }

    private final TextView[] tabs;
    private BottomPanelCallback callback;

    public BottomControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundResource(R.color.widget_white);
        }
        String[] labels = getResources().getStringArray(R.array.widget_bottom_tabs);
        ColorStateList textColors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getResources().getColor(R.color.widget_primary), getResources().getColor(R.color.widget_grey)});
        tabs = new TextView[labels.length];
        for (int i = 0; i < labels.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(labels[i]);
            tab.setTextColor(textColors);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_tab_text));
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.widget_tab_icon, 0, 0);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs[i] = tab;
        }
    }

    /** Makes the tabs answer taps. */
    public void initBottomPanel() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefaultBtnChecked(index);
                    if (callback != null) {
                        callback.onBottomTabChanged(1 << index);
                    }
                }
            });
        }
    }

    public void setBottomCallback(BottomPanelCallback callback) {
        this.callback = callback;
    }

    /** Back to the start look: the first tab checked. No callback. */
    public void resetButtons() {
        setDefaultBtnChecked(0);
    }

    /** Checks tab index and unchecks the others, without calling back. */
    public void setDefaultBtnChecked(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
