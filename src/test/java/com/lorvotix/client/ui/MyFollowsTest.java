/*
 * Tests AttentionActivity for user 1001, which lists followed matches and teams as inflated rows
 * inside two layouts. Each followed item adds two children, so the counts compared are twice the
 * backend's lists. opened() clicks a view and returns the class of the activity it started. The
 * tests check which screen each row opens, that unfollowing removes the row and is stored in the
 * backend, and that the tab indicator shows one section at a time.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.LeagueGameEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My follows: the followed games and teams, their rows, unfollowing, the team list button. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowsTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
        TestBackend.loginAs("1001");
    }

    /**
     * Reading the next started activity also removes it from the queue, so each call sees only its
     * own click.
     */
    private static String opened(AttentionActivity follows, View view) {
        view.performClick();
        Intent intent = shadowOf(follows).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreensAndUnfollowingRemovesTheRow() {
        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        JsonObject backend = MatchDetailTest.data("/v1/follow/get-schedule", "uid", "1001").getAsJsonObject();
        int teams = backend.getAsJsonArray("team").size();
        // Each followed team adds two children, so 3 teams give 6; waiting on the team layout also
        // means the match rows are already in place.
        TestBackend.waitFor(() -> follows.myTeamLayout.getChildCount() == 2 * teams);
        View game = follows.myComptetionLayout.getChildAt(0);
        // The row's rl_global tag holds the match entity, which is kept to check the backend after
        // the row is gone.
        LeagueGameEntity entity = (LeagueGameEntity) game.findViewById(R.id.rl_global).getTag();

        assertEquals(GameInfoActivity.class.getName(), opened(follows, game.findViewById(R.id.rl_global)));
        assertEquals(TeamIntroduceActivity.class.getName(), opened(follows, follows.myTeamLayout.getChildAt(0).findViewById(R.id.rl_team)));
        assertEquals(TeamListActivity.class.getName(), opened(follows, follows.rightBtn));

        int games = follows.myComptetionLayout.getChildCount();
        game.findViewById(R.id.remind_layout).performClick();
        // Unfollowing removes both of that match's children, so the count falls by 2.
        TestBackend.waitFor(() -> follows.myComptetionLayout.getChildCount() == games - 2);
        // The backend must report is_follow 0 for that match, showing the unfollow was sent and
        // not only hidden.
        assertEquals(0, MatchDetailTest.data("/v1/schedule/get-one-schedule", "football_id", String.valueOf(entity.footballId),
                "uid", "1001").getAsJsonObject().get("is_follow").getAsInt());
    }

    @Test
    public void eachTabShowsItsOwnSectionAndLeagueRowsReadTheirRound() {
        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        TestBackend.waitFor(() -> follows.myComptetionLayout.getChildCount() > 0);
        View section = follows.findViewById(R.id.competition_section), teams = follows.findViewById(R.id.team_section);
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals(View.GONE, teams.getVisibility());
        String round = null;
        // The match rows sit at even indices, so the loop steps by 2 and skips the child after
        // each row.
        for (int i = 0; i < follows.myComptetionLayout.getChildCount(); i += 2) {
            View row = follows.myComptetionLayout.getChildAt(i);
            if (((LeagueGameEntity) row.findViewById(R.id.rl_global).getTag()).footballId == 205) {
                round = ((TextView) row.findViewById(R.id.tv_wheel)).getText().toString();
            }
        }
        assertEquals("星联 第12轮", round); // a league match without a group, round 12

        // Indicator child 1 shows the team section and hides the competition section; child 0
        // switches back.
        follows.mIOSTabIndicator.getChildAt(1).performClick();
        TestBackend.waitFor(() -> teams.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, section.getVisibility());
        follows.mIOSTabIndicator.getChildAt(0).performClick();
        TestBackend.waitFor(() -> section.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, teams.getVisibility());

        // Back pops the fragment back stack first and leaves the screen only when there is nothing
        // to pop (Robolectric's onBackPressed just finishes, so the stack is checked as Back does)
        assertFalse(follows.getFragmentManager().popBackStackImmediate());
    }
}
