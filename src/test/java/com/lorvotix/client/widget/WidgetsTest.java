/*
 * Robolectric tests for the app's custom views used the way the screens use them, each built in a
 * bare Activity created before every test. LoadingFrameLayout shows one cover state at a time
 * above content it keeps, BottomControlPanel reports one bit per tab, IOSTabIndicator calls back
 * only on taps, and LoadMoreStickyListView asks for a page at the list's end once per load. The
 * list test depends on the looper being idled after each selection, so that the scroll callbacks
 * run before the counts are checked.
 */
package com.lorvotix.client.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** The view classes as the screens use them: states, tabs and load-more. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A bare Activity is enough to host the views and, for the list test, to give it a real
        // layout.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs every task that is due on the main looper, including posted layout and scroll
        // callbacks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingFrameShowsOneStateAtATimeOverKeptContent() {
        LoadingFrameLayout frame = new LoadingFrameLayout(activity, null);
        TextView content = new TextView(activity);
        frame.addView(content);
        assertEquals("starts on the content, no cover", 1, frame.getChildCount());

        frame.showLoading();
        // The first show call adds the cover as the frame's second child, holding a progress bar,
        // a message and a retry button in that order.
        ViewGroup cover = (ViewGroup) frame.getChildAt(1);
        ProgressBar progress = (ProgressBar) cover.getChildAt(0);
        TextView message = (TextView) cover.getChildAt(1);
        Button retry = (Button) cover.getChildAt(2);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        frame.showError("网络错误");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("网络错误", message.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Passing false hides the retry button.
        frame.showMessage("暂无数据", false);
        assertEquals("暂无数据", message.getText().toString());
        assertEquals(View.GONE, retry.getVisibility());

        frame.showContent(false);
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void retryLeavesTheErrorThenCallsTheListener() {
        final LoadingFrameLayout frame = new LoadingFrameLayout(activity, null);
        final List<Integer> coverStates = new ArrayList<Integer>();
        frame.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame has no content here, so its cover is child 0; its visibility is
                // recorded at the moment the listener runs.
                coverStates.add(frame.getChildAt(0).getVisibility());
            }
        });
        frame.showError("失败");
        ((ViewGroup) frame.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(1, coverStates.size());
        // GONE at that moment shows that the frame hides the cover before calling the listener.
        assertEquals("the cover is gone when the screen reloads", View.GONE, (int) coverStates.get(0));
    }

    @Test
    public void bottomTabsReportOneBitAndDefaultCheckIsSilent() {
        BottomControlPanel panel = new BottomControlPanel(activity, null);
        final List<Integer> flags = new ArrayList<Integer>();
        panel.initBottomPanel();
        // The callback is set after initBottomPanel, and resetButtons selects child 0 without any
        // callback being recorded.
        panel.setBottomCallback(new BottomControlPanel.BottomPanelCallback() {
            @Override
            public void onBottomTabChanged(int flag) {
                flags.add(flag);
            }
        });
        panel.resetButtons();
        assertTrue(panel.getChildAt(0).isSelected());
        for (int i = 0; i < 4; i++) {
            panel.getChildAt(i).performClick();
            assertTrue(panel.getChildAt(i).isSelected());
        }
        // Each tab reports its own bit, 1 shifted left by the tab's index, and clicking one tab
        // clears the others' selection.
        assertEquals(List.of(1, 2, 4, 8), flags);
        assertFalse(panel.getChildAt(0).isSelected());

        // Setting the default tab changes the selection silently, so the flag count stays at 4.
        panel.setDefaultBtnChecked(1);
        assertEquals(4, flags.size());
        assertTrue(panel.getChildAt(1).isSelected());
        assertFalse(panel.getChildAt(3).isSelected());
    }

    @Test
    public void tabIndicatorCallsBackOnTapsOnly() {
        IOSTabIndicator indicator = new IOSTabIndicator(activity, null);
        final List<Integer> taps = new ArrayList<Integer>();
        indicator.setTabTexts("全部", "联赛");
        indicator.setOnTabClickListener(new IOSTabIndicator.OnTabClickListener() {
            @Override
            public Boolean onTabClick(int index, Button tab) {
                taps.add(index);
                return true;
            }
        });
        assertTrue(indicator.getChildAt(0).isSelected());
        // Selecting a tab from code moves the selection but calls no listener; only the click
        // after it is reported.
        indicator.setCurrentTab(1);
        assertTrue(indicator.getChildAt(1).isSelected());
        assertFalse(indicator.getChildAt(0).isSelected());
        assertTrue(taps.isEmpty());
        indicator.getChildAt(0).performClick();
        assertEquals(List.of(0), taps);
        assertTrue(indicator.getChildAt(0).isSelected());
    }

    @Test
    public void stickyListLoadsOncePerDoneActAndStopsAfterTheLastPage() {
        final LoadMoreStickyListView list = new LoadMoreStickyListView(activity, null);
        // A 400 px tall list with 50 px rows shows 8 of 40 rows, so the first layout does not
        // reach the end.
        activity.setContentView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        final int[] pageLoads = {0};
        final int[] screenScrolls = {0};
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                screenScrolls[0]++;
            }
        });
        list.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
            @Override
            public void onScrollToRefresh() {
                pageLoads[0]++;
            }
        });
        Rows rows = new Rows(40);
        list.setAdapter(rows);
        idle();
        assertEquals("the first rows do not reach the end", 0, pageLoads[0]);
        assertTrue("the screen's scroll listener still hears", screenScrolls[0] > 0);

        scrollTo(list, 39);
        // Reaching row 39 asks for one page; going back up and down again asks for nothing until
        // loadMoreComplete ends that load.
        assertEquals(1, pageLoads[0]);
        scrollTo(list, 0);
        scrollTo(list, 39);
        assertEquals("not again while loading", 1, pageLoads[0]);

        list.loadMoreComplete();
        scrollTo(list, 0);
        scrollTo(list, 39);
        assertEquals(2, pageLoads[0]);

        // A page's rows arriving end the load too, for screens that call no done act after a page.
        rows.count = 60;
        rows.notifyDataSetChanged();
        scrollTo(list, 59);
        assertEquals(3, pageLoads[0]);

        // The last page: the screen swaps in a listener that only ends the load.
        list.loadMoreComplete();
        // The replacement listener ends each load as soon as it starts and leaves pageLoads alone,
        // so the count stays at 3.
        list.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
            @Override
            public void onScrollToRefresh() {
                list.loadMoreComplete();
            }
        });
        scrollTo(list, 0);
        scrollTo(list, 59);
        assertEquals(3, pageLoads[0]);
    }

    private static void scrollTo(LoadMoreStickyListView list, int position) {
        // The selection scrolls only after layout, so idling lets the list reach the row and send
        // its scroll callbacks.
        list.setSelection(position);
        idle();
    }

    /** Rows of 50 px, ten under each header. */
    private class Rows extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * Not final, so the test can grow the list and then notify the adapter.
         */
        private int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new 50 px row is built every time and convertView is never used, so row heights
            // stay fixed for the scroll math.
            TextView row = new TextView(activity);
            row.setText("row " + position);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 50));
            return row;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TextView header = new TextView(activity);
            header.setText("header " + position / 10);
            return header;
        }

        @Override
        public long getHeaderId(int position) {
            // Ten rows share a header id: positions 0 to 9 give 0, and position 25 gives 2.
            return position / 10;
        }
    }
}
