package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.MainActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The leagues: the tournaments, the chosen one's current round, follow per row, a row opens the match. */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // a tall screen shows the list's end
    public void theFirstLeaguesRoundIsShownFollowedAndOpened() {
        MainActivity main = Tabs.main("1002");
        Tabs.open(main, 1, SailiFragment.class);
        ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(1).performClick();
        LeagueAllFragment leagues = Tabs.shown(main, LeagueAllFragment.class);
        JsonArray round = Tabs.data("POST", "/v1/team/get-tournament-team", "tournament_id", "1",
                "start_date", LocalDate.now().toString(), "uid", "1002").getAsJsonArray("data");
        // the selection settles for 500 ms before the round is asked for
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return leagues.games.size() >= round.size();
        });
        assertEquals(3, leagues.filmGalleryAdapter.getCount());
        // at the list's end the later rounds are asked for; with nobody scrolling, that ends at an empty one
        int asked = idle(1500, leagues);
        assertEquals(asked, idle(1500, leagues));
        assertEquals(round.get(0).getAsJsonObject().get("football_id").getAsInt(), leagues.games.get(0).footballId);

        leagues.gameListAdapter.getView(0, null, leagues.mLvLeague).findViewById(R.id.remind_layout).performClick();
        TestBackend.waitFor(() -> leagues.games.get(0).isFollow == 1);
        assertEquals(1, Tabs.data("POST", "/v1/team/get-tournament-team", "tournament_id", "1", "start_date",
                LocalDate.now().toString(), "uid", "1002").getAsJsonArray("data").get(0).getAsJsonObject().get("is_follow").getAsInt());

        leagues.mLvLeague.performItemClick(null, 0, 0);
        LeagueGameEntity opened = (LeagueGameEntity) Tabs.started(main, GameInfoActivity.class)
                .getSerializableExtra("league_game_entity");
        assertEquals(leagues.games.get(0).footballId, opened.footballId);
    }

    /** Runs the looper for that long and gives the last round asked for. */
    private static int idle(long millis, LeagueAllFragment leagues) {
        long end = System.currentTimeMillis() + millis;
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
        return leagues.maxPage;
    }
}
