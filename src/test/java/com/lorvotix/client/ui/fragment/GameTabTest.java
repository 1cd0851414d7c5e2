/*
 * Tests the game tab of MainActivity and the sign-in calendar it opens. The first test shows user
 * 1001's card and quizzes on tab 2 and checks that each entry opens its screen with the expected
 * extras. It also checks that after logout the sign entry leads to login, and that a recycled row
 * drops an old picture. The second test resets the backend, signs in on the calendar, and checks
 * the button, today's cell and the new point total.
 */
package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.GameEntity;
import com.lorvotix.client.ui.FootballCornerActivity;
import com.lorvotix.client.ui.HonourActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MainActivity;
import com.lorvotix.client.ui.PointExchageActivity;
import com.lorvotix.client.ui.signcalendar.CalendarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The game tab: the user's card, the quizzes, the boards, the shop and the sign-in calendar. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {

    @Test
    public void itShowsTheCardAndTheQuizzesAndOpensTheirScreens() {
        MainActivity main = Tabs.main("1001");
        GameFragment game = Tabs.open(main, 2, GameFragment.class);
        // Waits for both the five quizzes and the card's name, since the list and the card fill
        // asynchronously.
        TestBackend.waitFor(() -> game.adapter.getCount() == 5 && game.nameTv.getText().length() > 0);
        assertEquals("球迷小王", game.nameTv.getText().toString());
        assertEquals("总积分：5000", game.pointTv.getText().toString());
        assertEquals(View.GONE, game.loginRegistRl.getVisibility());

        // Position 2 is the third quiz, which must start FootballCornerActivity with key_gameid 3.
        game.listview.performItemClick(null, 2, 2);
        assertEquals(3, Tabs.started(main, FootballCornerActivity.class).getIntExtra("key_gameid", 0));
        game.blacklistLayout.performClick();
        assertEquals(2, Tabs.started(main, HonourActivity.class).getIntExtra("key_honour", 0));
        game.pointLayout.performClick();
        Tabs.started(main, PointExchageActivity.class);
        game.signLayout.performClick();
        Tabs.started(main, CalendarActivity.class);

        // After logout, the same fragment sends the sign entry to login instead of the calendar.
        TestBackend.loginAs("");
        game.signLayout.performClick();
        Tabs.started(main, LoginAndRegistActivity.class);

        // a row reused for a quiz with no picture shows the default, not the last quiz's picture
        View row = game.adapter.getView(0, null, game.listview);
        // card_logo is set by hand to stand for the previous quiz's picture left in a recycled
        // row. Passing that row to getView for item 1 must replace it with pic1.
        ImageView logo = (ImageView) row.findViewById(R.id.logo);
        logo.setImageResource(R.drawable.card_logo);
        ((GameEntity.GameInfo) game.adapter.getItem(1)).image = "";
        game.adapter.getView(1, row, game.listview);
        assertEquals(R.drawable.pic1, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signingInAddsThePointsAndMarksToday() {
        // This test resets the backend itself because the class has no @Before, so signing in
        // starts from the seeded points.
        TestBackend.fresh();
        TestBackend.loginAs("1001");
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        Button sign = (Button) calendar.findViewById(R.id.main_calendar_sign);
        GridView days = (GridView) calendar.findViewById(R.id.main_calendar_days);
        TestBackend.waitFor(() -> ((TextView) calendar.findViewById(R.id.main_calendar_summary)).getText().length() > 0);
        assertTrue(sign.isEnabled());
        // Today's grid position is 7 weekday cells, then DAY_OF_WEEK - 1 blanks for a week
        // starting on Sunday, then DAY_OF_MONTH - 1. If the 1st is a Tuesday (3) and today is the
        // 5th: 7 + 3 - 2 + 5 = 13.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // after the weekday row and the blanks before the 1st
        int today = 7 + first.get(Calendar.DAY_OF_WEEK) - 2 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), days.getAdapter().getItem(today));

        sign.performClick();
        // The button turns disabled once the sign-in reply is back, so the label, the cell and the
        // points are read after that.
        TestBackend.waitFor(() -> !sign.isEnabled());
        assertEquals("今日已签到", sign.getText().toString());
        // Today's cell is built again through the grid's adapter and must be activated.
        assertTrue(days.getAdapter().getView(today, null, days).isActivated());
        // 5010 is the seeded 5000 shown on the card plus 10 for the sign-in.
        assertEquals(5010, Tabs.data("POST", "/v1/user/user/user-info", "uid", "1001")
                .getAsJsonObject("data").get("total_points").getAsInt());
    }
}
