/*
 * Plays each of the five quiz screens end to end as user 1001, through the QuizScreens helpers.
 * Each test opens a screen with its game id, picks an option in a match row, reads the stake
 * dialog, places the bet with betAndConfirm, and then reads the balance and the stored bet back
 * from the backend. Further tests cover the rules dialogs, success responses that carry no data, a
 * login made midway, and refreshes that fail while the backend is stopped. The expected figures
 * assume a fresh backend, a 5000 balance and a default stake of 100.
 */
package com.lorvotix.client.ui;

import static com.lorvotix.client.ui.QuizScreens.betAndConfirm;
import static com.lorvotix.client.ui.QuizScreens.bet;
import static com.lorvotix.client.ui.QuizScreens.dialog;
import static com.lorvotix.client.ui.QuizScreens.points;
import static com.lorvotix.client.ui.QuizScreens.row;
import static com.lorvotix.client.ui.QuizScreens.settle;
import static com.lorvotix.client.ui.QuizScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorvotix.backend.Backend;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The five quizzes, each started with its key_gameid as the game list does, betting on the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class QuizBetsTest {

    /**
     * Every test starts from fresh data with 1001 logged in, which gives the 5000 balance behind
     * the expected figures.
     */
    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    /** User 1001 has a won bet not yet announced: the first load shows the award dialog. */
    @Test
    public void winBetLowersThePointsAndOpensItsOrder() {
        FootballSPFActivity spf = Robolectric.buildActivity(FootballSPFActivity.class, QuizScreens.game(1)).setup().get();
        TestBackend.waitFor(() -> spf.adapter.getCount() > 0);
        // The award dialog must be confirmed before the rows are used; otherwise dialog() would
        // still return it instead of the stake dialog.
        assertTrue(dialog().findViewById(R.id.confirm) != null);
        dialog().findViewById(R.id.confirm).performClick();

        // row finds the view of schedule 206 in the wrapped ListView; win_rb is the home-win
        // option.
        row(spf.mLvFootballspf.getWrappedList(), 206).findViewById(R.id.win_rb).performClick();
        assertEquals("东港海鹰 VS 西岭猎豹", text(dialog(), R.id.game));
        assertEquals("主胜", text(dialog(), R.id.bet_status));
        // The dialog shows the balance after the default 100 stake (5000 - 100 = 4900) and the
        // winnings (100 x 1.51 = 151).
        assertEquals("4900", text(dialog(), R.id.points));
        assertEquals("151", text(dialog(), R.id.win_points));
        // betAndConfirm places the bet and returns the success dialog that follows.
        Dialog success = betAndConfirm();

        // points reads the balance from the backend, so this proves the bet was stored, not just
        // shown.
        assertEquals(4900, points("1001"));
        success.findViewById(R.id.check_order).performClick();
        Intent order = shadowOf(spf).getNextStartedActivity();
        assertEquals(LotteryDetailActivity.class.getName(), order.getComponent().getClassName());
        // The bet id comes from the intent the check-order button started. The stored result joins
        // the option label and the odds, and bet_points holds the default stake.
        JsonObject bet = bet("1001", order.getIntExtra("key-betid", 0));
        assertEquals(100, bet.get("bet_points").getAsInt());
        assertEquals("主胜 @1.51", bet.get("bet_result").getAsString());
    }

    /** Over/under goes through the listener and handler classes: small at 200, then continue betting. */
    @Test
    public void underBetAtTwoHundred() {
        FootballBSActivity bs = Robolectric.buildActivity(FootballBSActivity.class, QuizScreens.game(2)).setup().get();
        TestBackend.waitFor(() -> bs.adapter.getCount() > 0);
        // small_rb is the under option of this match.
        row(bs.mLvFootballspf.getWrappedList(), 206).findViewById(R.id.small_rb).performClick();
        assertEquals("小2.5", text(dialog(), R.id.bet_status));
        dialog().findViewById(R.id.count_plus).performClick();
        // settle runs before the dialog text is read, since the plus click updates the dialog
        // through the listener and handler classes.
        settle();
        assertEquals("200", text(dialog(), R.id.select_count_button));
        // A 200 stake showing 370 puts the under odds at 1.85, because 200 x 1.85 = 370.
        assertEquals("370", text(dialog(), R.id.win_points));
        Dialog success = betAndConfirm();

        // Two hundred points are taken: 5000 - 200 = 4800.
        assertEquals(4800, points("1001"));
        success.findViewById(R.id.coutinue_bet).performClick();
        // Continue betting finishes the quiz screen instead of starting another one.
        assertTrue(bs.isFinishing());
    }

    /** Corners: the over option of the six, its line shown with ">". */
    @Test
    public void cornerOverBet() {
        FootballCornerActivity corner = Robolectric.buildActivity(FootballCornerActivity.class, QuizScreens.game(3)).setup().get();
        TestBackend.waitFor(() -> corner.adapter.getCount() > 0);
        // rb4 is the over option; its line of 9.5 shows with ">".
        row(corner.mLvFootballspf.getWrappedList(), 208).findViewById(R.id.rb4).performClick();
        assertEquals(">9.5", text(dialog(), R.id.bet_status));
        betAndConfirm();

        assertEquals(4900, points("1001"));
        dialog().findViewById(R.id.check_order).performClick();
        int betId = shadowOf(corner).getNextStartedActivity().getIntExtra("key-betid", 0);
        // The stored result spells the line out in words and adds the odds, unlike the ">" shown
        // in the dialog.
        assertEquals("大于 9.5 @1.85", bet("1001", betId).get("bet_result").getAsString());
    }

    /** Champion: a team of group A, under the game's title. */
    @Test
    public void championBetOnATeam() {
        FootballChampionActivity champion = Robolectric.buildActivity(FootballChampionActivity.class, QuizScreens.game(4)).setup().get();
        TestBackend.waitFor(() -> champion.adapter.getCount() > 0);
        // settle runs before getChildAt, which returns only rows the list has laid out.
        settle();
        assertEquals("洲际杯冠军竞猜", champion.title.getText().toString());
        champion.mLvFootballspf.getChildAt(0).findViewById(R.id.layout2).performClick();
        assertEquals("雪原", text(dialog(), R.id.bet_status));
        // 100 x 4.20 = 420 points if the team wins.
        assertEquals("420", text(dialog(), R.id.win_points));
        betAndConfirm();

        assertEquals(4900, points("1001"));
        dialog().findViewById(R.id.check_order).performClick();
        int betId = shadowOf(champion).getNextStartedActivity().getIntExtra("key-betid", 0);
        assertEquals("雪原 @4.20", bet("1001", betId).get("bet_result").getAsString());
    }

    /** Best player: a closed match is refused; an open one opens its line-ups, where a pick costs 500. */
    @Test
    public void bestPlayerBetOnAnOpenMatchOnly() {
        FootballerBestActivity best = Robolectric.buildActivity(FootballerBestActivity.class, QuizScreens.game(5)).setup().get();
        TestBackend.waitFor(() -> best.adapter.getCount() > 0);
        ListView list = best.mLvFootballerBest.getWrappedList();
        View closed = row(list, 205);
        list.performItemClick(closed, list.getPositionForView(closed), 0);
        // A closed match is refused with a toast, and nothing is started.
        assertEquals("场次已截止", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(best).getNextStartedActivity());
        View open = row(list, 206);
        list.performItemClick(open, list.getPositionForView(open), 0);
        Intent intent = shadowOf(best).getNextStartedActivity();
        // An open match passes its schedule id on to the line-up screen.
        assertEquals(206, intent.getIntExtra("key_scheduleid", 0));

        BetFootballerBestActivity pick = Robolectric.buildActivity(BetFootballerBestActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> pick.footballerAdapter.getCount() > 0);
        settle();
        assertEquals("5000", pick.points.getText().toString());
        pick.mLvFootballer.getChildAt(0).findViewById(R.id.lord_layout).performClick();
        assertEquals("1号 杨军", text(dialog(), R.id.bet_status));
        // The best-player stake is fixed at 500, so the balance later drops from 5000 to 4500.
        assertEquals("500", text(dialog(), R.id.select_count_button));
        betAndConfirm();

        assertEquals(4500, points("1001"));
        dialog().findViewById(R.id.check_order).performClick();
        int betId = shadowOf(pick).getNextStartedActivity().getIntExtra("key-betid", 0);
        assertEquals("1号 杨军", bet("1001", betId).get("bet_result").getAsString());
    }

    /** The right button (over/under, through its listener classes) and the best player's link show the game's rules. */
    @Test
    public void rulesOfTheGame() {
        FootballBSActivity bs = Robolectric.buildActivity(FootballBSActivity.class, QuizScreens.game(2)).setup().get();
        TestBackend.waitFor(() -> bs.adapter.getCount() > 0);
        // rightLayout is the over/under screen's rules button. The rules are loaded from the
        // backend, so the test waits for the third content view.
        bs.rightLayout.performClick();
        TestBackend.waitFor(() -> dialog().findViewById(R.id.content3) != null);
        // The expected text is read from regular-info for game 2. Entries 0 and 2 are compared, so
        // the dialog must show at least three rules.
        JsonArray rules = QuizScreens.data("/v1/game/regular-info", "game_id", "2").getAsJsonArray("info");
        assertEquals(rules.get(0).getAsJsonObject().get("title").getAsString(), text(dialog(), R.id.title1));
        assertEquals(rules.get(2).getAsJsonObject().get("content").getAsString(), text(dialog(), R.id.content3));

        // This is the intent the best-player list sends for an open match: schedule 206 of game 5.
        Intent intent = new Intent().putExtra("key_scheduleid", 206).putExtra("key_gameid", 5);
        BetFootballerBestActivity best = Robolectric.buildActivity(BetFootballerBestActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> best.footballerAdapter.getCount() > 0);
        best.rules.performClick();
        rules = QuizScreens.data("/v1/game/regular-info", "game_id", "5").getAsJsonArray("info");
        // Waits until the rules dialog has been filled from game 5's response.
        TestBackend.waitFor(() -> dialog().findViewById(R.id.content1) != null);
        assertEquals(rules.get(1).getAsJsonObject().get("content").getAsString(), text(dialog(), R.id.content2));
    }

    /** A bet answered as a success without its data still shows the success dialog. */
    @Test
    public void aBetAnsweredWithoutDataStillShowsItsSuccess() {
        Intent intent = new Intent().putExtra("key_scheduleid", 206).putExtra("key_gameid", 5);
        BetFootballerBestActivity pick = Robolectric.buildActivity(BetFootballerBestActivity.class, intent).setup().get();
        // The handler is called directly with a status 200 body that has no data field. It must
        // still show the success dialog with its check-order button.
        new BestFootballerPlaceBetResponseHandler(pick).onResponse("{\"status\":200,\"msg\":\"ok\"}");
        assertTrue(dialog().findViewById(R.id.check_order) != null);
        FootballCornerActivity corner = Robolectric.buildActivity(FootballCornerActivity.class, QuizScreens.game(3)).setup().get();
        // The current dialog is kept, so the next check can prove that a new dialog appeared.
        Dialog before = dialog();
        // Here data is present but explicitly null, which differs from the absent field above.
        new CornerPlaceBetResponseHandler(corner).onResponse("{\"status\":200,\"msg\":\"ok\",\"data\":null}");
        assertTrue(dialog() != before && dialog().findViewById(R.id.check_order) != null);
    }

    /** A pick made before logging in opens the login; back from it, the quiz screens show and bet with the user's points. */
    @Test
    public void aLoginMadeFromAQuizCountsOnReturn() {
        // Logging in with an empty uid leaves the screens without a user, as before a login.
        TestBackend.loginAs("");
        Intent intent = new Intent().putExtra("key_scheduleid", 206).putExtra("key_gameid", 5);
        ActivityController<BetFootballerBestActivity> best = Robolectric.buildActivity(BetFootballerBestActivity.class, intent).setup();
        // The champion and corner screens are built too, to check that they also pick up the
        // balance on return.
        ActivityController<FootballChampionActivity> champion = Robolectric.buildActivity(FootballChampionActivity.class, QuizScreens.game(4)).setup();
        ActivityController<FootballCornerActivity> corner = Robolectric.buildActivity(FootballCornerActivity.class, QuizScreens.game(3)).setup();
        TestBackend.waitFor(() -> best.get().footballerAdapter.getCount() > 0);
        settle();
        best.get().mLvFootballer.getChildAt(0).findViewById(R.id.lord_layout).performClick();
        // A pick made with no user starts the login screen instead of opening a stake dialog.
        assertEquals(LoginAndRegistActivity.class.getName(), shadowOf(best.get()).getNextStartedActivity().getComponent().getClassName());

        TestBackend.loginAs("1001");
        // Stepping each screen through pause, stop, restart, start and resume matches returning
        // from the login screen. This is where each screen must reload the user's points.
        best.pause().stop().restart().start().resume();
        champion.pause().stop().restart().start().resume();
        corner.pause().stop().restart().start().resume();
        // The best-player screen shows its points as text, while the other two keep them in an int
        // field.
        TestBackend.waitFor(() -> best.get().points.getText().toString().equals("5000")
                && champion.get().points == 5000 && corner.get().points == 5000);
        settle();
        best.get().mLvFootballer.getChildAt(0).findViewById(R.id.lord_layout).performClick();
        betAndConfirm();
        // The bet placed after returning charges 500 to 1001: 5000 - 500 = 4500.
        assertEquals(4500, points("1001"));
    }

    /** A pull to refresh that fails ends its spinner. */
    @Test
    public void aFailedRefreshEndsItsSpinner() {
        FootballerBestActivity best = Robolectric.buildActivity(FootballerBestActivity.class, QuizScreens.game(5)).setup().get();
        FootballCornerActivity corner = Robolectric.buildActivity(FootballCornerActivity.class, QuizScreens.game(3)).setup().get();
        TestBackend.waitFor(() -> best.adapter.getCount() > 0 && corner.adapter.getCount() > 0);
        // Stopping the backend makes both loads fail; the finally block starts it again even if
        // the wait times out.
        Backend.stop();
        try {
            // as each screen's refresh listener does
            best.mSwipeRefreshLayout.setRefreshing(true);
            // Page 1 with false is the same call the screen's refresh listener makes, so the
            // failure path under test is the real one.
            best.loadPage(1, false);
            corner.mSwipeRefreshLayout.setRefreshing(true);
            corner.loadData(1, false);
            TestBackend.waitFor(() -> !best.mSwipeRefreshLayout.isRefreshing() && !corner.mSwipeRefreshLayout.isRefreshing());
        } finally {
            Backend.start();
        }
    }
}
