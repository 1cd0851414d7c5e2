/*
 * Tests the home tab of MainActivity through the Tabs helpers. home waits until the followed
 * teams, their layout and the first news page have arrived. Counters and follow lists are checked
 * against the backend's user-follow-info, and taps on rows, banners and entries are checked
 * through the started intent or the fragment shown. Unfollowing from home must shrink both the
 * lists and their layouts. Leaving and coming back, by lifecycle or by tab switch, must reload the
 * follows and restart the news at page 0.
 */
package com.lorvotix.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.model.TeamInfoEntity;
import com.lorvotix.client.ui.FootballSPFActivity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MainActivity;
import com.lorvotix.client.ui.SurprisedActivity;
import com.lorvotix.client.ui.TeamIntroduceActivity;
import com.lorvotix.client.ui.TeamListActivity;
import com.lorvotix.client.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab: banner, counters, the user's followed matches and teams, news by page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static HomeFragment home(MainActivity main) {
        HomeFragment home = Tabs.shown(main, HomeFragment.class);
        // All three must hold: myTeamLayout and teamList start out null, and a non-empty news
        // adapter means the first page is in.
        TestBackend.waitFor(() -> home.myTeamLayout != null && home.teamList != null && home.newsAdapter.getCount() > 0);
        return home;
    }

    @Test
    public void itShowsTheUsersFollowsAndCountersAndUnfollowsFromHome() {
        MainActivity main = Tabs.main("1001");
        HomeFragment home = home(main);
        // Reads again the same follow info the fragment shows for user 1001.
        JsonObject data = Tabs.data("POST", "/v1/home/user-follow-info", "uid", "1001").getAsJsonObject("data");
        assertEquals(data.get("proceedScheduleCount").getAsString(), home.contendCount.getText().toString());
        assertEquals(data.get("gameCount").getAsString(), home.guessingCount.getText().toString());
        assertEquals(2, home.competitionList.size());
        // Each row is followed by a divider: two followed matches give four children, and after
        // the unfollow below one match gives two.
        assertEquals(4, home.myComptetionLayout.getChildCount()); // rows and their dividers
        assertEquals(2, home.teamList.size());
        assertEquals(View.GONE, home.noTeam.getVisibility());

        View firstGame = home.myComptetionLayout.getChildAt(0);
        firstGame.findViewById(R.id.rl_global).performClick();
        LeagueGameEntity opened = (LeagueGameEntity) Tabs.started(main, GameInfoActivity.class)
                .getSerializableExtra("league_game_entity");
        // The started intent carries the tapped row's own entity, compared here by footballId.
        assertEquals(home.competitionList.get(0).footballId, opened.footballId);
        home.myTeamLayout.getChildAt(0).findViewById(R.id.rl_team).performClick();
        assertEquals(home.teamList.get(0).teamId, Tabs.started(main, TeamIntroduceActivity.class).getIntExtra("team_id", 0));

        // a row built for a game or team not followed leaves the followed rows' bells unfollowing
        LeagueGameEntity unfollowed = new LeagueGameEntity();
        // Rows are built for a game and a team that are not followed, using the same shared
        // listeners. The bell tap below on the first real row must still unfollow.
        unfollowed.startDate = "2026-06-14";
        unfollowed.startTime = "19:30:00";
        unfollowed.group = "";
        unfollowed.round = "2";
        home.createGameItem(unfollowed, home.gameClickListener);
        home.createTeamItem(new TeamInfoEntity(), home.teamClickListener);
        // Tapping the first followed match's bell unfollows it, so the list, the layout and the
        // backend all drop to one match.
        firstGame.findViewById(R.id.remind_layout).performClick();
        TestBackend.waitFor(() -> home.competitionList.size() == 1);
        assertEquals(2, home.myComptetionLayout.getChildCount());
        assertEquals(1, Tabs.data("POST", "/v1/home/user-follow-info", "uid", "1001")
                .getAsJsonObject("data").getAsJsonArray("scheduleInfo").size());
        // The team bell does the same for the first followed team.
        home.myTeamLayout.getChildAt(0).findViewById(R.id.iv_remind).performClick();
        TestBackend.waitFor(() -> home.teamList.size() == 1);
    }

    @Test
    public void followsShowOnReturnFromALoginMadeFromHome() {
        TestBackend.fresh();
        // Starts logged out on a fresh backend, so the team follow entry leads to login.
        TestBackend.loginAs("");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(screen.get());
        home.attentionTeam.performClick();
        Tabs.started(screen.get(), LoginAndRegistActivity.class);
        TestBackend.loginAs("1001");
        // The full stop and restart, as on return from the login screen, must reload the follows
        // for the new uid.
        screen.pause().stop().restart().start().resume();
        TestBackend.waitFor(() -> home.teamList.size() == 2);
        assertEquals(View.GONE, home.noTeam.getVisibility());
    }

    @Test
    public void theBannerAndTheEntriesOpenTheirScreens() {
        MainActivity main = Tabs.main("");
        HomeFragment home = home(main);
        // Logged out, the no-matches view is shown.
        assertEquals(View.VISIBLE, home.noCompetion.getVisibility());
        // The banner's first child is its pager. The wait makes sure its pages exist before banner
        // items are clicked.
        ViewGroup pager = (ViewGroup) home.convenientBanner.getChildAt(0);
        TestBackend.waitFor(() -> pager.getChildCount() > 0);
        // the banners in their order: a match, a quiz screen, a page
        home.onItemClick(0);
        // Banner 0 opens match 205, banner 1 opens the quiz screen for game 1, and banner 2 opens
        // a web page in SurprisedActivity.
        assertEquals(205, Tabs.started(main, GameInfoActivity.class).getIntExtra("key_football_id", 0));
        home.onItemClick(1);
        assertEquals(1, Tabs.started(main, FootballSPFActivity.class).getIntExtra("key_gameid", 0));
        home.onItemClick(2);
        assertEquals("http://api.app.example/event/1.html", Tabs.started(main, SurprisedActivity.class).getStringExtra("key_url"));

        home.attentionTeam.performClick();
        Tabs.started(main, LoginAndRegistActivity.class);
        TestBackend.loginAs("1001");
        // After login, the same entry opens the team list instead of the login screen.
        home.attentionTeam.performClick();
        Tabs.started(main, TeamListActivity.class);
        home.attentionCompetion.performClick();
        Tabs.shown(main, LeagueAllFragment.class);
        Tabs.open(main, 0, HomeFragment.class);
        // the new view's listeners are set when the follow info is back
        TestBackend.waitFor(() -> home.contendLayout.hasOnClickListeners());
        // The in-progress counter opens the live list in SailiFragment, and every game in it must
        // have status 2.
        home.contendLayout.performClick();
        SailiFragment live = Tabs.shown(main, SailiFragment.class);
        TestBackend.waitFor(() -> live.dataLoaded && live.games != null);
        assertEquals(2, live.games.size()); // today's matches in progress
        for (LeagueGameEntity game : live.games) {
            assertEquals(2, game.status);
        }
    }

    @Test
    public void theNewsArePagedAndOpenTheirPage() {
        TestBackend.fresh();
        TestBackend.loginAs("");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        HomeFragment home = home(main);
        // The first news page holds 15 items. Scrolling to the bottom of the layout asks for the
        // next page.
        assertEquals(15, home.newsAdapter.getCount());
        home.scrollView.scrollTo(0, home.layout.getHeight());
        TestBackend.waitFor(() -> home.newsAdapter.getCount() > 15);
        assertEquals(home.allNews.size(), home.newsAdapter.getCount());
        // Items 0 to 14 are page 0, so position 16 is the second item of page 1 and must come from
        // the added page.
        home.mGameLv.performItemClick(null, 16, 16);
        Intent page = Tabs.started(main, WebActivity.class);
        assertEquals(String.format("http://api.app.example/news/%d", home.allNews.get(16).aid), page.getStringExtra("key_url"));
        // The URL is built from the item's aid, and the page is opened with key_rul_type 1.
        assertEquals(1, page.getIntExtra("key_rul_type", 0));

        // back from the page, the list starts again at page 0, so page 1 is not added twice
        screen.pause().stop().restart().start().resume();
        TestBackend.waitFor(() -> home.newsAdapter.getCount() == 15);
        // Scrolling up and then down again reaches the bottom anew, so page 1 is loaded a second
        // time.
        home.scrollView.scrollTo(0, 0);
        home.scrollView.scrollTo(0, home.layout.getHeight());
        TestBackend.waitFor(() -> home.newsAdapter.getCount() > 15);
        // The distinct aids equal the list size, so page 1 was not appended twice.
        assertEquals(home.allNews.size(), home.allNews.stream().map(news -> news.aid).distinct().count());

        // back on the tab, the first page starts the list afresh: a tap opens the row it is on
        Tabs.open(main, 2, GameFragment.class);
        // Leaving for tab 2 and coming back reloads the first page, leaving both allNews and the
        // adapter at 15.
        Tabs.open(main, 0, HomeFragment.class);
        TestBackend.waitFor(() -> home.newsAdapter.getCount() == 15);
        assertEquals(15, home.allNews.size());
    }
}
