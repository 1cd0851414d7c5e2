/*
 * Robolectric tests that drive the Schedule tab's league view against a freshly seeded test
 * backend and compare the fragment's fields with what the backend answers directly. Each test
 * reaches the view by a bottom panel click and then a top indicator click, and waits by stepping
 * the main looper in 100 ms slices until a condition holds. The shared helpers are pull, which
 * fakes a downward drag on a list, and idle, which runs the looper for a wall-clock span and then
 * reads the highest page asked for. Tests that stop the backend restart it in a finally block so
 * that later steps and tests can reach it again.
 */
package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.MainActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The leagues: the tournaments, the chosen one's current round, follow per row, a row opens the match. */
@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // a tall screen shows the list's end
    public void theFirstLeaguesRoundIsShownFollowedAndOpened() {
        // Seeds the backend and logs in as "1002", so the follow state written below belongs to
        // that user.
        MainActivity main = Tabs.main("1002");
        // Bottom tab 1 is the schedule tab, and indicator child 1 then swaps the content to the
        // league fragment.
        Tabs.open(main, 1, SailiFragment.class);
        ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(1).performClick();
        LeagueAllFragment leagues = Tabs.shown(main, LeagueAllFragment.class);
        // Reads today's round of tournament 1 straight from the backend, with the parameters the
        // fragment is expected to send.
        JsonArray round = Tabs.data("POST", "/v1/team/get-tournament-team", "tournament_id", "1",
                "start_date", LocalDate.now().toString(), "uid", "1002").getAsJsonArray("data");
        // the selection settles for 500 ms before the round is asked for
        TestBackend.waitFor(() -> {
            // Each check advances the looper by 100 ms, so the 500 ms settle delay passes after a
            // few rounds; the check is at least the round's size because later rounds may be
            // appended.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return leagues.games.size() >= round.size();
        });
        // The seeded backend offers three leagues for the gallery.
        assertEquals(3, leagues.filmGalleryAdapter.getCount());
        // at the list's end the later rounds are asked for; with nobody scrolling, that ends at an empty one
        int asked = idle(1500, leagues);
        // Two idle spans that report the same maxPage show that page loading stopped once a later
        // round came back empty.
        assertEquals(asked, idle(1500, leagues));
        assertEquals(round.get(0).getAsJsonObject().get("football_id").getAsInt(), leagues.games.get(0).footballId);

        // A row built with a null convertView is fresh; its bell click sends the follow request,
        // and the fragment's own copy turns to 1 only once the reply arrives.
        leagues.gameListAdapter.getView(0, null, leagues.mLvLeague).findViewById(R.id.remind_layout).performClick();
        TestBackend.waitFor(() -> leagues.games.get(0).isFollow == 1);
        assertEquals(1, Tabs.data("POST", "/v1/team/get-tournament-team", "tournament_id", "1", "start_date",
                LocalDate.now().toString(), "uid", "1002").getAsJsonArray("data").get(0).getAsJsonObject().get("is_follow").getAsInt());

        // Passing a null view, position 0 and id 0 is enough for the list's item listener to start
        // GameInfoActivity with the first game as a serializable extra.
        leagues.mLvLeague.performItemClick(null, 0, 0);
        LeagueGameEntity opened = (LeagueGameEntity) Tabs.started(main, GameInfoActivity.class)
                .getSerializableExtra("league_game_entity");
        assertEquals(leagues.games.get(0).footballId, opened.footballId);
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void aFailedRoundIsAskedAgainAndTheChosenLeagueStaysChosen() {
        TestBackend.fresh();
        TestBackend.loginAs("");
        // The activity is built here instead of through Tabs.main, so the controller stays
        // available for the lifecycle steps below; uid "" means logged out.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Tabs.open(screen.get(), 1, SailiFragment.class);
        ((ViewGroup) screen.get().findViewById(R.id.indicator)).getChildAt(1).performClick();
        LeagueAllFragment leagues = Tabs.shown(screen.get(), LeagueAllFragment.class);
        idle(1500, leagues);
        int shown = leagues.games.size();
        // With the backend seeded fresh, round "12" is the one the first load lists.
        assertEquals("12", leagues.games.get(0).round); // today's round
        // a round that could not be had is asked for again by the next pull
        Backend.stop();
        // The stop is undone in finally, so a timed-out wait still leaves the backend running.
        try {
            pull(leagues.mLvLeague);
            TestBackend.waitFor(() -> screen.get().getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.start();
        }
        // The second pull, with the backend back, prepends the earlier round, so the list grows
        // and its first row moves from round "12" to "11".
        pull(leagues.mLvLeague);
        TestBackend.waitFor(() -> leagues.games.size() > shown);
        assertEquals("11", leagues.games.get(0).round);

        // a league chosen stays chosen when the screen comes back
        leagues.mVFilmGallery.setSelection(2);
        // Position 2 is the third league; 1000 ms covers the 500 ms settle delay before that
        // league's round is asked for.
        idle(1000, leagues);
        // After a full stop and restart cycle, the later asserts need the fragment to keep league
        // 3 and list only tournament 3 games.
        screen.pause().stop().restart().start().resume();
        idle(1500, leagues);
        assertEquals(3, leagues.selectedLeague.leagueId);
        assertEquals(3, leagues.games.get(0).tournamentId);

        // a choice still settling when the screen goes is dropped with it
        leagues.mVFilmGallery.getOnItemSelectedListener().onItemSelected(leagues.mVFilmGallery, null, 0, 0);
        // The choice made just above starts a settle timer; the screen is destroyed before that
        // timer ends, and running the looper past it must not throw, since nothing is asserted
        // afterwards.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @Test
    public void theLeagueScreenHidesItsDialogAfterAFailedLoadAndDropsWhatIsPendingWithItsView() {
        TestBackend.fresh();
        TestBackend.loginAs("1002");
        // A bare Activity hosts LeagueFragment, and commitNow attaches it at once so its first
        // load starts inside the wait below.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        LeagueFragment league = LeagueFragment.newInstance();
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, league).commitNow();
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A non-null games list marks the end of the first load.
            return league.games != null;
        });
        Backend.stop();
        try {
            // Choosing league 1 while the backend is stopped has to end in the network error
            // toast, with the loading dialog no longer showing.
            league.mVFilmGallery.setSelection(1);
            TestBackend.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return host.get().getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast());
            });
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Backend.start();
        }

        // a choice still settling, and leagues asked for again, are dropped with the view
        league.mVFilmGallery.getOnItemSelectedListener().onItemSelected(league.mVFilmGallery, null, 2, 2);
        // The selection above is still settling when pause and resume run, and the fragment is
        // removed before either can finish; a full second of looper time after removal must pass
        // without any callback failing.
        host.pause().resume();
        host.get().getFragmentManager().beginTransaction().remove(league).commitNow();
        long end = System.currentTimeMillis() + 1000;
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
    }

    /** A pull down from the list's top, as a finger makes it. */
    private static void pull(View list) {
        // 80 dp turned into pixels by the screen density; at density 1 the finger goes from y 10
        // to y 90.
        float distance = 80 * list.getResources().getDisplayMetrics().density;
        // One down and one up event 50 ms apart, with no move events between them, at x 10 in list
        // coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
    }

    /** Runs the looper for that long and gives the last round asked for. */
    private static int idle(long millis, LeagueAllFragment leagues) {
        // The span is measured by the wall clock, while the looper moves ahead by 100 ms per
        // check, so the looper usually advances further than millis.
        long end = System.currentTimeMillis() + millis;
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
        return leagues.maxPage;
    }
}
