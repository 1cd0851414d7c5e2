/*
 * Robolectric tests that start HonourActivity with a key_honour extra and compare what it shows
 * with the backend's own reply for the matching board path. The shared helper builds the activity
 * and waits until its global layout is visible, which marks the end of the load. It then checks
 * the title, the background drawable, the draw time, the update-time format and each row's rank,
 * name and points. Each test supplies only the key, title, drawable and path.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Honour board and blacklist: game/red-board for key_honour 1, game/black-board for 2. */
@RunWith(RobolectricTestRunner.class)
public class HonourTest {

    @Before
    public void setUp() {
        // Resetting the backend before each test means the board the helper reads back is the same
        // one the screen loaded.
        TestBackend.fresh();
    }

    /** Opens the screen as the game tab does and checks it shows the backend's board, rank by rank. */
    private static void showsBoard(int key, String title, int art, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HonourActivity.class);
        intent.putExtra("key_honour", key);
        HonourActivity screen = Robolectric.buildActivity(HonourActivity.class, intent).setup().get();
        // The board loads asynchronously and rlGlobal becomes visible only after the data arrives,
        // so checking any earlier would compare empty views.
        TestBackend.waitFor(() -> screen.rlGlobal.getVisibility() == View.VISIBLE);

        assertEquals(title, ((TextView) screen.findViewById(R.id.widget_head_title)).getText().toString());
        assertEquals(art, shadowOf(screen.logoBg.getDrawable()).getCreatedFromResId());
        // The same board is fetched directly, so the expected values come from the backend rather
        // than from fixed literals.
        JsonObject board = new JsonParser().parse(TestBackend.request("GET", path)).getAsJsonObject().getAsJsonObject("data");
        assertEquals("开奖时间：" + board.getAsJsonObject("time").get("lottery_time").getAsString(),
                screen.lotteryTime.getText().toString());
        // Only the format can be checked: a four-digit year, then month and day, then hours and
        // minutes, with no seconds.
        assertTrue(screen.updateTime.getText().toString().matches("更新时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        JsonArray rows = board.getAsJsonArray("list");
        assertEquals(rows.size(), screen.listAdapter.getCount());
        for (int i = 0; i < rows.size(); i++) {
            View row = screen.listAdapter.getView(i, null, screen.listView);
            // The rank is the 1-based row position, not a backend field, so row 0 must read "1"
            // and row 4 must read "5".
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.ranking)).getText().toString());
            assertEquals(rows.get(i).getAsJsonObject().get("username").getAsString(),
                    ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(rows.get(i).getAsJsonObject().get("points").getAsString(),
                    ((TextView) row.findViewById(R.id.earnings)).getText().toString());
        }
    }

    @Test
    public void keyOneShowsTheHonourBoard() {
        showsBoard(1, "荣誉榜", R.drawable.honour_bg, "/v1/game/red-board");
    }

    @Test
    public void keyTwoShowsTheBlacklist() {
        showsBoard(2, "黑名单", R.drawable.blacklist_bg, "/v1/game/black-board");
    }
}
