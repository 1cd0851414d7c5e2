/*
 * Checks the rules the quiz screens share, through the QuizScreens helpers and the test backend.
 * These are stake stepping and its bounds in every stake dialog, winnings as stake times odds, and
 * the balance thresholds for the options, the stake dialog and the best-player pick. They also
 * cover a single checked option across the list that a reload clears, closed matches placed last
 * with their options off, and adapters that work without a listener. Balances are set by spending
 * through the backend and then logging in as that seed user, on top of the fresh data from setUp.
 */
package com.lorvotix.client.ui;

import static com.lorvotix.client.ui.QuizScreens.dialog;
import static com.lorvotix.client.ui.QuizScreens.row;
import static com.lorvotix.client.ui.QuizScreens.settle;
import static com.lorvotix.client.ui.QuizScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.FootballChampionEntity;
import com.lorvotix.client.model.FootballCornerEntity;
import com.lorvotix.client.model.FootballCornerModel;
import com.lorvotix.client.model.FootballerEntity;
import com.lorvotix.client.ui.adapter.BetFootballerAdapter;
import com.lorvotix.client.ui.adapter.FootballChampionAdapter;
import com.lorvotix.client.ui.adapter.FootballCornerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The rules the quiz jobs rest on: stake steps and caps, winnings, balance thresholds, one choice, closed matches. */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    /** Spends points of a seed user through the backend, leaving the balance the test needs. */
    private static void spend(String uid, int points) {
        // Places a home-win bet on schedule 206 of game 1 at odds 1.51. The balance drops by
        // exactly the points given; for example, 1003 spends 8000 and then 100 and is left with
        // 500, so 1003 starts with 8600.
        TestBackend.request("POST", "/v1/game/footballspf", "uid", uid, "scheduleId", "206", "gameId", "1",
                "mode", "1", "points", String.valueOf(points), "odds", "1.51");
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling after the click means the dialog update and any toast have been handled before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From 100 up two steps, up to the balance of 5000, and back down to 100; winsAt300 for the odds. */
    private static void checkStake(Dialog stake, String winsAt300) {
        // At the minimum stake of 100, the decrease button starts off.
        assertFalse(stake.findViewById(R.id.count_decrease).isClickable());
        tap(stake, R.id.count_plus);
        tap(stake, R.id.count_plus);
        assertEquals("300", text(stake, R.id.select_count_button));
        assertEquals(winsAt300, text(stake, R.id.win_points));
        // Two steps take the stake from 100 to 300 and leave 5000 - 300 = 4700 shown as remaining.
        assertEquals("4700", text(stake, R.id.points));
        assertTrue(stake.findViewById(R.id.count_decrease).isClickable());
        // The loop ends only when plus stops being clickable. With a 5000 balance that happens at
        // a stake of 5000, where the cap toast shows and the remaining balance reads 0.
        while (stake.findViewById(R.id.count_plus).isClickable()) {
            tap(stake, R.id.count_plus);
        }
        assertEquals("你的积分已达上限！", ShadowToast.getTextOfLatestToast());
        assertEquals("5000", text(stake, R.id.select_count_button));
        assertEquals("0", text(stake, R.id.points));
        // Steps back down until decrease turns off at 100, which shows the minimum-stake toast
        // while plus stays on.
        while (stake.findViewById(R.id.count_decrease).isClickable()) {
            tap(stake, R.id.count_decrease);
        }
        assertEquals("100", text(stake, R.id.select_count_button));
        assertEquals("积分不能少于100！", ShadowToast.getTextOfLatestToast());
        assertTrue(stake.findViewById(R.id.count_plus).isClickable());
    }

    /** Opens the stake dialog of the given option in the match's row, once the screen has loaded. */
    private static Dialog stakeFor(ListView list, BaseAdapter adapter, int scheduleId, int option) {
        // Waits for the first load, since row can only find a match once the adapter has rows.
        TestBackend.waitFor(() -> adapter.getCount() > 0);
        row(list, scheduleId).findViewById(option).performClick();
        return dialog();
    }

    @Test
    public void everyStakeHandlerStepsByHundredBetweenHundredAndTheBalance() {
        FootballSPFActivity spf = Robolectric.buildActivity(FootballSPFActivity.class, QuizScreens.game(1)).setup().get();
        // Each winsAt300 value is 300 times that option's odds: 300 x 1.51 = 453, 300 x 1.84 =
        // 552, 300 x 4.50 = 1350 and 300 x 3.50 = 1050.
        checkStake(stakeFor(spf.mLvFootballspf.getWrappedList(), spf.adapter, 206, R.id.win_rb), "453");
        FootballBSActivity bs = Robolectric.buildActivity(FootballBSActivity.class, QuizScreens.game(2)).setup().get();
        checkStake(stakeFor(bs.mLvFootballspf.getWrappedList(), bs.adapter, 206, R.id.big_rb), "552");
        FootballCornerActivity corner = Robolectric.buildActivity(FootballCornerActivity.class, QuizScreens.game(3)).setup().get();
        checkStake(stakeFor(corner.mLvFootballspf.getWrappedList(), corner.adapter, 206, R.id.rb1), "1350");
        FootballChampionActivity champion = Robolectric.buildActivity(FootballChampionActivity.class, QuizScreens.game(4)).setup().get();
        TestBackend.waitFor(() -> champion.adapter.getCount() > 0);
        settle();
        // The champion screen has no schedule id per row, so the first group's rb1 is tapped
        // directly.
        champion.mLvFootballspf.getChildAt(0).findViewById(R.id.rb1).performClick();
        checkStake(dialog(), "1050");
    }

    /** Winnings are the stake times the odds, cut to whole points: 100 x 4.10 is 410, not 409. */
    @Test
    public void winningsAndACancelledStake() {
        FootballSPFActivity spf = Robolectric.buildActivity(FootballSPFActivity.class, QuizScreens.game(1)).setup().get();
        // The away-win odds of match 207 are 4.10: 100 gives 410 and 200 gives 820.
        Dialog stake = stakeFor(spf.mLvFootballspf.getWrappedList(), spf.adapter, 207, R.id.lose_rb);
        assertEquals("410", text(stake, R.id.win_points));
        tap(stake, R.id.count_plus);
        assertEquals("820", text(stake, R.id.win_points));
        // After a cancel, reopening the option must show the default 100 stake again, with 410
        // winnings and 4900 remaining, not the 200 left behind.
        stake.cancel();
        row(spf.mLvFootballspf.getWrappedList(), 207).findViewById(R.id.lose_rb).performClick();
        assertEquals("410", text(dialog(), R.id.win_points));
        assertEquals("4900", text(dialog(), R.id.points));
    }

    /** Options are on from 100 points, the stake dialog only above 100; best player needs more than 500. */
    @Test
    public void balanceThresholds() {
        // The spend leaves 1005 with enough points for the option to be on, but not for the stake
        // dialog. The tap only raises the insufficient-points toast.
        spend("1005", 1100);
        TestBackend.loginAs("1005");
        FootballSPFActivity spf = Robolectric.buildActivity(FootballSPFActivity.class, QuizScreens.game(1)).setup().get();
        TestBackend.waitFor(() -> spf.adapter.getCount() > 0);
        View option = row(spf.mLvFootballspf.getWrappedList(), 206).findViewById(R.id.win_rb);
        assertTrue(option.isEnabled());
        option.performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // dialog() may be null, or some earlier dialog without a stake line; either way no stake
        // dialog opened.
        assertTrue(dialog() == null || dialog().findViewById(R.id.bet_status) == null);

        // 1002 spends 100, which leaves too little for the champion options, so they are bound
        // disabled.
        spend("1002", 100);
        TestBackend.loginAs("1002");
        FootballChampionActivity champion = Robolectric.buildActivity(FootballChampionActivity.class, QuizScreens.game(4)).setup().get();
        TestBackend.waitFor(() -> champion.adapter.getCount() > 0);
        settle();
        assertFalse(champion.mLvFootballspf.getChildAt(0).findViewById(R.id.rb1).isEnabled());

        spend("1003", 8000);
        TestBackend.loginAs("1003");
        Intent intent = new Intent().putExtra("key_scheduleid", 206).putExtra("key_gameid", 5);
        ActivityController<BetFootballerBestActivity> controller = Robolectric.buildActivity(BetFootballerBestActivity.class, intent).setup();
        BetFootballerBestActivity best = controller.get();
        TestBackend.waitFor(() -> best.footballerAdapter.getCount() > 0);
        settle();
        best.mLvFootballer.getChildAt(0).findViewById(R.id.lord_layout).performClick();
        // With 600 points left, 1003 can still open a pick, which shows the fixed 500 stake.
        assertEquals("500", text(dialog(), R.id.select_count_button));
        Dialog pick = dialog();
        spend("1003", 100);
        // A pause and resume makes the screen reload the balance, now 500 after the extra spend.
        controller.pause().resume();
        TestBackend.waitFor(() -> best.points.getText().toString().equals("500"));
        pick.findViewById(R.id.bet).performClick();
        // At exactly 500, placing the bet is refused, because the best player needs more than 500.
        assertEquals("积分不足500，无法完成投注!", ShadowToast.getTextOfLatestToast());
        // The refusal opens no further dialog with a condition view.
        assertTrue(dialog().findViewById(R.id.condition) == null);
        best.mLvFootballer.getChildAt(0).findViewById(R.id.lord_layout).performClick();
        // A new tap on a pick is now refused at once with the insufficient-points toast.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
    }

    /** One option is checked across the list and a reload clears it; closed matches come last with options off. */
    @Test
    public void oneChoiceAcrossTheListAndClosedMatchesLast() {
        ActivityController<FootballSPFActivity> controller = Robolectric.buildActivity(FootballSPFActivity.class, QuizScreens.game(1)).setup();
        FootballSPFActivity spf = controller.get();
        ListView list = spf.mLvFootballspf.getWrappedList();
        // Choosing 214's draw after 206's home win must uncheck 206, so only one option is checked
        // in the whole list.
        stakeFor(list, spf.adapter, 206, R.id.win_rb).cancel();
        row(list, 214).findViewById(R.id.flat_rb).performClick();
        dialog().cancel();
        assertFalse(((Checkable) row(list, 206).findViewById(R.id.win_rb)).isChecked());
        assertTrue(((Checkable) row(list, 214).findViewById(R.id.flat_rb)).isChecked());
        // The reload clears the choice, so the check waits until 214's draw is unchecked.
        controller.pause().resume();
        TestBackend.waitFor(() -> !((Checkable) row(list, 214).findViewById(R.id.flat_rb)).isChecked());

        Map<String, Boolean> enabled = new LinkedHashMap<>();
        String lastHeader = null;
        // Scrolls to every position and, for each visible match row (keyed by its wheel text),
        // records whether the home-win option is on. It also notes the text of the last section
        // header seen. The LinkedHashMap keeps the order in which matches first appear, so the map
        // follows list order.
        for (int position = 0; position < list.getCount(); position++) {
            list.setSelection(position);
            settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(R.id.wheel) != null) {
                    enabled.put(((TextView) child.findViewById(R.id.wheel)).getText().toString(), child.findViewById(R.id.win_rb).isEnabled());
                }
                if (child.findViewById(R.id.time) != null) {
                    lastHeader = ((TextView) child.findViewById(R.id.time)).getText().toString();
                }
            }
        }
        // The last header is the closed-matches section, so closed matches sit at the end.
        assertEquals("已截止场次", lastHeader);
        List<String> closed = new ArrayList<>();
        // Once a disabled match has been seen, no enabled match may follow it.
        enabled.forEach((match, on) -> {
            if (!on) {
                closed.add(match);
            } else {
                assertTrue(closed.isEmpty());
            }
        });
        // The set compare ignores the order inside the closed group.
        assertEquals(new HashSet<>(Arrays.asList("203", "204", "205", "213")), new HashSet<>(closed));
    }

    /** Adapters made without a listener still take a tap on an open option and mark it. */
    @Test
    public void adaptersWithoutAListenerMarkTheTappedChoice() {
        // A bare Activity is enough to host the adapters, which are built with only a context and
        // no listener.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(activity);
        FootballCornerModel match = new FootballCornerModel();
        match.total = 1;
        FootballCornerAdapter corner = new FootballCornerAdapter(activity);
        corner.setData(Collections.singletonList(match));
        corner.setBetInfo(100, new FootballCornerEntity().new Info());
        corner.getView(0, null, parent).findViewById(R.id.rb4).performClick();
        // A second getView with a null convertView builds a new row, so the checked state must
        // come from the adapter, not from the tapped view.
        assertTrue(((Checkable) corner.getView(0, null, parent).findViewById(R.id.rb4)).isChecked());

        FootballChampionEntity entity = new FootballChampionEntity();
        FootballChampionEntity.FootballChampionInfo group = entity.new FootballChampionInfo();
        group.items = new ArrayList<>();
        // The group gets four teams so its row has a team behind layout2 and rb2.
        for (int i = 0; i < 4; i++) {
            group.items.add(entity.new FootballTeam());
        }
        FootballChampionAdapter champion = new FootballChampionAdapter(activity);
        champion.setData(Collections.singletonList(group));
        champion.setProgress(100);
        champion.getView(0, null, parent).findViewById(R.id.layout2).performClick();
        assertTrue(((Checkable) champion.getView(0, null, parent).findViewById(R.id.rb2)).isChecked());

        FootballerEntity players = new FootballerEntity();
        players.name = "1";
        players.position = "2";
        BetFootballerAdapter best = new BetFootballerAdapter(activity);
        best.setFootballers(Collections.singletonList(players));
        // A tapped away player is marked by the number text turning app_white in the next bound
        // row.
        best.getView(0, null, parent).findViewById(R.id.guest_layout).performClick();
        assertEquals(activity.getResources().getColor(R.color.app_white),
                ((TextView) best.getView(0, null, parent).findViewById(R.id.guest_number)).getCurrentTextColor());
    }
}
