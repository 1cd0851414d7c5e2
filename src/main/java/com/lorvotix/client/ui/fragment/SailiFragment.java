/*
 * Shows the games scheduled for one day, picked on a collapsible calendar, and lets the user
 * follow or unfollow a game from the list. onCreateView inflates and injects the views, and
 * onViewCreated wires the calendar, gestures and list and sets selectedDate to today. Each
 * onResume then fetches that date with loadSchedule. The parsed games list is shared by the
 * adapter, the row click handler and toggleFollow, which all index it by row position. Horizontal
 * flings over the list or the scroll view page the calendar through one shared GestureDetector.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.lorvotix.client.calendar.manager.CalendarManager;
import com.lorvotix.client.calendar.widget.CollapseCalendarView;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.adapter.SaiLiGameListAdapter;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.TimeUtil;
import com.lorvotix.client.widget.LoadMoreStickySLListView;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SailiFragment extends MyBaseFragment implements GestureDetector.OnGestureListener, CollapseCalendarView.OnDateSelect, SaiLiGameListAdapter.RefreshFollowListener {
    GestureDetector gestureDetector = null;
    @InjectView(R.id.my_scrollView)
    MyScrollView myScrollView;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.calendar)
    CollapseCalendarView mCollapseCalendarView;
    @InjectView(R.id.listview)
    LoadMoreStickySLListView mListview;
    @InjectView(R.id.no_data)
    TextView noData;

    CalendarManager calendarManager;
    String selectedDate;
    private String accessToken;
    private String userId;
    LeagueGameEntity selectedGame;
    HashMap<String, List<LeagueGameEntity>> gamesByDate;
    List<LeagueGameEntity> games;
    @InjectView(R.id.calendar_layout)
    RelativeLayout calendarLayout;
    @InjectView(R.id.drop)
    RelativeLayout drop;
    private Calendar calendar;
    SaiLiGameListAdapter adapter;

    /**
     * Sent as the schedule request's type parameter. It stays 0 unless setGameType is called
     * before the first loadSchedule, which onResume triggers.
     */
    private int gameType;

    public static SailiFragment newInstance() {
        return new SailiFragment();
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public SailiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_saili, container, false);

        // Built here, before onViewCreated installs the touch listeners that call it. handleTouch
        // also needs it to be non-null.
        gestureDetector = new GestureDetector(this);
        // Fills the @InjectView fields through the generated injector. Every listener set up in
        // onViewCreated dereferences them, so this has to run first.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the list and the scroll view hand their touches to the same detector, so a fling
        // over either one reaches onFling and pages the calendar.
        mListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Starts in week mode on today and limits navigation to 100 days before and after today.
        calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().minusDays(100), LocalDate.now().plusDays(100));

        // The chosen date is stored as LocalDate.toString() text. It is fetched at once only after
        // a schedule request has finished; otherwise it waits for the next onResume.
        mCollapseCalendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                selectedDate = date.toString();
                if (dataLoaded) {
                    loadSchedule(selectedDate);

                }
            }
        });
        // Keeps the backdrop and the drop view in step with the calendar. When the calendar
        // expands, calendarLayout is shown and drop is hidden, and the reverse happens on
        // collapse; the calendar is told of the new state each time.
        mCollapseCalendarView.setShowBgListener(new CollapseCalendarView.OnShowBg() {
            @Override
            public void onShowBg(boolean bShow) {
                if (bShow) {
                    calendarLayout.setVisibility(View.VISIBLE);
                    drop.setVisibility(View.GONE);
                    mCollapseCalendarView.onExpanded();

                } else {
                    calendarLayout.setVisibility(View.GONE);
                    drop.setVisibility(View.VISIBLE);
                    mCollapseCalendarView.onCollapsed();

                }
            }
        });
        mCollapseCalendarView.init(calendarManager);
        // The stored token is substituted into the R.string.token format and sent as the
        // Authorization header of both requests.
        accessToken = String.format(getString(R.string.token), MyConfig.getString(getActivity(), "accresstoken", "access_token"));
        userId = MyConfig.getString(getActivity(), "userinfo", "uid");

        initCalendar();
        setupListView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a uid stored while the fragment was paused is used by
        // this and later requests.
        userId = MyConfig.getString(getActivity(), "userinfo", "uid");
        loadSchedule(selectedDate);

    }

    /**
     * Stays false until the first schedule request's onFinish runs, which keeps calendar taps from
     * starting requests before that.
     */
    boolean dataLoaded = false;

    private void setupListView() {

        // With refresh disabled, the pull-to-refresh listener only stops the indicator, so pulling
        // never reloads.
        setRefreshEnabled(false);
        calendarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapseCalendarView.collapse();
            }
        });
        // Collapses on every touch event. Returning false leaves the event to the layout's own
        // handling, so the click listener above can still fire.
        calendarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mCollapseCalendarView.collapse();
                return false;
            }
        });
        adapter = new SaiLiGameListAdapter(getActivity(), this);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), GameInfoActivity.class);
                // position indexes games directly, so the rows must be in the same order as games.
                // This holds because each setGames call receives that list.
                intent.putExtra("league_game_entity", games.get(position));
                startActivity(intent);

            }
        });

    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
        // Response keys are matched to the requested date by exact string equality. This format
        // and the LocalDate.toString() text used by the date listener must therefore each give the
        // server's key text for the same day.
        selectedDate = TimeUtil.formatDate(calendar, "-");
    }

    /**
     * Fetches the schedule starting at the given date and fills the list with only that date's
     * games. The POST has a 10 second timeout and no retries, and uid is added only when the
     * stored value is non-empty and not "0". The response's data object maps date strings to
     * arrays of game JSON, and each element is parsed with Gson into a LeagueGameEntity.
     */
    private void loadSchedule(final String date) {

        BtwVolley volley = createBtwVolley().load("https://api.schedule-service.example/v1/schedule/get-all-team")
                .setHeader("Authorization", accessToken)
                .setParam("start_date", date)
                .setParam("type", gameType)
                .method(Request.Method.POST).setTimeout(10 * 1000).setRetrys(0).setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        dataLoaded = true;
                    }

                    @Override
                    public void onResponse(String response) {
                        // On each successful response, the loading view gives way to content and
                        // any refresh indicator stops. games is then replaced with a new list
                        // before parsing.
                        mFlLoading.showContent(false);
                        mListview.stopRefresh();
                        setRefreshEnabled(false);
                        games = new ArrayList<>();
                        try {
                            JSONObject obj = new JSONObject(response.toString());
                            JSONObject data = obj.optJSONObject("data");
                            if (data != null) {
                                Iterator it = data.keys();
                                while (it.hasNext()) {
                                    String key = (String) it.next();
                                    // Only the games of the requested date are shown
                                    if (key.equals(date)) {
                                        JSONArray jsonArray = data.optJSONArray(key);
                                        if (jsonArray != null) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                String json = jsonArray.optString(i);

                                                // selectedGame is overwritten for each element, so
                                                // after the loop it holds the last game parsed for
                                                // the date.
                                                selectedGame = GsonUtil.fromJson(json, LeagueGameEntity.class);
                                                games.add(selectedGame);
                                            }
                                        }
                                    }

                                }
                                adapter.setGames(games);

                                // An empty result shows the no-data message in the loading layout
                                // and hides the list. Otherwise the separate noData text is hidden
                                // and the list is shown.
                                if (games.isEmpty()) {
                                    mFlLoading.showMessage(getString(R.string.no_data), false);
                                    mListview.setVisibility(View.GONE);

                                } else {
                                    noData.setVisibility(View.GONE);
                                    mListview.setVisibility(View.VISIBLE);
                                }

                            } else {
                                mFlLoading.showMessage(getString(R.string.no_data), false);
                                mListview.setVisibility(View.GONE);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // games was emptied above; the rows follow it, so a tap indexes no
                            // row that games lacks.
                            adapter.setGames(games);
                        }

                        Log.d("GCCCCCCCC", "onresponse" + response.toString());
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // Errors only change the loading layout's message; games and the adapter
                        // keep their previous contents.
                        mFlLoading.showError(error.errorMessage);

                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mFlLoading.showError(getString(R.string.network_error));

                    }
                });
        if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
            volley.setParam("uid", userId);
        }
        volley.excute();

    }

    /**
     * true makes a scroll-to-refresh reload the current selectedDate. false installs a listener
     * that only ends the refresh animation.
     */
    private void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            mListview.setOnScrollToRefreshListener(new LoadMoreStickySLListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    loadSchedule(selectedDate);
                }
            });
        } else {
            mListview.setOnScrollToRefreshListener(new LoadMoreStickySLListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mListview.stopRefresh();
                }
            });
        }
    }

    /**
     * Sends the follow or unfollow for one game, then updates that game's row. The POST carries
     * type 2, the game's follow_id, the status and the uid, with no retries and a 10 second
     * timeout. The shared loading indicator is shown until it finishes.
     */
    public void toggleFollow(final int followId, final int status, final int position) {


        createBtwVolley().load("https://api.schedule-service.example/v1/follow/click-atten").method(Request.Method.POST)
                .setHeader("Authorization", accessToken)
                .setParam("type", 2)
                .setParam("follow_id", followId)
                .setParam("status", status)
                .setParam("uid", userId)
                .setUIComponent(this)
                .setRetrys(0)
                .setTimeout(10 * 1000)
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
                        // status 1 marks the game as Constants.FOLLOWED and status 2 clears it to
                        // 0; any other status leaves it as is. position is looked up in games when
                        // the response arrives, so it refers to whatever list a reload has put
                        // there by then.
                        switch (status) {
                            case 1:
                                Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_SHORT).show();
                                games.get(position).isFollow = Constants.FOLLOWED;
                                break;
                            case 2:
                                Toast.makeText(getActivity(), R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                                games.get(position).isFollow = 0;
                                break;
                            default:
                                break;
                        }
                        // Handing the list back to the adapter redraws the row with its new follow
                        // state.
                        adapter.setGames(games);
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        Toast.makeText(getActivity(), error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }).excute();
    }

    /**
     * The calendar's date picks go to the anonymous listener registered in onViewCreated; this
     * interface method does nothing.
     */
    @Override
    public void onDateSelected(LocalDate date) {


    }

    @Override
    public void onFollowStateChanged(int followId, int status, int position) {
        toggleFollow(followId, status, position);
    }


    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    // A mostly horizontal swipe pages the calendar
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // A fling needs more than 180 px of horizontal travel and less than 100 px of vertical
        // travel; velocity is ignored. From x 500 to 300 with 40 px vertical, the difference is
        // 200, so the next page shows. From 500 to 700 it is -200, so the previous page shows.
        // With 150 px vertical, neither case applies, and false lets the view handle the touch.
        int verticalMinDistance = 100;
        boolean isOk = false;
        if (motionEvent.getX() - motionEvent2.getX() > 180 && Math.abs(motionEvent.getY() - motionEvent2.getY()) < verticalMinDistance) {
            mCollapseCalendarView.showNext();
            isOk = true;
        } else if (motionEvent.getX() - motionEvent2.getX() < -180 && Math.abs(motionEvent.getY() - motionEvent2.getY()) < verticalMinDistance) {

            mCollapseCalendarView.showPrevious();

            isOk = true;
        } else {
            isOk = false;
        }
        return isOk;
    }

    /**
     * Lets a caller feed touches from other views into the same detector, so flings there page the
     * calendar too. It works only after onCreateView has created the detector.
     */
    public boolean handleTouch(MotionEvent event) {

        return gestureDetector.onTouchEvent(event);

    }
}
