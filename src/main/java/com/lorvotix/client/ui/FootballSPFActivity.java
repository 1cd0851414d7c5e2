/*
 * Shows a list of football matches that a logged-in user can bet points on, and runs the betting
 * flow. Every onResume fetches the list, and bindData flattens the response's open date groups and
 * closed matches into FootballspfModel rows for the adapter. The adapter calls back onBetSelected
 * when a result is tapped, which opens a bottom sheet where the stake moves in steps of 100
 * through the Handler, then a confirm dialog that posts the bet, then a success dialog. These
 * dialogs read and write shared fields in turn: betCount, odds, winPoints and userPoints.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.FootballsfpEntity;
import com.lorvotix.client.model.FootballspfModel;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.ui.adapter.FootballspfAdapter;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's bet listener; initViews creates the adapter with this instance.
 */
public class FootballSPFActivity extends MyBaseActivity implements FootballspfAdapter.FootballspfBetListener {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.right_layout)
    LinearLayout rightLayout;
    @InjectView(R.id.right_image)
    ImageView rule;
    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;
    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.lv_consumption)
    LoadMoreStickyListView mLvFootballspf;

    /**
     * Built once in onCreate from the stored access token and sent as the Authorization header on
     * every request.
     */
    public String authHeader;
    /**
     * Balance from the latest list response. It gates onBetSelected, caps the stake in the Handler
     * and feeds the remaining-points display.
     */
    public int userPoints;
    public String uid;
    /**
     * Next page for scroll-triggered loading. It starts at 1 and is incremented after each
     * response that has data, while the loadData parameter of the same name shadows it.
     */
    int page = 1;
    /**
     * Scratch references reused by bindData for the row being built; after a call they hold only
     * the last row.
     */
    private FootballsfpEntity.FootballspfInfo currentInfo;

    private FootballspfModel currentModel;

    /**
     * Rows handed to the adapter. bindData clears and refills this list, so each load replaces the
     * rows rather than appending to them.
     */
    private List<FootballspfModel> models = new ArrayList<FootballspfModel>();
    FootballspfAdapter adapter;
    /**
     * betCount is the stake: it starts at 100 and goes back to 100 when the bet dialog is
     * cancelled. winPoints is the payout preview, and betId comes from the bet response and is
     * passed to the detail screen.
     */
    int gameId,betCount = 100,winPoints,betId;
    /**
     * Views of the most recent bet dialog, kept in fields so the Handler can update them;
     * showBetDialog rebinds them every time it runs.
     */
    TextView pointsView,winPointsView;
    Button selectCountButton,decreaseButton,plusButton;
    /**
     * Odds of the chosen result, set in showBetDialog. As a boxed Double it is null until a bet
     * dialog sets it for status id 1, 2 or 3.
     */
    Double odds;

    /**
     * Used both as the Handler's message code and as the total on closed-match rows.
     */
    private static final int ZERO = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_spf);
        ButterKnife.inject(this);
        /***********************沉浸式状态栏*********************************/
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        /***********************以上是沉浸式状态栏*******************************/
        gameId = getIntent().getIntExtra("key_gameid",0);
        // The token string resource is a format pattern, and the stored access token fills it.
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        // uid may be empty. loadData then omits it, but placeBet and loadRule always send it.
        uid = MyConfig.getString(this, "userinfo", "uid");
        // Must come after ButterKnife.inject, since initViews uses the injected views.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page with the overlay every time the screen comes back, for example on
        // return from the login screen, so userPoints and the list stay current.
        loadData(1, true);
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.football_spf));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightLayout.setVisibility(View.VISIBLE);
        rule.setVisibility(View.VISIBLE);
        rule.setImageResource(R.drawable.rule);
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRule();
            }
        });
        mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry after an error starts again from page 1 with the overlay.
                loadData(1, true);
            }
        });
        // Scroll loading starts active, so reaching the bottom fetches the current page; every
        // response then switches it off.
        setScrollListener(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue,
                R.color.app_blue, R.color.app_blue, R.color.app_blue);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh reloads page 1 without the overlay, since the swipe
                        // spinner already shows progress; handleEntity stops that spinner.
                        loadData(1, false);
                    }
                });

        // The activity is passed both as the context and as the bet listener.
        adapter = new FootballspfAdapter(this,this);

        mLvFootballspf.setAdapter(adapter);
    }

    /**
     * Swaps the list's bottom-reached listener. true loads the page held in the field, and false
     * only ends the load-more indicator so the list stops waiting.
     */
    final void setScrollListener(boolean active) {
        if (active) {
            mLvFootballspf
                    .setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {

                        @Override
                        public void onScrollToRefresh() {

                            // 开始加载数据
                            loadData(page, true);
                        }
                    });
        } else {
            mLvFootballspf
                    .setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {

                        @Override
                        public void onScrollToRefresh() {
                            mLvFootballspf.loadMoreComplete();
                        }
                    });
        }
    }

    /**
     * Fetches the match list with GET. The page argument only decides how an empty response is
     * shown, because it is never added as a request parameter; showProgress decides whether
     * onStart and onFinish toggle the overlay.
     */
    void loadData(final int page, final boolean showProgress) {
        BtwVolley btwVolley = createBtwVolley()
                .load("https://api.longmao-sports.com/v1/game/footballspf")
                .setHeader("Authorization", authHeader)
                .method(Request.Method.GET)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {
                        if (showProgress) {
                            getMaterialUIUtils().showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (showProgress) {
                            getMaterialUIUtils().hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Object response) {
                        // The body arrives as the same class passed to excute at the end of this
                        // method.
                        handleEntity((FootballsfpEntity) response);
                    }


                    @Override
                    public void onBtwError(BtwRespError error) {
                        // Errors appear in the loading frame, which carries the retry button wired
                        // in initViews.
                        mLoadingFrameLayout.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mLoadingFrameLayout.showError(getString(R.string.network_error));
                    }

                    public void handleEntity(FootballsfpEntity entity) {
                        // Both spinners are stopped first, whatever the payload holds, so neither
                        // is left spinning.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvFootballspf.loadMoreComplete();
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                        // No data on page 1 means an empty screen, so the list is hidden and a
                        // message shown; on later pages the existing list stays visible.
                        if (entity.data == null) {
                            if (page == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);

                                mLoadingFrameLayout
                                        .showMessage(getString(R.string.no_data), false);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            setScrollListener(false);
                        } else {
                            // userPoints must be updated before the adapter and any later bet
                            // dialog read it.
                            userPoints = entity.data.points;
                            bindData(entity.data);
                            adapter.setStateInfo(entity.data.points,entity.data.info);
                            // Scroll loading is turned off even after a successful page, so later
                            // scrolls only end the indicator, yet the page field still advances.
                            setScrollListener(false);
                            FootballSPFActivity.this.page++;
                            // With neither group present, bindData has just emptied the list and
                            // the no-data message covers it. The award dialog appears only when at
                            // least one group exists and showAward is 1.
                            if(entity.data.disable == null && entity.data.enable == null){
                                mLoadingFrameLayout
                                        .showMessage(getString(R.string.no_data), false);
                            }else if(entity.data.showAward == 1){
                                showAwardDialog();
                            }
                        }
                    }
                });

        // Guests with an empty uid or "0" load the list without a uid parameter.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            btwVolley.setParam("uid", uid);
        }

        btwVolley.excute(FootballsfpEntity.class);
    }

    /**
     * Modal notice with a single confirm button; touching outside does not close it.
     */
    final void showAwardDialog(){
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_award_dialog);
        Window window = dialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Moves the dialog 80 px up from its gravity position and sizes it to 80% of the screen
        // width; the other dialogs use the same offset with their own width fraction.
        lp.y = -80;
        lp.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(lp);
        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts one bet, where mode is the chosen result's status id and odds the value shown to the
     * user. The overlay covers the request, errors only raise a toast, and a response opens the
     * success dialog.
     */
    void placeBet(final int scheduleId,final int gameId,final int mode,final int points,final double odds) {
        BtwVolley btwVolley = createBtwVolley()
                .load("https://api.longmao-sports.com/v1/game/footballspf")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("scheduleId", scheduleId)
                .setParam("gameId", gameId)
                .setParam("mode", mode)
                .setParam("points", points)
                .setParam("odds",odds)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(Object response) {
                        // excute is called below without a class, and this handler treats the body
                        // as a JSON string.
                        parseBetResult((String) response);
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        UIUtils.showToast(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        UIUtils.showToast(getString(R.string.network_error));
                    }

                    // Reads data.bet_id into betId for the detail screen, and optInt gives 0 when
                    // the key is absent. A JSONException is only logged and the success dialog
                    // still shows, with betId keeping its previous value.
                    public void parseBetResult(String result){
                        try {
                            JSONObject json = new JSONObject(result);
                            JSONObject data = json.optJSONObject("data");
                            betId = data.optInt("bet_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showBetSuccessDialog();
                    }
                });

        btwVolley.excute();
    }

    /**
     * Flattens the response into rows. For example, two open groups holding 3 and 1 matches plus 2
     * closed matches give six rows with matchId 0, 0, 0, 1, 2, 2, and both closed rows get 2, the
     * count of open groups.
     */
    void bindData(FootballsfpEntity.FootballsfpData data) {

        // Clearing first makes each call replace the whole list.
        models.clear();

        if (data.enable != null) {
            for (int i = 0; i < data.enable.size(); i++) {
                for (int r = 0; r < data.enable.get(i).items.size(); r++) {
                    currentInfo = data.enable.get(i).items.get(r);
                    currentModel = new FootballspfModel();

                    // matchId is the index of the date group, not an id from the server, so all
                    // rows of one group share it.
                    currentModel.matchId = i;
                    // total and gameDate come from the group and are repeated on every row in it.
                    currentModel.total = data.enable.get(i).total;
                    currentModel.gameDate = data.enable.get(i).date;

                    currentModel.customer = currentInfo.customer;
                    currentModel.betStatus = currentInfo.betStatus;
                    currentModel.homeLogo = currentInfo.homeLogo;
                    currentModel.homeScore = currentInfo.homeScore;
                    currentModel.homeTeam = currentInfo.homeTeam;
                    currentModel.host = currentInfo.host;

                    currentModel.scheduleId = currentInfo.scheduleId;
                    currentModel.tie = currentInfo.tie;
                    currentModel.time = currentInfo.time;
                    currentModel.tournament = currentInfo.tournament;

                    currentModel.visitingLogo = currentInfo.visitingLogo;
                    currentModel.visitingName = currentInfo.visitingName;
                    currentModel.visitingScore = currentInfo.visitingScore;

                    models.add(currentModel);
                }
            }
        }

        if(data.disable != null){
            // closed matches go into a group after all open ones
            int index = data.enable != null ? data.enable.size() : 0;
            for(FootballsfpEntity.FootballspfInfo info : data.disable){
                currentModel = new FootballspfModel();

                currentModel.matchId = index;
                // Closed rows get a total of 0 and a fixed label in place of a date.
                currentModel.total = ZERO;
                currentModel.gameDate = "已截止场次";

                currentModel.customer = info.customer;
                currentModel.betStatus = info.betStatus;
                currentModel.homeLogo = info.homeLogo;
                currentModel.homeScore = info.homeScore;
                currentModel.homeTeam = info.homeTeam;
                currentModel.host = info.host;

                currentModel.scheduleId = info.scheduleId;
                currentModel.tie = info.tie;
                currentModel.time = info.time;
                currentModel.tournament = info.tournament;

                currentModel.visitingLogo = info.visitingLogo;
                currentModel.visitingName = info.visitingName;
                currentModel.visitingScore = info.visitingScore;

                models.add(currentModel);
            }
        }

        // The adapter receives the same list instance on every call.
        adapter.setData(models);
    }

    /**
     * Called by the adapter when a result is tapped. Guests are sent to login, and logged-in users
     * need strictly more than 100 points, so a balance of exactly 100 gets the insufficient-points
     * toast.
     */
    @Override
    public void onBetSelected(FootballspfModel model,FootballsfpEntity.Status status) {
        if (LoginControl.getInstance(this).isLogin()) {
            if(userPoints > 100){
                showBetDialog(model,status);
            }else{
                UIUtils.showToast(getString(R.string.points_insufficient));
            }
        } else {
            openActivity(LoginAndRegistActivity.class);
        }
    }


    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * Offers two exits: view this bet's detail by betId, or close the dialog and this screen.
     */
    final void showBetSuccessDialog(){
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_bet_success_dialog);
        Window window = dialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -80;
        lp.width = (int) (display.getWidth() * 0.6);
        window.setAttributes(lp);
        dialog.findViewById(R.id.check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(FootballSPFActivity.this,LotteryDetailActivity.class);
                intent.putExtra("key-betid",betId);
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.coutinue_bet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Continuing finishes the whole activity, not only the dialog.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Summarises the pending bet from the current betCount and odds fields, so it shows the stake
     * last set through the Handler. Confirm posts the bet with status.id as the mode and then
     * closes only this dialog, leaving the bet sheet beneath it open.
     */
    final void showConfirmBetDialog(final FootballspfModel model,final FootballsfpEntity.Status status){
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_football_confirm_bet_dialog);
        Window window = dialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -80;
        lp.width = (int) (display.getWidth() * 0.75);
        window.setAttributes(lp);

        TextView lordName = (TextView) dialog.findViewById(R.id.lord_name);
        TextView guestName = (TextView) dialog.findViewById(R.id.guest_name);
        TextView lotteryCondition = (TextView) dialog.findViewById(R.id.condition);
        TextView lotteryPoints = (TextView) dialog.findViewById(R.id.points);
        TextView lotteryOdds = (TextView) dialog.findViewById(R.id.odds);

        lordName.setText(model.homeTeam);
        guestName.setText(model.visitingName);
        lotteryCondition.setText(status.text);
        lotteryPoints.setText(String.valueOf(betCount));
        lotteryOdds.setText(String.valueOf(odds));

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeBet(model.scheduleId,gameId,status.id,betCount,odds);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bottom sheet for choosing the stake. It takes odds from the model by status id (1 host, 2
     * tie, 3 customer, while any other id keeps the previous odds), previews the payout and wires
     * the step buttons to the Handler.
     */
    private void showBetDialog(final FootballspfModel model,final FootballsfpEntity.Status status) {
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.ui_football_bet_dialog);

        Window window = dialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -80;
        // Full screen width, anchored to the bottom by the gravity set below.
        lp.width = display.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        TextView game = (TextView) dialog.findViewById(R.id.game);
        TextView betStatus = (TextView) dialog.findViewById(R.id.bet_status);
        pointsView = (TextView) dialog.findViewById(R.id.points);
        winPointsView = (TextView) dialog.findViewById(R.id.win_points);

        game.setText(model.homeTeam + " VS " + model.visitingName);
        betStatus.setText(status.text);
        // Remaining balance if the current stake is placed. betCount is whatever the previous
        // sheet left, and 100 after a cancel.
        pointsView.setText(String.valueOf(userPoints-betCount));
        switch(status.id){
            case 1:
                odds = Double.valueOf(model.host);
                break;
            case 2:
                odds = Double.valueOf(model.tie);
                break;
            case 3:
                odds = Double.valueOf(model.customer);
                break;
            default:
                break;
        }
        // Payout preview: betCount*odds*100 is rounded to a long and cast to int, then integer
        // division by 100 drops the fraction. A stake of 300 at 2.37 gives 71100 and then 711, and
        // 100 at 1.234 gives 12340 and then 123.
        winPoints = (int) Math.round(betCount * odds * 100) / 100;
        winPointsView.setText(String.valueOf(winPoints));

        selectCountButton = (Button) dialog.findViewById(R.id.select_count_button);
        decreaseButton = (Button) dialog.findViewById(R.id.count_decrease);
        plusButton = (Button) dialog.findViewById(R.id.count_plus);
        // Each step changes betCount here and passes the new value to the Handler, which checks
        // the bounds and updates the views.
        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                betCount = betCount-100;
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("count",betCount);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
        // Must follow setOnClickListener, which makes a view clickable again. Placed after it, the
        // minus button starts disabled at the 100 minimum.
        decreaseButton.setClickable(false);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                betCount = betCount+100;
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putInt("count",betCount);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });

        // Opens the confirm dialog on top without closing this sheet.
        dialog.findViewById(R.id.bet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmBetDialog(model,status) ;
            }
        });

        // Touching outside or pressing Back cancels the sheet. Only a cancel resets the stake and
        // the preview, so the next sheet starts at 100.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                betCount = 100;
                winPoints = 0;
            }
        });
        dialog.show();
    }

    // Keeps the bet amount between 100 and the user's points, in steps of 100
    Handler handler = new Handler(){

        // Handles code ZERO carrying the requested stake. At 100 the minus button is disabled with
        // a toast, and above 100 up to userPoints both buttons are enabled. Above userPoints the
        // step is undone and plus is disabled. Example with 350 points: pressing plus at 300 asks
        // for 400, which falls back to 300 with plus disabled. The remaining balance is refreshed
        // in every case.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZERO:
                    // The bundle value overwrites betCount with the number the click has already
                    // stored there.
                    betCount = msg.getData().getInt("count");
                    if(betCount == 100){
                        decreaseButton.setClickable(false);
                        selectCountButton.setText(String.valueOf(betCount));
                        winPoints = (int) Math.round(betCount * odds * 100) / 100;
                        winPointsView.setText(String.valueOf(winPoints));
                        UIUtils.showToast("积分不能少于100！");
                        // Drawables ending in 2 mark a disabled button and the plain ones an
                        // enabled button, matching the clickable state set beside them.
                        decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line2);
                        plusButton.setClickable(true);
                        plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
                    }else if(betCount > 100 && betCount<=userPoints){
                        selectCountButton.setText(String.valueOf(betCount));
                        winPoints = (int) Math.round(betCount * odds * 100) / 100;
                        winPointsView.setText(String.valueOf(winPoints));
                        decreaseButton.setClickable(true);
                        plusButton.setClickable(true);
                        decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line);
                        plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
                    }
                    // Runs after the branches above. Taking back one step of 100 returns the stake
                    // to the last value that fitted.
                    if(betCount > userPoints){
                        plusButton.setClickable(false);
                        betCount = betCount-100;
                        selectCountButton.setText(String.valueOf(betCount));
                        winPoints = (int) Math.round(betCount * odds * 100) / 100;
                        winPointsView.setText(String.valueOf(winPoints));
                        UIUtils.showToast("你的积分已达上限！");
                        plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line2);
                    }
                    // Shown balance is always userPoints minus the stake that survived the checks.
                    pointsView.setText(String.valueOf(userPoints - betCount));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the rules for this gameId and shows them in a dialog. Errors only raise a toast, and
     * a response with no data shows nothing.
     */
    void loadRule() {
        BtwVolley btwVolley = createBtwVolley()
                .load("https://api.longmao-sports.com/v1/game/regular-info")
                .method(Request.Method.GET)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("game_id",gameId)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleRules((RuleEntity) response);
                    }


                    @Override
                    public void onBtwError(BtwRespError error) {
                        UIUtils.showToast(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        UIUtils.showToast(getString(R.string.network_error));
                    }

                    public void handleRules(RuleEntity entity) {
                        if (entity.data != null) {
                            showRuleDialog(entity.data.info);
                        }
                    }
                });

        btwVolley.excute(RuleEntity.class);
    }

    /**
     * Fills three fixed title and content pairs from the first three entries, so infos must hold
     * at least three and any extra ones are ignored. The dialog takes 85% of the screen width and
     * 65% of its height.
     */
    private void showRuleDialog(ArrayList<RuleEntity.RuleInfo> infos){
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_rule_dialog);
        Window window = dialog.getWindow();
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -80;
        lp.width = (int) (display.getWidth() * 0.85);
        lp.height = (int)(display.getHeight() * 0.65);
        window.setAttributes(lp);

        TextView title1 = (TextView) dialog.findViewById(R.id.title1);
        TextView content1 = (TextView) dialog.findViewById(R.id.content1);
        TextView title2 = (TextView) dialog.findViewById(R.id.title2);
        TextView content2 = (TextView) dialog.findViewById(R.id.content2);
        TextView title3 = (TextView) dialog.findViewById(R.id.title3);
        TextView content3 = (TextView) dialog.findViewById(R.id.content3);

        title1.setText(infos.get(0).title);
        content1.setText(infos.get(0).content);
        title2.setText(infos.get(1).title);
        content2.setText(infos.get(1).content);
        title3.setText(infos.get(2).title);
        content3.setText(infos.get(2).content);

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
