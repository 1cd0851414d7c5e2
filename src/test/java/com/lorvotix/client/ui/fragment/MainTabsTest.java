/*
 * One test walks MainActivity's four bottom tabs and the Schedule tab's two indicator tabs,
 * checking which fragment fills the content area after each click. It also checks that the top
 * indicator shows only on the schedule tab and that the personal tab collapses the head layout to
 * zero height.
 */
package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.lorvotix.client.R;
import com.lorvotix.client.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bottom panel switches the four tabs; on Schedule the top indicator switches matches and leagues. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void thePanelsSwitchTheTabs() {
        MainActivity main = Tabs.main("1001");
        Tabs.shown(main, HomeFragment.class);
        View indicator = main.findViewById(R.id.indicator);
        View head = main.findViewById(R.id.head_layout);

        Tabs.open(main, 1, SailiFragment.class);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        ((ViewGroup) indicator).getChildAt(1).performClick();
        Tabs.shown(main, LeagueAllFragment.class);
        ((ViewGroup) indicator).getChildAt(0).performClick();
        Tabs.shown(main, SailiFragment.class);

        Tabs.open(main, 2, GameFragment.class);
        assertEquals(View.GONE, indicator.getVisibility());
        Tabs.open(main, 3, PersonageFragment.class);
        // On the personal tab the head is collapsed through its layout height, not its visibility.
        assertEquals(0, head.getLayoutParams().height);
        Tabs.open(main, 0, HomeFragment.class);
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
