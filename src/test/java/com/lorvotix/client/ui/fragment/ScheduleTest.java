/*
 * Robolectric tests for the schedule tab: the day's matches are listed, another day of the shown
 * week can be chosen, rows can be followed, and a row opens the match. Counts and follow states
 * are checked against what the seeded backend answers directly. The adapter is also used outside
 * the fragment, without a follow listener and with a reused row, to check how it binds.
 */
package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MainActivity;
import com.lorvotix.client.ui.adapter.SaiLiGameListAdapter;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The schedule tab: the chosen day's matches, follow per row, a row opens the match. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private static JsonArray backendGames(String date, String uid) {
        // The reply's data is an object keyed by date string, and each key holds that day's games.
        return Tabs.data("POST", "/v1/schedule/get-all-team", "start_date", date, "uid", uid)
                .getAsJsonObject("data").getAsJsonArray(date);
    }

    private static SailiFragment schedule(MainActivity main) {
        SailiFragment schedule = Tabs.open(main, 1, SailiFragment.class);
        // Both the loaded flag and the games list are needed before the list is read.
        TestBackend.waitFor(() -> schedule.dataLoaded && schedule.games != null);
        return schedule;
    }

    @Test
    public void itListsTheChosenDaysMatches() {
        MainActivity main = Tabs.main("");
        SailiFragment schedule = schedule(main);
        String today = LocalDate.now().toString();
        assertEquals(today, schedule.selectedDate);
        assertEquals(backendGames(today, "").size(), schedule.adapter.getCount());

        // a day cell of the shown week other than today
        ViewGroup week = (ViewGroup) ((ViewGroup) schedule.mCollapseCalendarView.getChildAt(2)).getChildAt(0);
        String todayNumber = String.valueOf(LocalDate.now().getDayOfMonth());
        // Chooses cell 0 unless it shows today's day number, in which case cell 1 is chosen; if
        // today is the 5th and cell 0 reads "5", cell 1 is clicked.
        int cell = ((TextView) week.getChildAt(0)).getText().toString().equals(todayNumber) ? 1 : 0;
        week.getChildAt(cell).performClick();
        assertNotEquals(today, schedule.selectedDate);
        String chosen = schedule.selectedDate;
        // The size alone could match the old day by chance, so the first game's start date must
        // also be the chosen day, unless that day has no games.
        TestBackend.waitFor(() -> schedule.games.size() == backendGames(chosen, "").size()
                && (schedule.games.isEmpty() || schedule.games.get(0).startDate.equals(chosen)));
        assertEquals(schedule.games.size(), schedule.adapter.getCount());
    }

    @Test
    public void aRowIsFollowedAndOpensTheMatch() {
        MainActivity main = Tabs.main("1002");
        SailiFragment schedule = schedule(main);
        String today = LocalDate.now().toString();
        // This row is kept and reused below as a convertView.
        View row = schedule.adapter.getView(0, null, schedule.mListview);
        row.findViewById(R.id.remind_layout).performClick();
        TestBackend.waitFor(() -> schedule.games.get(0).isFollow == 1);
        assertEquals(1, backendGames(today, "1002").get(0).getAsJsonObject().get("is_follow").getAsInt());

        schedule.mListview.getWrappedList().performItemClick(null, 0, 0);
        LeagueGameEntity opened = (LeagueGameEntity) Tabs.started(main, GameInfoActivity.class)
                .getSerializableExtra("league_game_entity");
        assertEquals(schedule.games.get(0).footballId, opened.footballId);

        // a list built without a follow listener leaves the bell alone
        SaiLiGameListAdapter plain = new SaiLiGameListAdapter(main);
        plain.setGames(schedule.games);
        plain.getView(0, null, schedule.mListview).findViewById(R.id.remind_layout).performClick();

        // a row reused for a game with no logo shows the default, not the last game's logo
        ImageView home = (ImageView) row.findViewById(R.id.iv_loard);
        home.setImageResource(R.drawable.card_logo);
        schedule.games.get(1).logo1 = "";
        plain.setGames(schedule.games);
        plain.getView(1, row, schedule.mListview);
        assertEquals(R.drawable.default_round_icon, shadowOf(home.getDrawable()).getCreatedFromResId());

        // After logging out, a bell click opens the login screen instead of sending a follow
        // request.
        TestBackend.loginAs("");
        schedule.adapter.getView(0, null, schedule.mListview).findViewById(R.id.remind_layout).performClick();
        Tabs.started(main, LoginAndRegistActivity.class);
    }
}
