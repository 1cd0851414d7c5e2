/*
 * Shows a horizontal cover-flow of leagues and, below it, a paged list of the selected league's
 * games, each with a follow toggle. On every resume the league list is fetched, and showLeagues
 * restores the earlier choice or picks the first league. Gallery selections are debounced through
 * the handler into selectLeague, which clears games and requests page 0. Later rounds come from
 * the list's scroll callbacks: load-more asks for maxPage + 1 and appends, while pull-to-refresh
 * asks for minPage - 1 and prepends. games is kept in the order pages are added, so the click and
 * follow handlers can index it by position. Every request carries the bearer token built in
 * onViewCreated.
 */
package com.lorvotix.client.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.content.Intent;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.LeagueEntity;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.adapter.FilmGalleryAdapter;
import com.lorvotix.client.ui.adapter.LeagueGameListAdapter;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.PicassoTransformation.BlurTransformation;
import com.lorvotix.client.utils.TimeUtil;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreAndRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's follow callback, so a tap on a game's follow control reaches followGame
 * with that game's list position.
 */
public class LeagueAllFragment extends MyBaseFragment implements
        LeagueGameListAdapter.RefreshFollowListener {

    @InjectView(R.id.v_film_gallery)
    FancyCoverFlow mVFilmGallery;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.iv_header_bg)
    ImageView mIvHeaderBg;
    @InjectView(R.id.iv_header_placeholder)
    ImageView mIvHeaderPlaceholder;
    @InjectView(R.id.load)
    RelativeLayout loadLayout;
    /**
     * 比赛列表
     */
    @InjectView(R.id.lv_my_league)
    ScrollToFooterLoadMoreAndRefreshListView mLvLeague;
    FilmGalleryAdapter filmGalleryAdapter;
    LeagueGameListAdapter gameListAdapter;
    private BtwVolley requestVolley; //请求的Volley

    ArrayList<LeagueEntity> leagues;
    private String accessToken;
    private String userId;
    LeagueEntity tempLeague;
    /**
     * Holds the leagueId of the league last passed to selectLeague; while it is 0, showLeagues
     * falls back to the first league.
     */
    private int selectedLeagueId
            ;//要选择的联赛的id
    LeagueEntity selectedLeague; //当前选择的联赛
    private Calendar calendar;
    private String dateString;
    /**
     * Lowest and highest rounds loaded for the current league. Both are set from the first page's
     * last game, widened by one for each refresh or load-more, and rolled back by pageFailed when
     * that request fails.
     */
    int minPage = 0;
    int maxPage = 0;
    /**
     * Holds the selected league's tournamentId, not its leagueId.
     */
    private int leagueId;
    int leagueType;
    /**
     * Latest league the gallery settled on; selectRunnable reads it only when the delayed post
     * fires.
     */
    LeagueEntity pendingLeague;

    /**
     * Overwritten for each parsed element, so after a parse it holds the response's last game,
     * which parseGames uses to set the round range.
     */
    LeagueGameEntity tempGame;
    ArrayList<LeagueGameEntity> pageGames;
    /**
     * Every game shown for the current league, in list order; it is cleared on each league change
     * and indexed by position in the click and follow handlers.
     */
    ArrayList<LeagueGameEntity> games = new ArrayList<>();

    /**
     * A default Handler, bound to the looper of the thread that creates the fragment; it is used
     * only to post and cancel selectRunnable.
     */
    Handler handler = new Handler();

    Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            selectLeague(pendingLeague);
        }
    };


    public static LeagueAllFragment newInstance(
            ) {
        return new LeagueAllFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_league_nowheel,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored token is read once here and sent as the Authorization header of every
        // request, while userId is read again in onResume.
        accessToken = "Bearer " + MyConfig.getString(getActivity(), "accresstoken",
                "access_token");
        userId = MyConfig.getString(getActivity(), "userinfo",
                "uid");
        initDate();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = MyConfig.getString(getActivity(), "userinfo",
                "uid");
        // Reloads the leagues on every resume, so returning to the screen refreshes the gallery
        // and, through showLeagues, reselects the last league.
        loadLeagues();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A selection still settling is dropped with the view; onResume selects again.
        handler.removeCallbacks(selectRunnable);
        ButterKnife.reset(this);
    }

    private void initDate() {
        calendar = Calendar.getInstance();
        // dateString is fixed when the view is created and sent as start_date with every game
        // request.
        dateString = TimeUtil.formatDate(calendar, "-");

    }

    private void initViews() {
        filmGalleryAdapter = new FilmGalleryAdapter(getActivity());
        mVFilmGallery.setAdapter(filmGalleryAdapter);
        // No selection callbacks fire during a fling, so the listener sees only the items the
        // gallery stops on.
        mVFilmGallery.setCallbackDuringFling(false);
        mVFilmGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Looks the league up by the item id cast to int rather than by position, so the
                // adapter's ids must match indexes into its league list.
                LeagueEntity league = (LeagueEntity) filmGalleryAdapter.getItem((int) id);
                selectedLeague = league;
                // 延迟加载，快速滑动时只请求最后停留的联赛
                handler.removeCallbacks(selectRunnable);
                handler.postDelayed(selectRunnable, 500);
                // This is assigned after posting, but the runnable reads pendingLeague only when
                // it fires, so the last league selected within 500 ms is the one that loads.
                pendingLeague = league;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Retry reruns the whole league request, and its onStart shows the loading state again.
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLeagues();
            }
        });

        // Installs the paging scroll callbacks that move minPage and maxPage.
        setRefreshListener(true);


        gameListAdapter = new LeagueGameListAdapter(getActivity(),this);
        mLvLeague.setAdapter(gameListAdapter);
        mLvLeague.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),GameInfoActivity.class);
                // putExtra accepts the entity only because LeagueGameEntity is Serializable or
                // Parcelable.
                intent.putExtra("league_game_entity", games.get(position));
                startActivity(intent);
            }
        });
    }

    private void loadHeaderBackground(int position) {
        LeagueEntity leagueEntity = leagues.get(position);
        // Builds the logo URL by prefixing the league's logoUrl with the stored URL prefix.
        String qiniu = MyConfig.getString(getActivity(), "userinfo",
                "qiniuurl") + leagueEntity.logoUrl;
        if (!TextUtils.isEmpty(qiniu)) {
            // Below API 14 the current background is reused as Picasso's placeholder. Otherwise
            // the old image is copied to the placeholder view behind it, and the new blurred image
            // fades in over it.
            if (Build.VERSION.SDK_INT < 14) {
                Picasso.with(getActivity())
                        .load(qiniu)
                        .placeholder(mIvHeaderBg.getDrawable())
                        .transform(new BlurTransformation(getActivity(), qiniu))
                        .fit()
                        .centerCrop()
                        .into(mIvHeaderBg);
            } else {
                // The outgoing image stays visible in the placeholder view while mIvHeaderBg is
                // held at alpha 0 until the new bitmap arrives.
                mIvHeaderPlaceholder.setImageDrawable(mIvHeaderBg.getDrawable());
                mIvHeaderBg.setAlpha(0f);
                // noFade turns off Picasso's own fade, so only the 500 ms alpha animation in
                // onSuccess runs; on error the header stays transparent over the old image.
                Picasso.with(getActivity())
                        .load(qiniu)
                        .transform(new BlurTransformation(getActivity(), qiniu))
                        .fit()
                        .centerCrop()
                        .noFade()
                        .into(mIvHeaderBg, new Callback() {
                            @Override
                            public void onSuccess() {
                                mIvHeaderBg.animate().alpha(1.0f).setDuration(500).start();
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        }
    }

    final void loadLeagues() {
        // This is a cached POST whose response is handled as a raw JSON string; its data array
        // holds one league object per element.
        createBtwVolley()
                .load("https://api.matchday.example/v1/team/get-tournament")
                .method(Request.Method.POST).setHeader("Authorization", accessToken)
                .setUIComponent(this).shouldCache(true)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    /*给 leagues 赋值*/
                    @Override
                    public void onResponse(Object response) {
                        parseLeagues((String) response);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // Errors switch the loading frame to its error state, whose retry button
                        // calls loadLeagues again.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mFlLoading.showError(getString(R.string.network_error));
                    }

                    public void parseLeagues(String response) {
                        // The content is shown before parsing, so a malformed response leaves an
                        // empty or partial gallery rather than the spinner.
                        mFlLoading.showContent(false);
                        Log.d("GCCCCCCCC","league"+response);
                        leagues = new ArrayList<LeagueEntity>();
                        try {
                            JSONObject jobResponse = new JSONObject(response);
                            // A missing or non-array data field yields an empty league list, and a
                            // JSONException keeps the leagues parsed before it.
                            JSONArray jarrData = jobResponse.optJSONArray("data");
                            if (jarrData != null) {
                                for (int i = 0; i < jarrData.length(); i++) {
                                    String jobJSONData = jarrData.optString(i);
                                    // Each element is turned back into a string with optString and
                                    // parsed by Gson, so the field mapping follows LeagueEntity's
                                    // Gson names.
                                    tempLeague = GsonUtil.fromJson(jobJSONData, LeagueEntity.class);
                                    leagues.add(tempLeague);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs for every response, even an empty one, which passes an empty list
                        // to the gallery adapter and selects nothing.
                        showLeagues(leagues);
                    }
                }).excute();
    }

    /**
     * Page 0 is sent as round 0 and treated as the first load, which rebuilds the list. Any other
     * page is one round, appended when isDown is true and prepended otherwise.
     */
    final void loadTeams(int leagueid, int leagueType, final int page, final boolean isDown) {
        // The handler and fixed params are set here and the optional uid below; nothing is sent
        // until excute runs at the end.
        requestVolley = createBtwVolley()
                .load("https://api.matchday.example/v1/team/get-tournament-team")
                .method(Request.Method.POST).setUIComponent(this).shouldCache(true)
                .setHeader("Authorization", accessToken)
                .setParam("tournament_id", leagueid)
                .setParam("start_date", dateString)
                .setParam("type", leagueType)
                .setParam("round",page)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(Object response) {
                        parseGames((String) response);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // On failure the header loader and the list footer are reset, and the
                        // round counter is rolled back, before the toast.
                        loadLayout.setVisibility(View.GONE);
                        mLvLeague.onLoadComplete();
                        pageFailed();
                        Toast.makeText(getActivity(), error.errorMessage,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        loadLayout.setVisibility(View.GONE);
                        mLvLeague.onLoadComplete();
                        pageFailed();
                        Toast.makeText(getActivity(),
                                getString(R.string.network_error),
                                Toast.LENGTH_SHORT).show();
                    }

                    // The round asked for is not loaded, so the next load asks for it again.
                    void pageFailed() {
                        // Page 0 leaves the range alone because this request never widened it.
                        // Example: with maxPage 5, load-more sets it to 6; if round 6 fails,
                        // maxPage returns to 5 and the next load-more asks for 6 again.
                        if (page != 0) {
                            if (isDown) {
                                maxPage = page - 1;
                            } else {
                                minPage = page + 1;
                            }
                        }
                    }

                    public void parseGames(String response) {
                        // The loader and footer are reset first, so they clear even when parsing
                        // fails.
                        loadLayout.setVisibility(View.GONE);
                        mLvLeague.onLoadComplete();
                        pageGames = new ArrayList<LeagueGameEntity>();
                        try {
                            JSONObject jobResponse = new JSONObject(response);
                            JSONArray jarrData = jobResponse.optJSONArray("data");
                            if (jarrData != null) {
                                for (int i = 0; i < jarrData.length(); i++) {
                                    String jobJSONData = jarrData.optString(i);
                                    tempGame = GsonUtil.fromJson(jobJSONData,
                                            LeagueGameEntity.class);
                                    pageGames.add(tempGame);
                                }
                            }
                            // Example: if round 0 returns games whose last entry has round "5",
                            // the list is replaced and minPage and maxPage both become 5, so the
                            // next load-more asks for round 6 and the next refresh for round 4.
                            if (page == 0) {
                                gameListAdapter.replaceGames(pageGames);
                                // An empty first page leaves minPage and maxPage as they were for
                                // the previous league.
                                if (!pageGames.isEmpty()) {
                                    minPage = Integer.valueOf(tempGame.round);
                                    maxPage = Integer.valueOf(tempGame.round);
                                }
                            } else {
                                gameListAdapter.addGames(pageGames,isDown);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // games is updated only while leagues is non-empty; earlier rounds are
                        // prepended so its order follows the list's.
                        if (leagues.isEmpty()) {
                            loadLayout.setVisibility(View.GONE);
                        } else {
                            if (isDown) {
                                games.addAll(pageGames);
                            } else {
                                games.addAll(0,pageGames);
                            }
                        }
                    }
                });
        // uid is sent only for a stored user id other than "0"; otherwise the request goes out
        // without it.
        if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
            requestVolley.setParam("uid", userId);
        }
        requestVolley.excute();
    }

    /**
     * Hands the leagues to the gallery and restores the selection. The first page of games is
     * requested only later, by selectLeague.
     */
    private void showLeagues(List<LeagueEntity> leagues) {
        filmGalleryAdapter.setLeagues(leagues);
        if (!leagues.isEmpty()) {/*在所有联赛里面寻找要选择的联赛*/
            // A non-zero selectedLeagueId restores the earlier choice without animation; if no
            // league has that id, the gallery selection is left unchanged.
            if (selectedLeagueId != 0) {
                for (LeagueEntity league : leagues) {
                    if (league.leagueId == selectedLeagueId) {
                        selectedLeague = league;
                        mVFilmGallery.setSelection(leagues.indexOf(league), false);
                        break;
                    }
                }
            } else {
                //设置选中的联赛
                selectedLeague = leagues.get(0);
                mVFilmGallery.setSelection(0);
            }
        }
    }


    /**
     * Runs from selectRunnable after the delay; league must be non-null because its fields are
     * read at once.
     */
    private void selectLeague(LeagueEntity league) {
        selectedLeague = league;
        // showLeagues selects this league again when the leagues are reloaded on resume.
        selectedLeagueId = league.leagueId;
        leagueId = selectedLeague.tournamentId;
        leagueType = selectedLeague.type;
        // games is emptied before the request, so this league's page 0 starts from an empty list,
        // and the adapter is replaced when the response arrives.
        games.clear();
        loadTeams(selectedLeague.tournamentId, leagueType, 0, true);
    }

    @Override
    public void onFollowRefreshed(int matchId, int status, int position) {
        followGame(matchId, status, position);
    }

    /**
     * status 1 follows the match and 2 unfollows it. position must index games in the adapter's
     * order, because the result is written there and the whole list is pushed back to the adapter.
     */
    public void followGame(int matchId, final int status, final int position) {
        // Sent once, with no retries and a 10 second timeout; a loading indicator is shown from
        // onStart until onFinish.
        createBtwVolley()
                .load("https://api.matchday.example/v1/follow/click-atten")
                .method(Request.Method.POST)
                .setHeader("Authorization", accessToken)
                .setParam("type", 2)
                .setParam("follow_id", matchId)
                .setParam("status", status)
                .setParam("uid", userId)
                .setUIComponent(this).setRetrys(0).setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleFollowResult((String) response);
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        Toast.makeText(getActivity(), error.errorMessage, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }

                    public void handleFollowResult(String response) {
                        // The response body is not read. Any successful response sets the local
                        // follow flag from the status that was sent, and other status values
                        // change nothing but still refresh the list.
                        switch (status) {
                            case 1:
                                games.get(position).isFollow = Constants.FOLLOWED;
                                Toast.makeText(getActivity(),
                                        R.string.follow_success,
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                games.get(position).isFollow = 0;
                                Toast.makeText(getActivity(),
                                        R.string.follow_cancel,
                                        Toast.LENGTH_SHORT).show();
                                break;
                        }
                        gameListAdapter.replaceGames(games);
                    }
                }).excute();
    }

    /**
     * With isPage true the list pages by round; with false, load-more finishes at once and pulls
     * are ignored, so the list stays at one page.
     */
    private void setRefreshListener(boolean isPage) {
        if (isPage) {
            mLvLeague.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreAndRefreshListView.OnScrollToRefreshListener() {
                @Override
                public void onLoadMore() {
                    // maxPage is advanced before the request, and pageFailed moves it back if that
                    // round fails to load.
                    maxPage = maxPage + 1;
                    loadTeams(selectedLeague.tournamentId, leagueType, maxPage, true);
                }

                @Override
                public void onRefresh() {
                    loadLayout.setVisibility(View.VISIBLE);
                    minPage = minPage - 1;
                    // Round 1 is the lowest one requested; below it the loader is hidden and
                    // nothing is sent. Example: minPage 2 becomes 1 and round 1 is prepended, then
                    // the next pull makes it 0 and sends nothing.
                    if (minPage >= 1) {
                        loadTeams(selectedLeague.tournamentId, leagueType, minPage, false);
                    } else {
                        loadLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mLvLeague.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreAndRefreshListView.OnScrollToRefreshListener() {
                @Override
                public void onLoadMore() {
                    mLvLeague.onLoadComplete();
                }

                @Override
                public void onRefresh() {

                }
            });
        }

    }
}
