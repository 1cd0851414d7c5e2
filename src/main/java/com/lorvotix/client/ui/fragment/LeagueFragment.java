/*
 * Shows a swipeable gallery of leagues and, below it, a pager with the chosen league's games,
 * loading both over HTTP. onResume requests the league list, and onLeaguesLoaded fills the gallery
 * and selects a league. The gallery's selection listener then loads a blurred header image and,
 * after a 500 ms debounce, bindLeague requests that league's games, which showSchedule turns into
 * pager pages. The pager sits inside a scroll view and gets its height in code from a measured row
 * height, while scrolling moves the tab indicator between its inline slot and a pinned container.
 * A follow toggle from the game list posts a request and then reloads the current league's games.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.common.utils.DLog;
import com.lorvotix.client.common.utils.DeviceInfo;
import com.lorvotix.client.common.utils.ViewUtils;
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
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.WheelTabIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both interfaces are registered against this instance: the scroll listener in onViewCreated, and
 * the follow listener for each page's adapter in createGameList.
 */
public class LeagueFragment extends MyBaseFragment
        implements LeagueGameListAdapter.RefreshFollowListener, MyScrollView.OnScrollListener {

    /**
     * Takes no arguments, so tournamentId stays 0 and onLeaguesLoaded selects the first league.
     */
    public static LeagueFragment newInstance() {
        return new LeagueFragment();
    }
    @InjectView(R.id.l_screen)
    RelativeLayout mScreen;
    @InjectView(R.id.my_scrollView)
    MyScrollView mScrollView;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.v_film_gallery)
    FancyCoverFlow mVFilmGallery;
    @InjectView(R.id.tv_film_name)
    TextView mTvFilmName;
    @InjectView(R.id.rl_film_name)
    RelativeLayout mRlFilmName;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.iv_header_bg)
    ImageView mIvHeaderBg;
    @InjectView(R.id.iv_header_placeholder)
    ImageView mIvHeaderPlaceholder;
    @InjectView(R.id.ll_schedule)
    LinearLayout mLlSchedule;
    @InjectView(R.id.tv_tips)
    TextView mTvTips;
    @InjectView(R.id.indicator)
    WheelTabIndicator mIOSTabIndicator;
    @InjectView(R.id.suspension)
    LinearLayout mSuspendView;
    @InjectView(R.id.l_tab)
    FrameLayout mLTab;

    /**
     * Bottom edge of mRlFilmName, refreshed on every global layout. onScroll pins the tab
     * indicator once the scroll offset reaches this value.
     */
    int suspendThreshold;
    LeagueEntity currentLeague;
    LeagueEntity parsedLeague;
    LeagueGameEntity parsedGame;
    /**
     * Replaced by each league response. The gallery adapter and loadHeaderImage both index into it
     * by position.
     */
    ArrayList<LeagueEntity> leagues;
    /**
     * Replaced by each games response. onScroll and the page-change listener read it, and its size
     * drives the pager height.
     */
    ArrayList<LeagueGameEntity> games;
    FilmGalleryAdapter filmGalleryAdapter;
    int firstPageHeight;
    int otherPageHeight;
    // league to preselect in the gallery; 0 selects the first one
    private int tournamentId;
    private String dateString;
    private Calendar calendar;
    private SchedulePagerAdapter schedulePagerAdapter;
    private SimpleDateFormat dayFormat;
    private boolean loaded = false;
    private int screenWidth;
    private String authHeader;
    private String uid;
    private double scrollOffset;
    private double scrollRatio;
    private SimpleDateFormat fullDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm");
    private BtwVolley gameRequest;
    /**
     * Set by the first pre-draw pass, so screenHeight keeps the first measured height of mScreen.
     */
    boolean screenMeasured = false;
    int screenHeight;
    /**
     * Tournament id of the league bound last. clickFollow reloads games for this id, not for the
     * id that was followed.
     */
    int followId;
    private int itemHeight;
    private int headerHeight;
    private int reserved;
    /**
     * Written by createGameList as row height times one less than the game count, and read again
     * by the page-change listener to rebuild the pager height.
     */
    int pageHeight;
    /**
     * League most recently chosen in the gallery. selectionRunnable binds whatever this holds when
     * the debounce delay ends.
     */
    LeagueEntity selectedEntity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_league, container, false);
        // Fills the @InjectView fields through the generated injector. They stay null until this
        // runs, and onDestroyView clears them again.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollView.setOnScrollListener(this);
        // The listener stays registered, but the flag means only the first pass records a height.
        // Returning true lets each draw go ahead.
        mScreen.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!screenMeasured) {
                    screenHeight = mScreen.getMeasuredHeight();
                    screenMeasured = true;
                }
                return true;
            }
        });
        DeviceInfo deviceInfo = new DeviceInfo(getActivity());
        screenWidth = deviceInfo.widthPixels;
        // The token and uid are read from saved config. The header is built once per view, while
        // uid is read again on each resume.
        authHeader = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
        uid = MyConfig.getString(getActivity(), "userinfo", "uid");
        initDate();
        initViews();
    }
    @Override
    public void onResume() {
        super.onResume();
        uid = MyConfig.getString(getActivity(), "userinfo", "uid");
        // Runs on every resume, so returning to the fragment reloads the league list and, through
        // the gallery selection, the games.
        requestLeagues();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A selection still settling, and a header image still loading, are dropped with the
        // view; onResume selects again.
        handler.removeCallbacks(selectionRunnable);
        Picasso.with(getActivity()).cancelRequest(mIvHeaderBg);
        ButterKnife.reset(this);
    }

    private void initDate() {
        calendar = Calendar.getInstance();
        // dateString is the day the fragment's view was created. requestGames sends it as
        // start_date, and nothing here advances it later.
        dateString = TimeUtil.formatDate(calendar, "-");
    }

    private void initViews() {
        // Global layouts fire again whenever the hierarchy lays out, which keeps suspendThreshold
        // in step as the header changes size. The null check covers callbacks that arrive after
        // reset has cleared the field.
        mRlFilmName.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mRlFilmName != null) {
                            suspendThreshold = mRlFilmName.getBottom();
                        }
                    }
                });
        mScrollView.smoothScrollTo(0, 20);
        schedulePagerAdapter = new SchedulePagerAdapter();
        dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        mViewpager.setAdapter(schedulePagerAdapter);

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // pageHeight is the row height times (games - 1), so adding one more share of it
                // gives the row height times the game count. With 100 px rows and 3 games: 200 +
                // 200 / 2 = 300 px.
                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pageHeight + pageHeight / (games.size() - 1));
                mViewpager.setLayoutParams(parms);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIOSTabIndicator.setOnTabClickListener(new WheelTabIndicator.OnTabClickListener() {
            @Override
            public Boolean onTabClick(int position, Button btn) {
                // A tab click only moves the pager; the pager's own listener then resizes it.
                mViewpager.setCurrentItem(position);
                return true;
            }
        });

        filmGalleryAdapter = new FilmGalleryAdapter(getActivity());
        mVFilmGallery.setAdapter(filmGalleryAdapter);
        // With callbacks off during a fling, the selection listener fires only for the item the
        // gallery settles on, not for each item passed.
        mVFilmGallery.setCallbackDuringFling(false);
        mVFilmGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LeagueEntity entity = (LeagueEntity) filmGalleryAdapter.getItem((int) id);
                currentLeague = entity;
                // debounce: the games are only loaded once the selection settles
                handler.removeCallbacks(selectionRunnable);
                handler.postDelayed(selectionRunnable, 500l);
                loadHeaderImage(position);
                // selectionRunnable reads this field when it runs, at least 500 ms later. The last
                // league selected within that window is therefore the one that gets bound.
                selectedEntity = entity;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the league list. That re-selects a league and so reloads its
                // games.
                requestLeagues();
            }
        });
    }

    private void loadHeaderImage(int position) {
        // The URL is a host prefix from saved config plus the league's logo path. position must be
        // valid for leagues, the list the gallery adapter was filled from.
        String url = MyConfig.getString(getActivity(), "userinfo", "qiniuurl") + leagues.get(position).logoUrl;
        if (!TextUtils.isEmpty(url)) {
            // Before Ice Cream Sandwich, the new image simply replaces the old one, which serves
            // as the placeholder while loading.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Picasso.with(getActivity()).load(url).placeholder(mIvHeaderBg.getDrawable()).transform(new BlurTransformation(getActivity(), url)).fit().centerCrop().into(mIvHeaderBg);
            } else {
                // The old image is copied into the view underneath and the front view made
                // transparent, so the new blurred image can fade in over it. noFade turns off
                // Picasso's own fade, so only the 500 ms alpha animation runs. If loading fails,
                // the front stays transparent and the old image remains visible beneath.
                mIvHeaderPlaceholder.setImageDrawable(mIvHeaderBg.getDrawable());
                mIvHeaderBg.setAlpha(0f);
                Picasso.with(getActivity()).load(url).transform(new BlurTransformation(getActivity(), url)).fit().centerCrop().noFade()
                        .into(mIvHeaderBg, new Callback() {
                            @Override
                            public void onSuccess() {
                                mIvHeaderBg.animate().alpha(1f).setDuration(500).start();
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        }
    }

    @Override
    public void onScroll(float scrollY) {
        int location[] = new int[2];
        // The on-screen position of the tab slot is only logged.
        mLTab.getLocationOnScreen(location);
        DLog.d(String.valueOf(location[0]) + "--------" + String.valueOf(location[1]));

        // With no games there is no tab to pin, so the indicator stays where it is.
        if (games == null || games.isEmpty()) {
            return;
        }
        // pin the tab indicator to the top once it is scrolled past
        if (scrollY >= suspendThreshold) {
            // Each branch moves the indicator only when it is not already in the target container.
            // Adding a view that still has a parent throws IllegalStateException, so it is removed
            // from its old container first.
            if (mIOSTabIndicator.getParent() != mSuspendView) {
                mLTab.removeView(mIOSTabIndicator);
                mSuspendView.addView(mIOSTabIndicator);
            }
        } else {
            if (mIOSTabIndicator.getParent() != mLTab) {
                mSuspendView.removeView(mIOSTabIndicator);
                mLTab.addView(mIOSTabIndicator);
            }
        }
    }

    final void requestLeagues() {
        // Shows the full-screen loading state on start and its error state on failure; the retry
        // button there calls this method again. Responses may be served from cache.
        createBtwVolley()
                .load("https://api.league.example/v1/team/get-tournament")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setTag(this)
                .setUIComponent(this)
                .shouldCache(true)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String response) {
                        mFlLoading.showContent(false);
                        Log.d("GCCCCCCCC", "league" + response);
                        // A fresh list each time, so the gallery never mixes results. An absent
                        // data array gives an empty list. If parsing throws partway, the leagues
                        // parsed so far are still passed on.
                        leagues = new ArrayList<>();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            JSONArray jsonArray = json.optJSONArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String eachLeague = jsonArray.optString(i);
                                    parsedLeague = GsonUtil.fromJson(eachLeague, LeagueEntity.class);
                                    leagues.add(parsedLeague);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onLeaguesLoaded(leagues);
                    }

                    @Override
                    public void onBtwError(BtwRespError btwRespError) {
                        mFlLoading.showError(btwRespError.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                })
                .excute();
    }

    private void requestGames(int leagueId) {
        Log.d("GCCCCCC", "league22" + leagueId);
        // The built request is kept in gameRequest so the optional uid parameter can be added
        // after the chain and before excute.
        gameRequest = createBtwVolley()
                .load("https://api.league.example/v1/team/get-tournament-team")
                .method(Request.Method.POST)
                .setTag(this)
                .setUIComponent(this)
                .shouldCache(true)
                .setHeader("Authorization", authHeader)
                .setParam("tournament_id", leagueId)
                .setParam("start_date", dateString)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        getMaterialUIUtils().hideLoading();

                        // Both heights are reset here; only createPageLayout sets them again.
                        firstPageHeight = 0;
                        otherPageHeight = 0;
                        // The old list is replaced rather than cleared, so lists already captured
                        // by earlier pages' click handlers keep their contents. The schedule is
                        // shown only when the whole response parses. On JSONException, games may
                        // hold a partial list while the pager still shows the previous pages.
                        games = new ArrayList<>();
                        Log.d("GCCCCCCCCC", "leagueallgame" + response);
                        JSONObject allGame;
                        try {
                            allGame = new JSONObject(response);
                            JSONArray data = allGame.optJSONArray("data");
                            if (data != null) {
                                for (int i = 0; i < data.length(); i++) {
                                    String eachGame = data.optString(i);
                                    parsedGame = GsonUtil.fromJson(eachGame, LeagueGameEntity.class);
                                    games.add(parsedGame);
                                }
                            }
                            showSchedule(games);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> btwRespError) {
                        Toast.makeText(getActivity(), btwRespError.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                    }
                });
        // uid is added only when it is non-empty and not the string 0.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            gameRequest.setParam("uid", uid);
        }
        gameRequest.excute();
    }

    private void showSchedule(List<LeagueGameEntity> games) {
        // All games go on one page, and that page is shown from the start.
        List<List<LeagueGameEntity>> pages  = wrapInPages(games);
        updateEmptyState(pages);
        schedulePagerAdapter.setSchedule(pages);
        mViewpager.setCurrentItem(0);
    }


    private List<List<LeagueGameEntity>> wrapInPages(List<LeagueGameEntity> games) {
        List<List<LeagueGameEntity>> pages = new ArrayList<List<LeagueGameEntity>>();
        // Always returns exactly one page holding the whole list, even when it is empty. An empty
        // schedule therefore reaches createGameList as an empty page rather than as no pages.
        pages.add(games);
        return pages;
    }


    private void updateEmptyState(List<List<LeagueGameEntity>> pages) {
        // The schedule and the tips text swap visibility. INVISIBLE keeps each one's space in the
        // layout.
        if (pages.isEmpty()) {
            mLlSchedule.setVisibility(View.INVISIBLE);
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            mLlSchedule.setVisibility(View.VISIBLE);
            mTvTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reformats a yyyy-MM-dd string into the month-and-day pattern below, building new formatters
     * on each call.
     */
    public String formatMonthDay(String timestamp) {
        SimpleDateFormat simpleDateFormatData = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormatData.parse(timestamp);
        } catch (ParseException e) {
            DLog.d(Log.getStackTraceString(e));
        }
        SimpleDateFormat simpleDateFormatDataMonth = new SimpleDateFormat("MM月dd日");
        return simpleDateFormatDataMonth.format(date);
    }

    /**
     * Like formatMonthDay, but one day later. Joda's plusDays crosses month and year ends, so the
     * last day of a month gives the first of the next.
     */
    public String formatNextDay(String timestamp) {
        SimpleDateFormat simpleDateFormatData = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormatData.parse(timestamp);
        } catch (ParseException e) {
            DLog.d(Log.getStackTraceString(e));
        }
        DateTime dt = new DateTime(date);
        dt = dt.plusDays(1);
        Date d = dt.toDate();
        SimpleDateFormat simpleDateFormatDataMonth = new SimpleDateFormat("MM月dd日");
        return simpleDateFormatDataMonth.format(d);
    }

    /**
     * Parses day, moves it forward one day, and labels it by how many days of the year it is ahead
     * of today. Gaps 0, 1 and 2 get fixed labels, 3 gets an empty string, and any other gap,
     * negative ones included, gets month and day numbers. Example: today is day 99 and day is day
     * 100; shifted, it becomes 101, the gap is 2, and the third label is returned. An unparsable
     * string gives an empty string.
     */
    private String dayLabel(String day) {
        Calendar then = Calendar.getInstance();
        try {
            then.setTime(dayFormat.parse(day));
        } catch (ParseException e) {
            DLog.d(Log.getStackTraceString(e));
            return "";
        }

        then.add(Calendar.DAY_OF_YEAR, 1);
        Calendar now = Calendar.getInstance();
        String label;
        switch (then.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) {
            case 0:
                label = "今天";
                break;
            case 1:
                label = "明天";
                break;
            case 2:
                label = "后天";
                break;
            case 3:
                label = "";
                break;
            default:
                // Calendar's MONTH is zero-based, hence the + 1.
                label = String.format("%1$d月%2$d日", then.get(Calendar.MONTH) + 1, then.get(Calendar.DAY_OF_MONTH));
                break;
        }
        return label;
    }

    /**
     * Uses the same gaps as dayLabel but without the one-day shift. A day that cannot be parsed is
     * returned unchanged, and gaps of 3 or more, or negative gaps, all give an empty string.
     */
    private String dayLabelOrKeep(String day) {
        String label;
        Calendar then = Calendar.getInstance();
        try {
            then.setTime(dayFormat.parse(day));
        } catch (ParseException e) {
            DLog.d(Log.getStackTraceString(e));
            return day;
        }

        Calendar now = Calendar.getInstance();
        switch (then.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR)) {
            case 0:
                label = "今天";
                break;
            case 1:
                label = "明天";
                break;
            case 2:
                label = "后天";
                break;
            case 3:
                label = "";
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    private void onLeaguesLoaded(List<LeagueEntity> leagues) {
        // The adapter gets the list before any selection, so the indexes passed to setSelection
        // are valid.
        filmGalleryAdapter.setLeagues(leagues);
        if (!leagues.isEmpty()) {
            // A non-zero tournamentId is matched against each league's leagueId, and the first
            // match is selected without animation. With no match, nothing is selected and
            // currentLeague keeps its previous value. Zero selects the first league. The games
            // load comes from the gallery's selection listener, not from here.
            if (tournamentId != 0){
                for (LeagueEntity league : leagues) {
                    if (league.leagueId != tournamentId){
                        continue;
                    }
                    currentLeague = league;
                    mVFilmGallery.setSelection(leagues.indexOf(league), false);
                    break;
                }
            } else {
                currentLeague = leagues.get(0);
                mVFilmGallery.setSelection(0);
            }
        }
    }

    /**
     * Carries the selection debounce; onDestroyView removes the pending runnable from it.
     */
    Handler handler = new Handler();
    /**
     * Binds selectedEntity as it stands when this runs, which is not necessarily the league whose
     * selection posted it.
     */
    Runnable selectionRunnable = new Runnable() {
        @Override
        public void run() {
            bindLeague(selectedEntity);
        }
    };


    private void bindLeague(LeagueEntity league) {
        currentLeague = league;
        mRlFilmName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().overridePendingTransition(R.anim.act_bottom_to_top, R.anim.act_fade_out);
            }
        });
        // currentLeague.tournamentId is both the id sent as tournament_id and the id stored in
        // followId, so a later follow reloads this same league.
        followId = currentLeague.tournamentId;
        requestGames(currentLeague.tournamentId);
    }

    @Override
    public void onFollowRefreshed(int followId, int follow, int type) {
        // Passes the adapter's follow callback straight to clickFollow with the same arguments.
        clickFollow(followId, follow, type);
    }

    /**
     * Posts a follow change with no retries and a 10000 ms timeout. On success, status 1 and 2
     * each show their own message, and any other status shows none.
     */
    public void clickFollow(final int followId, final int status, int type) {
        createBtwVolley()
                .load("https://api.league.example/v1/follow/click-atten")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("type", 2)
                .setParam("follow_id", followId)
                .setParam("status", status)
                .setParam("uid", uid)
                .setTag(this)
                .setUIComponent(this)
                .setRetrys(0)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        getMaterialUIUtils().hideLoading();
                        switch (status) {
                            case 1:
                                Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(getActivity(), R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                        // LeagueFragment.this.followId is the league bound last; the followId
                        // parameter shadows the field inside this method. That league's games are
                        // requested again so the list shows the new state.
                        requestGames(LeagueFragment.this.followId);
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> btwRespError) {
                        Toast.makeText(getActivity(), btwRespError.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                })
                .excute();
    }

    /**
     * Holds one prebuilt view per page and hands those same view objects to the ViewPager.
     * setSchedule rebuilds them all.
     */
    class SchedulePagerAdapter extends PagerAdapter {
        private List<View> pageViews = new ArrayList<>();

        public SchedulePagerAdapter() {
        }

        public void setSchedule(List<List<LeagueGameEntity>> pages) {
            // Old views are dropped before new ones are built. notifyDataSetChanged then makes the
            // pager rebuild its pages from pageViews.
            pageViews.clear();
            pageViews.addAll(buildPages(pages));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are their own keys, since instantiateItem returns the view it added.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = pageViews.get(position);
            // A view can have only one parent. destroyItem removes it before the same view is
            // added again.
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        private List<View> buildPages(List<List<LeagueGameEntity>> pages) {
            // weekday counts pages from 1 and is passed to createGameList. Only when pages is
            // empty is the single page a no-schedule message instead.
            List<View> pageViews = new ArrayList<>(pages.size());
            int weekday = 1;
            for (List<LeagueGameEntity> page : pages) {
                pageViews.add(createGameList(page, weekday++));
            }
            if (pageViews.size() == 0) {
                pageViews.add(createEmptyView());
            }
            return pageViews;
        }

        private TextView createEmptyView() {
            TextView tv = new TextView(getActivity());
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
            tv.setLayoutParams(layoutParams);
            tv.setText(getString(R.string.warning_no_schedule));
            tv.setPadding(0, 100, 0, 0);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setTextColor(getResources().getColor(R.color.app_gray));
            return tv;
        }

        /**
         * Each page gets its own adapter, with this fragment as its follow listener. The click
         * handler indexes games by row position, so the list must have no header rows. Each entity
         * must be Serializable for the intent extra.
         */
        private ListView createGameList(final List<LeagueGameEntity> games, int weekday) {
            MyListView listView = new MyListView(getActivity());
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
            listView.setLayoutParams(layoutParams);
            listView.setDivider(getActivity().getResources().getDrawable(R.drawable.divider_merchant_list));
            final LeagueGameListAdapter gameListAdapter = new LeagueGameListAdapter(getActivity(), LeagueFragment.this);
            if (!games.isEmpty()) {
                gameListAdapter.replaceGames(games);
            }
            listView.setFocusable(false);
            listView.setAdapter(gameListAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), GameInfoActivity.class);
                    // position is the row in games. The entity goes to GameInfoActivity under this
                    // key.
                    intent.putExtra("league_game_entity", games.get(position));
                    startActivity(intent);
                }
            });
            ViewUtils.fixListViewHeight(listView);

            // size the pager from the measured height of one row; an empty list has no row, and
            // its height is fixed below
            View rowView = games.isEmpty() ? new View(getActivity()) : gameListAdapter.getView(0, null, listView);
            // Both measure specs are 0, which means UNSPECIFIED, so the row reports its natural
            // height.
            rowView.measure(0, 0);
            pageHeight = rowView.getMeasuredHeight() * games.size();
            LinearLayout.LayoutParams params;
            if (games.isEmpty()) {
                pageHeight = 0;
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
            } else {
                // With 80 px rows, 1 game gives pageHeight 0 and an 80 px pager. 4 games give
                // pageHeight 240 and 240 + 240 / 3 = 320 px, the full four rows. No games give 100
                // px.
                pageHeight = rowView.getMeasuredHeight() * (games.size() - 1);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        games.size() > 1 ? pageHeight + pageHeight / (games.size() - 1) : rowView.getMeasuredHeight());
            }
            // The pager is resized as a side effect of building each page. With several pages the
            // last one built sets the height, until a page change resizes it again.
            mViewpager.setLayoutParams(params);
            return listView;
        }

        private String shortWeekday(String weekday) {
            return weekday.substring(0, 3);
        }

        /**
         * Builds a vertical stack of inflated rows and sizes the pager at itemHeight times the row
         * count, but never below screenHeight minus 1.7 header heights. Example: screenHeight 1600
         * and headerHeight 200 give a floor of 1260, so 5 rows of 150 px (750) become 1260. The
         * first page's value goes to firstPageHeight and later ones to otherPageHeight, but the
         * pager takes firstPageHeight either way.
         */
        private LinearLayout createPageLayout(List<LeagueGameEntity> pageData, int weekday) {
            LinearLayout layout = new LinearLayout(getActivity());
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.WRAP_CONTENT;
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(layoutParams);
            for (int i = 0; i < pageData.size(); i++) {
                layout.addView(createGameItem(pageData.get(i)));
            }
            if (weekday == 1) {
                firstPageHeight = itemHeight * pageData.size();
                firstPageHeight = firstPageHeight > (screenHeight - (int) (headerHeight * 1.7)) ? firstPageHeight : (screenHeight - (int) (headerHeight * 1.7));
            } else {
                otherPageHeight = itemHeight * pageData.size();
                otherPageHeight = otherPageHeight > (screenHeight - (int) (headerHeight * 1.7)) ? otherPageHeight : (screenHeight - (int) (headerHeight * 1.7));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, firstPageHeight);
            mViewpager.setLayoutParams(params);
            return layout;
        }

        private View createGameItem(final LeagueGameEntity entity) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inflated with no parent, so the row's layout params are set in code.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_league_game_list, null);
            view.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no existing page survives a data change, which is
            // what lets setSchedule swap every view.
            return POSITION_NONE;
        }
    }

}
