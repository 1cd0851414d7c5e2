/*
 * Checks the followed-teams screen against a fresh backend, logged in as 1001. The adapter's row
 * count must equal the items summed over all groups the backend returns, with only the first group
 * header expanded. Rows are built directly from the adapter to read their follow icon. A second
 * test stops the backend while the screen is open, to check that a failed refresh stops the
 * spinner and shows the network error.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Team list: every team grouped by tournament, later groups collapsed; follow per row. */
@RunWith(RobolectricTestRunner.class)
public class TeamListTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    private static int icon(TeamListActivity list, int row) {
        // Builds a new row with no view to reuse, so the icon reflects the current model and not a
        // recycled view.
        View view = list.adapter.getView(row, null, list.mLvTeam.getWrappedList());
        return shadowOf(((ImageView) view.findViewById(R.id.accention)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void unfollowingATeamInTheList() {
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        TestBackend.waitFor(() -> list.adapter.getCount() > 0);
        JsonArray groups = MatchDetailTest.data("/v1/follow/team-list", "uid", "1001").getAsJsonArray();
        int teams = 0;
        // For example, two groups holding 3 and 2 teams give 5 adapter rows.
        for (JsonElement group : groups) {
            teams += group.getAsJsonObject().getAsJsonArray("items").size();
        }
        assertEquals(teams, list.adapter.getCount());
        assertFalse(list.mLvTeam.isHeaderCollapsed(0));
        assertTrue(list.mLvTeam.isHeaderCollapsed(1));

        int teamId = list.teamModels.get(0).teamId;
        assertEquals(R.drawable.attention_team, icon(list, 0));
        // Tapping the follow area of the first row unfollows its team. The icon must flip, and the
        // backend must then report is_follow 0.
        list.adapter.getView(0, null, list.mLvTeam.getWrappedList()).findViewById(R.id.accention_layout).performClick();
        TestBackend.waitFor(() -> icon(list, 0) == R.drawable.unattention_team);
        assertEquals(0, MatchDetailTest.data("/v1/team/get-team-info", "team_id", String.valueOf(teamId), "uid", "1001")
                .getAsJsonObject().get("is_follow").getAsInt());
    }

    @Test
    public void aFailedPullToRefreshStopsItsSpinner() {
        TeamListActivity list = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        TestBackend.waitFor(() -> list.adapter.getCount() > 0);
        // Stopping the backend makes the next request fail. The finally block restarts it, so
        // later tests get a running backend.
        Backend.stop();
        try {
            list.mSwipeRefreshLayout.setRefreshing(true); // as the pull does, before it calls loadTeams(false)
            list.loadTeams(false);
            ArrayList<View> error = new ArrayList<>();
            TestBackend.waitFor(() -> {
                // findViewsWithText appends its matches to error, which is never cleared. The wait
                // therefore ends on the first poll that finds the network_error text.
                list.mLoadingFrameLayout.findViewsWithText(error, list.getString(R.string.network_error), View.FIND_VIEWS_WITH_TEXT);
                return !error.isEmpty();
            });
            assertFalse(list.mSwipeRefreshLayout.isRefreshing());
        } finally {
            Backend.start();
        }
    }
}
