/*
 * Tests the team screen for team 1 or 2 as user 1002 on a fresh backend. The games list wraps a
 * LeagueGameListAdapter in a HeaderViewListAdapter, and games unwraps it to count and read rows.
 * pull fakes the drag that loads earlier games, which go in front of the first page. Switching
 * tabs through mVIndicator replaces the list view, so checks after a switch look the list up
 * again. The failure test stops the backend from inside an adapter observer and restarts it in
 * finally.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.adapter.LeagueGameListAdapter;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreAndRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Team page: the team and its follow button, its games paged both ways, its news. */
@RunWith(RobolectricTestRunner.class)
public class TeamPageTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1002");
    }

    private static TeamIntroduceActivity open(int teamId) {
        // Sets both extras the screen reads at start. The name shown is checked against the
        // backend's full_name, not against this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamIntroduceActivity.class)
                .putExtra("team_id", teamId).putExtra("team_name", "");
        return Robolectric.buildActivity(TeamIntroduceActivity.class, intent).setup().get();
    }

    private static JsonObject team(int teamId) {
        return MatchDetailTest.data("/v1/team/get-team-info", "team_id", String.valueOf(teamId), "uid", "1002").getAsJsonObject();
    }

    private static LeagueGameListAdapter games(ListView list) {
        // Callers first wait for a non-null adapter, because the list has none until its first
        // games arrive.
        return (LeagueGameListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A drag down from the top, as a user pulls for earlier games. */
    private static void pull(ListView list) {
        long now = SystemClock.uptimeMillis();
        // A down event at y 10 and an up event at y 600, 300 ms later, make a 590 px downward drag
        // with no move events between them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void theTeamPageShowsTheTeamAndFollowsIt() {
        TeamIntroduceActivity page = open(2);
        TestBackend.waitFor(() -> page.mTvTeamName.getText().length() > 0);
        // Expected values come from the backend's own team info, so the test does not depend on
        // the seeded names.
        assertEquals(team(2).get("full_name").getAsString(), page.mTvTeamName.getText().toString());
        assertEquals(team(2).get("introduction").getAsString(), page.mTvTeamIntroduction.getText().toString());
        assertEquals("+关注", page.attentionBtn.getText().toString());

        page.attentionBtn.performClick();
        TestBackend.waitFor(() -> page.attentionBtn.getText().toString().equals("已关注"));
        // The follow is checked on the backend too, not only on the button label.
        assertEquals(1, team(2).get("is_follow").getAsInt());
    }

    /** Earlier games go in front on a pull; a tap and a follow then act on the row shown. */
    @Test
    public void theGamesTabPagesBackAndActsOnTheRowTapped() {
        TeamIntroduceActivity page = open(1);
        ListView list = (ListView) page.findViewById(R.id.game_listview);
        // The first page holds two games; the pull below must bring the count to four by adding
        // the earlier games.
        TestBackend.waitFor(() -> list.getAdapter() != null && games(list).getCount() == 2);
        pull(list);
        TestBackend.waitFor(() -> games(list).getCount() == 4);
        // After the pull, position 0 holds the earliest game, so the click below must open that
        // game and not the first one shown.
        LeagueGameEntity earliest = (LeagueGameEntity) games(list).getItem(0);

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(earliest.footballId, ((LeagueGameEntity) intent.getSerializableExtra("league_game_entity")).footballId);

        LeagueGameEntity last = (LeagueGameEntity) games(list).getItem(3);
        games(list).getView(3, null, list).findViewById(R.id.remind_layout).performClick();
        // Waits on the same entity object read before the tap, so the row's own model must be
        // updated. A count still at 4 shows the follow did not reload the list.
        TestBackend.waitFor(() -> last.isFollow == 1);
        assertEquals(4, games(list).getCount());
        assertEquals(1, MatchDetailTest.data("/v1/schedule/get-one-schedule", "football_id", String.valueOf(last.footballId),
                "uid", "1002").getAsJsonObject().get("is_follow").getAsInt());

        // Back on the tab after the news: its first page again, and a tap opens the row shown.
        page.mVIndicator.getChildAt(1).performClick();
        // The news tab puts a different view under game_listview, so the old list reference is no
        // longer the one shown.
        TestBackend.waitFor(() -> page.findViewById(R.id.game_listview) != list);
        page.mVIndicator.getChildAt(0).performClick();
        TestBackend.waitFor(() -> page.findViewById(R.id.game_listview) instanceof ScrollToFooterLoadMoreAndRefreshListView
                && games((ListView) page.findViewById(R.id.game_listview)).getCount() == 2);
        ListView again = (ListView) page.findViewById(R.id.game_listview);
        again.performItemClick(null, 0, 0);
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals(((LeagueGameEntity) games(again).getItem(0)).footballId,
                ((LeagueGameEntity) intent.getSerializableExtra("league_game_entity")).footballId);

        // Back pops the fragment back stack first and leaves the screen only when there is nothing
        // to pop (Robolectric's onBackPressed just finishes, so the stack is checked as Back does)
        assertFalse(page.getFragmentManager().popBackStackImmediate());
    }

    /** A failed load of later games ends the footer's loading; a failed follow takes its dialog away. */
    @Test
    public void failedRequestsEndTheirLoading() {
        TeamIntroduceActivity page = open(1);
        ListView list = (ListView) page.findViewById(R.id.game_listview);
        // Waits for the first page before the observer is added, so the initial load is not cut
        // off.
        TestBackend.waitFor(() -> list.getAdapter() != null && games(list).getCount() == 2);
        DataSetObserver drop = new DataSetObserver() {
            @Override
            public void onChanged() {
                Backend.stop(); // the network drops as the earlier games arrive; the footer then asks for later ones
            }
        };
        // The observer runs on every change to the game adapter. The first change is the pull's
        // earlier games, and every request after that fails.
        games(list).registerDataSetObserver(drop);
        try {
            pull(list);
            // The one toast comes from the failed load of later games, after which the footer must
            // leave its loading state.
            TestBackend.waitFor(() -> games(list).getCount() == 4 && ShadowToast.shownToastCount() == 1);
            assertFalse(MatchDetailTest.footerLoading(list));

            // A follow tap with no backend gives the second toast, and the dialog it showed must
            // no longer be showing.
            games(list).getView(0, null, list).findViewById(R.id.remind_layout).performClick();
            TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Unregistered before the restart, so no later change to the adapter stops the backend
            // again.
            games(list).unregisterDataSetObserver(drop);
            Backend.start();
        }
    }

    @Test
    public void theNewsTabListsTheTeamsNewsAndARowOpensIt() {
        TeamIntroduceActivity page = open(2);
        // Opens the news tab. The wait holds until its list has more than one entry.
        page.mVIndicator.getChildAt(1).performClick();
        TestBackend.waitFor(() -> page.findViewById(R.id.no_data) != null && page.findViewById(R.id.game_listview) != null
                && ((ListView) page.findViewById(R.id.game_listview)).getCount() > 1);
        ListView list = (ListView) page.findViewById(R.id.game_listview);
        JsonArray news = MatchDetailTest.data("/v1/news/get-team-news", "team_id", "2", "page", "0").getAsJsonArray();
        // Footers are subtracted, so only news rows are compared with the size of page 0 of the
        // backend's news.
        assertEquals(news.size(), list.getAdapter().getCount() - list.getFooterViewsCount());

        // List position 1 must map to news index 1, whose describe text the started WebActivity
        // receives.
        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(news.get(1).getAsJsonObject().get("describe").getAsString(), intent.getStringExtra("describe"));
    }
}
