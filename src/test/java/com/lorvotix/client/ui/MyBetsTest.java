/*
 * Tests MyLotteryActivity for user 1001. It lists bets from bet-list, filters them by status tab
 * and opens a bet's detail from bet-info. The expected values are fetched with the data helper,
 * using the same parameters the screen sends. The all tab shows 4 bets. The refresh test stops the
 * backend to force a failure and restarts it in finally.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My bets: the list by status tab from bet-list, and a row opening the bet from bet-info. */
@RunWith(RobolectricTestRunner.class)
public class MyBetsTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    /**
     * Sends a GET and returns the reply's data object, the shape both bet endpoints use.
     */
    private static JsonObject data(String path, String... keyValues) {
        return new JsonParser().parse(TestBackend.request("GET", path, keyValues)).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void aRowOpensItsBet() {
        MyLotteryActivity bets = Robolectric.buildActivity(MyLotteryActivity.class).setup().get();
        TestBackend.waitFor(() -> bets.orderAdapter.getCount() > 0);
        JsonArray items = data("/v1/user/personal/bet-list", "uid", "1001", "page", "1").getAsJsonArray("items");
        // The screen's first page must hold exactly as many rows as page 1 of bet-list.
        assertEquals(items.size(), bets.orderAdapter.getCount());

        // Row 1 is used, so the bet id passed must be the second item's bet_id.
        bets.mLvConsumption.getWrappedList().performItemClick(null, 1, 1);
        Intent intent = shadowOf(bets).getNextStartedActivity();
        int betId = items.get(1).getAsJsonObject().get("bet_id").getAsInt();
        assertEquals(LotteryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(betId, intent.getIntExtra("key-betid", 0));

        LotteryDetailActivity detail = Robolectric.buildActivity(LotteryDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> detail.myNumber.getText().length() > 0);
        JsonObject bet = data("/v1/user/personal/bet-info", "uid", "1001", "betId", String.valueOf(betId));
        assertEquals(bet.get("order_num").getAsString(), detail.myNumber.getText().toString());
        assertEquals(bet.get("bet_result").getAsString(), detail.myContent.getText().toString());
        // Points are shown as an integer string, so a value of 50 must read "50".
        assertEquals(String.valueOf(bet.get("bet_points").getAsInt()), detail.myPoints.getText().toString());
    }

    /** Tab 1 asks for the bets awaiting the draw (status 0), tab 2 for the won ones (status 1). */
    @Test
    public void eachTabSendsItsStatus() {
        MyLotteryActivity bets = Robolectric.buildActivity(MyLotteryActivity.class).setup().get();
        TestBackend.waitFor(() -> bets.orderAdapter.getCount() == 4);
        // Each triple is {tab position, expected status, expected row count}; for example, tab 1
        // expects every bet to have status 0 and 2 rows in all.
        int[][] tabs = {{1, 0, 2}, {2, 1, 1}};
        for (int[] tab : tabs) {
            bets.mLvOrderStatus.performItemClick(null, tab[0], tab[0]);
            // The lambda can use tab because the enhanced-for loop variable is effectively final
            // on each pass.
            TestBackend.waitFor(() -> bets.orderAdapter.getCount() == tab[2]);
            for (int i = 0; i < bets.lotteries.size(); i++) {
                assertEquals(tab[1], bets.lotteries.get(i).status);
            }
        }
    }

    /** A pull to refresh that fails ends its spinner. */
    @Test
    public void aFailedRefreshEndsItsSpinner() {
        MyLotteryActivity bets = Robolectric.buildActivity(MyLotteryActivity.class).setup().get();
        TestBackend.waitFor(() -> bets.orderAdapter.getCount() > 0);
        // With the backend stopped, loadData fails; the finally block restarts it even when the
        // wait times out, so later tests are not left without a backend.
        Backend.stop();
        try {
            // as the refresh listener does
            bets.mSwipeRefreshLayout.setRefreshing(true);
            // The current statusFilter is passed so the refresh reloads page 1 of the tab that is
            // showing.
            bets.loadData(1, bets.statusFilter);
            TestBackend.waitFor(() -> !bets.mSwipeRefreshLayout.isRefreshing());
        } finally {
            Backend.start();
        }
    }
}
