/*
 * Tests GameInfoActivity, the match detail screen. It is opened with an entity fetched from
 * get-one-schedule, or with only a football id that it fetches itself. Its header and first tab
 * follow the match state, and it handles following, live choices and five pager tabs. Helpers post
 * to the backend to derive expected values, switch tabs and wait for their views, read the follow
 * icon's resource, and scroll lists to drive their paging. Football ids pick fixtures: 201 has
 * ended, 205 is live, 207 is not yet played, and 204 and 214 exercise news paging. MyFollowsTest
 * reuses the data helper.
 */
package com.lorvotix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotix.client.R;
import com.lorvotix.client.TestBackend;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.model.ResultEntity;
import com.lorvotix.client.model.TeamNewsEntity;
import com.lorvotix.client.utils.MyConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Match detail: the header by state, following, the live choices and the five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

    @Before
    public void setUp() {
        TestBackend.fresh();
    }

    /**
     * Returns the reply's data element as it stands, so each caller chooses whether to read it as
     * an object or an array.
     */
    static JsonElement data(String path, String... keyValues) {
        return new JsonParser().parse(TestBackend.request("POST", path, keyValues)).getAsJsonObject().get("data");
    }

    /** Opened from a list row of the stored user's, as the schedule screens do. */
    static GameInfoActivity open(int footballId) {
        // The stored uid is sent so that the entity's is_follow matches the user the screen will
        // act for.
        String uid = MyConfig.getString(RuntimeEnvironment.getApplication(), "userinfo", "uid");
        LeagueGameEntity game = new Gson().fromJson(data("/v1/schedule/get-one-schedule", "football_id",
                String.valueOf(footballId), "uid", uid), LeagueGameEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameInfoActivity.class);
        return Robolectric.buildActivity(GameInfoActivity.class, intent.putExtra("league_game_entity", game)).setup().get();
    }

    private static View tab(GameInfoActivity info, int position, int id) {
        info.pager.setCurrentItem(position);
        // The pager builds its pages lazily, so the view id appearing is what shows the chosen
        // tab's page exists.
        TestBackend.waitFor(() -> info.pager.findViewById(id) != null);
        return info.pager.findViewById(id);
    }

    private static int icon(GameInfoActivity info) {
        return shadowOf(info.attention.getDrawable()).getCreatedFromResId();
    }

    /** Whether the list's load-more footer shows its spinner. */
    static boolean footerLoading(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the adapter's last position and its first child is the spinner, so that
        // child's visibility tells whether a load is in progress.
        return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** Scrolls the list to its footer until it holds that many rows. */
    private static void scrollUntil(ListView list, int rows) {
        // Each poll selects near the end again, which triggers the list's load-more, until enough
        // data rows are present.
        TestBackend.waitFor(() -> {
            list.setSelection(list.getCount() - 2); // the last row; the footer can't be selected
            // Footer views are not counted: six news plus one footer gives a count of 7, and the
            // check passes at 6.
            return list.getCount() - list.getFooterViewsCount() == rows;
        });
    }

    /** The choice of that name in the dialog showing now, once the reply has filled it. */
    private static TextView choice(String text) {
        ArrayList<View> found = new ArrayList<>();
        TestBackend.waitFor(() -> {
            // found is not cleared between polls; it is read only once it is non-empty, and the
            // first matching view is returned.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return (TextView) found.get(0);
    }

    @Test
    public void eachTabShowsTheBackendsDataForTheMatch() {
        GameInfoActivity info = open(201);

        ListAdapter stats = ((ListView) tab(info, 1, R.id.news_listview)).getAdapter();
        // The stats tab is complete at 11 rows, and item 1 holds the first stoke entry's shoot
        // value in its code field.
        TestBackend.waitFor(() -> stats.getCount() == 11);
        JsonObject lord = data("/v1/schedule/get-stroke", "football_id", "201").getAsJsonObject()
                .getAsJsonArray("stoke").get(0).getAsJsonObject();
        assertEquals(lord.get("shoot").getAsInt(), ((ResultEntity) stats.getItem(1)).code);

        ListAdapter news = ((ListView) tab(info, 0, R.id.game_listview)).getAdapter();
        TestBackend.waitFor(() -> news.getCount() > 1);
        // Teams 1 and 2 are match 201's teams, and page 0 is the first page the tab loads.
        JsonArray backendNews = data("/v1/news/get-news", "team1_id", "1", "team2_id", "2", "page", "0").getAsJsonArray();
        assertEquals(backendNews.get(0).getAsJsonObject().get("title").getAsString(), ((TeamNewsEntity) news.getItem(0)).title);

        TextView lordName = (TextView) tab(info, 2, R.id.lord_name);
        TestBackend.waitFor(() -> lordName.getText().length() > 0);
        // The third tab shows team1Name from the entity the screen holds, not a value it fetched
        // separately.
        assertEquals(info.gameEntity.team1Name, lordName.getText().toString());

        StickyListHeadersListView odds = (StickyListHeadersListView) tab(info, 3, R.id.listview);
        TestBackend.waitFor(() -> odds.findViewById(R.id.tv_now_win) != null);
        JsonObject company = data("/v1/team/game-bet", "scheduleId", "201").getAsJsonArray().get(0).getAsJsonObject();
        // The odds row shows the first company's host value as text.
        assertEquals(company.get("host").getAsString(), ((TextView) odds.findViewById(R.id.tv_now_win)).getText().toString());

        LinearLayout lately = (LinearLayout) tab(info, 4, R.id.lard_result_list);
        TestBackend.waitFor(() -> lately.getChildCount() > 0);
        JsonArray lordGames = data("/v1/schedule/get-analyze", "team1", "1", "team2", "2").getAsJsonObject()
                .getAsJsonArray("team1_history");
        // Each game in team1_history adds two children, so for example 3 games give 6 children.
        assertEquals(lordGames.size() * 2, lately.getChildCount());
    }

    /** Before kick-off: countdown and the competition tab, whose bet entry opens the quiz; after: score and result tab. */
    @Test
    public void theHeaderAndFirstTabFollowTheMatchState() {
        GameInfoActivity later = open(207);
        assertEquals(View.VISIBLE, later.countdown.getVisibility());
        // A match not yet played opens on tab 2, whose bet entry stays disabled until its data
        // arrives.
        assertEquals(2, later.pager.getCurrentItem());
        View bet = later.pager.findViewById(R.id.bet);
        TestBackend.waitFor(bet::isEnabled);
        bet.performClick();
        Intent quiz = shadowOf(later).getNextStartedActivity();
        assertEquals(FootballSPFActivity.class.getName(), quiz.getComponent().getClassName());
        // The quiz receives game id 1, which differs from the football id 207 used to open the
        // screen.
        assertEquals(1, quiz.getIntExtra("key_gameid", 0));

        GameInfoActivity live = open(205);
        assertEquals(View.VISIBLE, live.bfLayout.getVisibility());
        // A live match shows the live layout and still opens on tab 2.
        assertEquals(2, live.pager.getCurrentItem());

        GameInfoActivity ended = open(201);
        assertEquals(View.VISIBLE, ended.scoreLayout.getVisibility());
        assertEquals("2", ended.lordScore.getText().toString());
        // A finished match shows the score layout, with the first team's 2 goals, and opens on tab
        // 1.
        assertEquals(1, ended.pager.getCurrentItem());
    }

    @Test
    public void followingAMatchFromItsDetailShowsItInMyFollows() {
        // User 1002 does not follow match 207 at the start, so the icon first shows attention.
        TestBackend.loginAs("1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameInfoActivity.class).putExtra("key_football_id", 207);
        GameInfoActivity info = Robolectric.buildActivity(GameInfoActivity.class, intent).setup().get();
        // Opening with only key_football_id makes the screen fetch the match itself, so gameEntity
        // is null until that reply arrives.
        TestBackend.waitFor(() -> info.gameEntity != null);
        assertEquals(R.drawable.attention, icon(info));
        info.rightLayout.performClick();
        TestBackend.waitFor(() -> icon(info) == R.drawable.attention_game);

        AttentionActivity follows = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        // The match the user just followed comes back from the backend as the first row of the
        // follows screen.
        TestBackend.waitFor(() -> follows.myComptetionLayout.getChildCount() > 0);
        TextView lord = (TextView) follows.myComptetionLayout.getChildAt(0).findViewById(R.id.tv_loard_name);
        assertEquals(info.gameEntity.team1Name, lord.getText().toString());
    }

    /** Followed shows is_follow 1, a tap sends the opposite, and only an accepted tap flips the icon. */
    @Test
    public void theFollowIconShowsTheStateAndFlipsOnlyOnSuccess() {
        TestBackend.loginAs("1001");
        GameInfoActivity info = open(205);
        assertEquals(R.drawable.attention_game, icon(info));
        info.rightLayout.performClick();
        TestBackend.waitFor(() -> icon(info) == R.drawable.attention);
        // The backend confirms that the unfollow was stored, and not only that the icon changed.
        assertEquals(0, data("/v1/schedule/get-one-schedule", "football_id", "205", "uid", "1001")
                .getAsJsonObject().get("is_follow").getAsInt());

        TestBackend.loginAs("1999");
        GameInfoActivity stranger = open(205);
        stranger.rightLayout.performClick();
        // User 1999 is refused; waiting for any toast marks the reply's arrival before the
        // unchanged icon is checked.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(R.drawable.attention, icon(stranger));
    }

    @Test
    public void theLiveChoicesOpenAPageOrPlayTheStream() {
        GameInfoActivity info = open(205);
        JsonArray ways = data("/v1/video/video-way", "football_id", "205").getAsJsonArray();
        // The fixture lists the stream first and the page second, and the choices are found by
        // their digest text.
        JsonObject stream = ways.get(0).getAsJsonObject(), page = ways.get(1).getAsJsonObject();
        info.bfImage.performClick();
        choice(page.get("digest").getAsString()).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(SurprisedActivity.class.getName(), intent.getComponent().getClassName());
        SurprisedActivity surprised = Robolectric.buildActivity(SurprisedActivity.class, intent).setup().get();
        WebView web = (WebView) surprised.findViewById(R.id.match_web);
        // A page choice opens SurprisedActivity, whose web view loads the choice's url exactly.
        assertEquals(page.get("url").getAsString(), shadowOf(web).getLastLoadedUrl());

        info.bfImage.performClick();
        choice(stream.get("digest").getAsString()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick(); // not on Wi-Fi: asked first
        // After confirming, the stream plays inside this screen, so no activity is started.
        assertEquals(View.VISIBLE, info.videoLayout.getVisibility());
    }

    @Test
    public void aTeamLogoOpensTheTeamPage() {
        GameInfoActivity info = open(201);
        info.ivGuest.performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(TeamIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        // The guest logo passes team2's id and name, not team1's.
        assertEquals(info.gameEntity.team2Id, intent.getIntExtra("team_id", 0));
        assertEquals(info.gameEntity.team2Name, intent.getStringExtra("team_name"));
    }

    @Test
    public void aNewsRowOpensItsPage() {
        GameInfoActivity info = open(201);
        ListView news = (ListView) tab(info, 0, R.id.game_listview);
        TestBackend.waitFor(() -> news.getAdapter().getCount() > 1);
        TeamNewsEntity first = (TeamNewsEntity) news.getAdapter().getItem(0);
        news.performItemClick(null, 0, 0);
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The expected URL is built the same way the screen builds it: the news_url format filled
        // with the web host and the row's aid.
        String url = String.format(info.getString(R.string.news_url), YDApplication.getInstance().getWebHost(), first.aid);
        assertEquals(url, intent.getStringExtra("key_url"));
        assertEquals(1, intent.getIntExtra("key_rul_type", 0));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity loads the URL it receives as it is, with no change.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.match_web)).getLastLoadedUrl());
    }

    /** Page 0 again (the tab's view made anew) starts the paging over; a last, empty page ends the footer. */
    @Test
    public void theNewsTabPagesFromItsFirstPageAgainAndEndsItsFooter() {
        GameInfoActivity info = open(204); // teams 2 and 4: six news, a full first page
        ListView first = (ListView) tab(info, 0, R.id.game_listview);
        TestBackend.waitFor(() -> first.getAdapter().getCount() > 1);
        info.pager.setCurrentItem(4, false); // far enough that the news page is taken down
        // The tab's view is made anew, so paging starts again from page 0 and must still reach all
        // six rows.
        ListView news = (ListView) tab(info, 0, R.id.game_listview);
        scrollUntil(news, 6);
        TeamNewsEntity sixth = (TeamNewsEntity) news.getAdapter().getItem(5);
        // Position 5 is the sixth row, which arrives only on the second page.
        news.performItemClick(null, 5, 5);
        String url = String.format(info.getString(R.string.news_url), YDApplication.getInstance().getWebHost(), sixth.aid);
        assertEquals(url, shadowOf(info).getNextStartedActivity().getStringExtra("key_url"));

        GameInfoActivity other = open(214); // teams 6 and 8: five news, then an empty page
        ListView five = (ListView) tab(other, 0, R.id.game_listview);
        scrollUntil(five, 5);
        TestBackend.waitFor(() -> {
            five.setSelection(five.getCount() - 2);
            // For match 214 the second page is empty: pageIndex reaching 2 together with a hidden
            // spinner shows the empty page was requested and the footer stopped loading.
            return other.newsFragment.pageIndex == 2 && !footerLoading(five);
        });
    }
}
