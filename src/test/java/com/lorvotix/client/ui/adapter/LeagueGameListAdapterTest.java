/*
 * Builds a one-game LeagueGameListAdapter on a bare activity and reads the labels of the row it
 * makes. The date and time strings are cut to month-day and hour-minute. The round label picks one
 * of three string formats by tournament type and group. For cups, the rounds 1/2 and 0 are
 * rewritten before formatting.
 */
package com.lorvotix.client.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.model.LeagueGameEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A game row's date, time and round labels. */
@RunWith(RobolectricTestRunner.class)
public class LeagueGameListAdapterTest {

    /**
     * One activity per test instance is the context for every row the test builds.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View row(int tournamentType, String group, String round) {
        LeagueGameEntity game = new LeagueGameEntity();
        game.startDate = "2026-06-14";
        game.startTime = "19:30:00";
        game.status = 1;
        game.tournamentName = "洲际杯";
        game.tournamentType = tournamentType;
        game.group = group;
        game.round = round;
        LeagueGameListAdapter adapter = new LeagueGameListAdapter(activity);
        // The single game fills the adapter, so position 0 is always that game.
        adapter.replaceGames(Collections.singletonList(game));
        return adapter.getView(0, null, new FrameLayout(activity));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dateAndTimeAreCutToMonthDayAndHourMinute() {
        View row = row(Constants.TOURNAMENT_TYPE_CUP, "", "2");
        // The yyyy-MM-dd start date loses its year, and the HH:mm:ss start time loses its seconds.
        assertEquals("06-14", text(row, R.id.tv_date));
        assertEquals("19:30", text(row, R.id.tv_time));
    }

    @Test
    public void theRoundLabelNamesCupRoundsAndGroups() {
        int cup = Constants.TOURNAMENT_TYPE_CUP, league = Constants.TOURNAMENT_TYPE_LEAGUE;
        // Cup: a 1/2 round passes the half label to round3, 0 passes an empty round, and any other
        // round passes through as given.
        assertEquals(activity.getString(R.string.round3, "洲际杯", "半"), text(row(cup, "", "1/2"), R.id.tv_wheel));
        assertEquals(activity.getString(R.string.round3, "洲际杯", ""), text(row(cup, "", "0"), R.id.tv_wheel));
        assertEquals(activity.getString(R.string.round3, "洲际杯", "2"), text(row(cup, "", "2"), R.id.tv_wheel));
        // League: a group is added to the label through round2; without a group, round gets only
        // the name and the round.
        assertEquals(activity.getString(R.string.round2, "洲际杯", "A", "3"), text(row(league, "A", "3"), R.id.tv_wheel));
        assertEquals(activity.getString(R.string.round, "洲际杯", "3"), text(row(league, "", "3"), R.id.tv_wheel));
    }
}
