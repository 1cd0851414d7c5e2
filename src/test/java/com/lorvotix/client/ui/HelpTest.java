/*
 * Drives HelpActivity's paged help list, ten entries a page starting at page 0, against the
 * backend's entries. open() waits for the first page, and scrollToEndUntil keeps scrolling to the
 * top and back to the last row, which asks for the next page, until the adapter reaches a given
 * count. With the backend's data the second page adds two rows, so 12 marks that page as loaded.
 * The tests check row titles, that a pull to refresh starts again from the first page, and that an
 * empty later page leaves the list visible.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Help: user/personal/helps-lst, ten entries a page from page 0, refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    private static HelpActivity open() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The first page gives exactly ten rows.
        TestBackend.waitFor(() -> help.adapter.getCount() == 10);
        return help;
    }

    /**
     * Scrolls to the top and back to the last row, which asks for the next page, until the list has
     * the given rows.
     */
    private static void scrollToEndUntil(HelpActivity help, int rows) {
        TestBackend.waitFor(() -> {
            // Each pass goes to the top first, so the jump to the last row is a fresh scroll that
            // can ask for the next page again.
            help.mLvHelp.setSelection(0);
            // Idling the main looper lets the scroll and any reply run before the count is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            help.mLvHelp.setSelection(help.adapter.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return help.adapter.getCount() == rows;
        });
    }

    @Test
    public void helpShowsTheBackendsEntriesPageByPage() {
        HelpActivity help = open();
        JsonArray first = new JsonParser().parse(TestBackend.request("GET", "/v1/user/personal/helps-lst", "page", "0"))
                .getAsJsonObject().getAsJsonArray("data");
        // i takes 0 and 9 only, the first and last rows of the page.
        for (int i = 0; i < 10; i += 9) {
            TextView row = (TextView) help.adapter.getView(i, null, help.mLvHelp).findViewById(R.id.title);
            assertEquals(first.get(i).getAsJsonObject().get("title").getAsString(), row.getText().toString());
        }
        // Twelve rows means the second page added two and was appended after the first.
        scrollToEndUntil(help, 12);
    }

    @Test
    public void afterAPullToRefreshTheNextPageIsStillTheSecond() throws Exception {
        HelpActivity help = open();
        scrollToEndUntil(help, 12);
        // the rows at the first change: the next page may come in the same pass of the looper
        int[] firstRows = {-1};
        help.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (firstRows[0] < 0) {
                    firstRows[0] = help.adapter.getCount();
                }
            }
        });
        TestBackend.pull(help.mSwipeRefreshLayout);
        TestBackend.waitFor(() -> firstRows[0] >= 0);
        // Ten rows at the first change show that the refresh replaced the list with page 0 rather
        // than appending.
        assertEquals(10, firstRows[0]);
        // After the refresh, the next page asked for is page 1 again, bringing the list back to
        // 12.
        scrollToEndUntil(help, 12);
    }

    @Test
    public void anEmptyLaterPageKeepsTheListAndAFailedPullStopsItsSpinner() throws Exception {
        HelpActivity help = open();
        // As the scroll to the end asks for it when the entries end on a full page.
        help.loadPage(2, false);
        // The page counter still moves on to 3 after the empty page loads.
        TestBackend.waitFor(() -> help.page == 3);
        // The top child of the loading frame must be the list or hidden, so no overlay covers the
        // kept rows.
        View top = help.mLoadingFrameLayout.getChildAt(help.mLoadingFrameLayout.getChildCount() - 1);
        assertTrue(top == help.mSwipeRefreshLayout || top.getVisibility() != View.VISIBLE);

        TestBackend.failedPull(help.mSwipeRefreshLayout);
    }
}
