/*
 * Shows a team's games in a list and opens a game when it is tapped. The list starts from a start
 * date, grows at the top on pull-to-refresh and grows at the bottom on load-more. onViewCreated
 * sets startDate to today, installs the scroll listeners and adapter, then posts a type 0 request.
 * Refresh posts type 2 from firstGameKey, and load-more posts type 1 from lastGameKey. Each reply
 * is parsed into pageGames, merged into games and handed to the adapter, and the keys move to the
 * new edge dates. Follow taps come back from the adapter, post a follow change, then rebind the
 * adapter to games.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.TeamIntroduceActivity;
import com.lorvotix.client.ui.adapter.LeagueGameListAdapter;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.TimeUtil;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreAndRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's follow callback so that a tap on an item's follow control reaches
 * sendFollowClick.
 */
public class TeamGameFragment extends MyBaseFragment implements
        LeagueGameListAdapter.RefreshFollowListener {
    public static TeamGameFragment newInstance() {
        return new TeamGameFragment();
    }

    @InjectView(R.id.game_listview)
    ScrollToFooterLoadMoreAndRefreshListView mGameLv;
    @InjectView(R.id.load)
    RelativeLayout loadLayout;
    @InjectView(R.id.no_data)
    TextView noData;
    /**
     * Scratch reference that handleResponse reassigns for each parsed array entry.
     */
    LeagueGameEntity currentGame;
    /**
     * Every game shown, in list order. Item clicks and follow updates both index into it by
     * position.
     */
    List<LeagueGameEntity> games = new ArrayList<LeagueGameEntity>();
    /**
     * Games from the latest reply only; it is replaced on each response.
     */
    List<LeagueGameEntity> pageGames;
    HashMap<String, List<LeagueGameEntity>> gamesByDate;
    LeagueGameListAdapter adapter;
    private TeamIntroduceActivity teamActivity;
    private Calendar calendar;
    private String startDate;
    /**
     * startDate of the first and last held game. They are sent as start_date for type 2 and type 1
     * requests, and they change only when a page brings games.
     */
    String firstGameKey, lastGameKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_team_game, container, false);
        ButterKnife.inject(this, root);
        teamActivity = (TeamIntroduceActivity) getActivity();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: startDate must be set before the first request, and initList must create
        // the adapter before handleResponse calls replaceGames on it.
        initDate();
        initList();
        loadGames(startDate, 0, true);
    }

    /**
     * Formats today's date through TimeUtil with "-" and keeps it as the start date of the first
     * request.
     */
    private void initDate() {
        calendar = Calendar.getInstance();
        startDate = TimeUtil.formatDate(calendar, "-");
    }

    private void initList() {
        setScrollListener(true);
        adapter = new LeagueGameListAdapter(getActivity(), this);
        mGameLv.setAdapter(adapter);
        mGameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), GameInfoActivity.class);

                // The tapped position is used as an index into games, and that game is passed to
                // GameInfoActivity under "league_game_entity".
                intent.putExtra("league_game_entity", games.get(position));
                startActivity(intent);
            }
        });

    }

    /**
     * Posts one page request. pageType 0 loads from date and replaces the list, 1 appends after
     * the last game and 2 inserts before the first. refresh is true only for the initial load, the
     * one case that shows the loading dialog.
     */
    private void loadGames(String date, final int pageType, final boolean refresh) {
        // Ten-second timeout with zero retries.
        BtwVolley volley = createBtwVolley()
                .load("https://api.matchday.example/v1/team/get-team-football")
                .setHeader("Authorization", teamActivity.authorization)
                .setParam("start_date", date)
                .setParam("team_id", teamActivity.teamId).setParam("type", pageType)
                .method(Request.Method.POST)
                .setTimeout(10000).setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    public void onResponse(Object response) {
                        handleResponse((String) response);
                    }

                    // Scroll-driven loads pass refresh false and rely on the list's own indicators
                    // instead of the dialog.
                    public void onStart() {
                        if (refresh)
                            getMaterialUIUtils().showLoading();
                    }


                    public void onFinish() {
                        if (refresh) {
                            getMaterialUIUtils().hideLoading();
                        }
                    }


                    public void handleResponse(String json) {
                        // Both list indicators are ended before parsing, so they stop even when
                        // the JSON is malformed.
                        loadLayout.setVisibility(View.GONE);
                        mGameLv.onLoadComplete();
                        pageGames = new ArrayList<LeagueGameEntity>();
                        // Only a type 0 reply discards the games already held.
                        if (pageType == 0)
                            games.clear();
                        try {
                            JSONObject jo = new JSONObject(json);
                            // optJSONArray gives null when data is missing or not an array, which
                            // leaves pageGames empty.
                            JSONArray ja = jo.optJSONArray("data");
                            if (ja != null) {
                                for (int i = 0; i < ja.length(); i++) {
                                    String gameJson = ja.optString(i);
                                    currentGame = GsonUtil.fromJson(gameJson,
                                            LeagueGameEntity.class);

                                    pageGames.add(currentGame);

                                }
                            }
                            // An empty reply shows the no-data text only on a type 0 load. An
                            // empty refresh or load-more leaves the list and text as they were.
                            if (pageGames.isEmpty()) {
                                if (pageType == 0)
                                    noData.setVisibility(View.VISIBLE);
                            } else {
                                noData.setVisibility(View.GONE);
                                // Type 2 games go in front of the held ones, others after.
                                // Example: games holds 10 and a refresh brings 3; the new ones
                                // take indexes 0 to 2 and the old ones move to 3 to 12.
                                games.addAll(pageType == 2 ? 0 : games.size(), pageGames);

                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                        // Runs after a JSONException too, with whatever was parsed before it. The
                        // adapter gets only pageGames, with false for type 2 and true for type 1.
                        // A type 0 page sets both keys, and the others move only the edge they
                        // extended.
                        if (pageType == 0) {
                            adapter.replaceGames(pageGames);
                            if (!pageGames.isEmpty()) {
                                firstGameKey = pageGames.get(0).startDate;
                                lastGameKey = pageGames.get(pageGames.size() - 1).startDate;
                            }
                        } else if (pageType == 2) {
                            adapter.addGames(pageGames, false);

                            if (!pageGames.isEmpty()) {
                                firstGameKey = pageGames.get(0).startDate;
                            }
                        } else {
                            adapter.addGames(pageGames, true);

                            if (!pageGames.isEmpty()) {
                                lastGameKey = pageGames.get(pageGames.size() - 1).startDate;
                            }
                        }


                    }


                    public void onBtwError(BtwRespError error) {
                        // loadLayout is hidden and the load ended on both error paths so neither
                        // the refresh indicator nor the footer stays loading.
                        loadLayout.setVisibility(View.GONE);
                        mGameLv.onLoadComplete();
                        // The server's error text is shown as is. games and both keys stay
                        // unchanged, so scrolling again repeats the same request.
                        Toast.makeText(getActivity(), error.errorMessage,
                                Toast.LENGTH_SHORT).show();
                    }


                    // Same handling as onBtwError, with the fixed network error string.
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        loadLayout.setVisibility(View.GONE);
                        mGameLv.onLoadComplete();
                        Toast.makeText(getActivity(),
                                getString(R.string.network_error),
                                Toast.LENGTH_SHORT).show();
                    }
                });
        // uid is sent only when the user id is set; an empty id or "0" leaves it out.
        if (!TextUtils.isEmpty(teamActivity.userId) && !teamActivity.userId.equals("0")) {
            volley.setParam("uid", teamActivity.userId);
        }
        volley.excute();
    }

    /**
     * true installs listeners that request more games. false installs ones that only end the
     * list's load, so scrolling fetches nothing. In this class only initList calls it, passing
     * true.
     */
    private void setScrollListener(boolean refresh) {
        if (refresh) {
            mGameLv.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreAndRefreshListView.OnScrollToRefreshListener() {
                @Override
                public void onRefresh() {
                    // The loading layout shown here is hidden again by any of the three response
                    // paths.
                    loadLayout.setVisibility(View.VISIBLE);
                    loadGames(firstGameKey, 2, false);
                }

                @Override
                public void onLoadMore() {
                    loadGames(lastGameKey, 1, false);

                }
            });
        } else {
            mGameLv.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreAndRefreshListView.OnScrollToRefreshListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    mGameLv.onLoadComplete();

                }

            });
        }

    }

    /**
     * Forwards the follow id, requested status and list position unchanged.
     */
    @Override
    public void onFollowRefreshed(int followId, int status, int position) {
        sendFollowClick(followId, status, position);
    }

    /**
     * Posts a follow change with type 2. status 1 follows and 2 cancels. On success the entry at
     * position in games gets isFollow 1 or 0, and the adapter is rebound to games.
     */
    public void sendFollowClick(final int followId, final int status, final int position) {
        createBtwVolley().load("https://api.matchday.example/v1/follow/click-atten")
                .method(Request.Method.POST)
                .setHeader("Authorization", teamActivity.authorization)
                .setParam("type", 2)
                .setParam("follow_id", followId)
                .setParam("status", status)
                .setParam("uid", teamActivity.userId).setUIComponent(this).setRetrys(0)
                .setTimeout(10000).setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
            @Override
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            @Override
            public void onStart() {
                // The dialog opened here is hidden in onFinish, after every outcome.
                getMaterialUIUtils().showLoading();
            }

            @Override
            public void onFinish() {
                getMaterialUIUtils().hideLoading();
            }

            public void handleResponse(String response) {
                // A status other than 1 or 2 changes no entry, but the adapter is still rebound.
                switch (status) {
                    case 1:
                        Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_SHORT).show();
                        // position indexes games, the same list the click handler reads.
                        games.get(position).isFollow = Constants.FOLLOWED;

                        break;
                    case 2:
                        Toast.makeText(getActivity(), R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                        games.get(position).isFollow = 0;
                        break;
                }
                // Passing games rather than pageGames keeps every loaded page in the adapter.
                adapter.replaceGames(games);
            }

            // On failure the entry keeps its old follow state and the adapter is not rebound.
            public void onBtwError(BtwRespError error) {
                Toast.makeText(getActivity(), error.errorMessage, Toast.LENGTH_SHORT).show();
            }

            public void onNetworkError(VolleyUtils.NetworkError error) {
                Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        }).excute();
    }


}
