/*
 * Lists football matches with bettable outcomes and lets a logged-in user stake points on one
 * outcome. Each resume fetches the list with a GET request. parseData then flattens the open and
 * closed match groups into adapter rows through fillData, and passes the server's point balance
 * and info to the adapter. A tapped outcome goes through onBetSelected, then showBetDialog, where
 * plus and minus clicks post messages to countHandler to adjust the shared betCount. It then goes
 * to showConfirmBetDialog and finally submitBet, whose returned bet id feeds the success dialog.
 * The odds, betCount and dialog-view fields are written by showBetDialog and read by the later
 * steps, so that order of calls is required.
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
import com.lorvotix.client.model.FootballCornerEntity;
import com.lorvotix.client.model.FootballCornerModel;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.ui.adapter.FootballCornerAdapter;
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
 * Registered as the adapter's bet listener in initView, so taps on an outcome inside a row arrive
 * at onBetSelected.
 */
public class FootballCornerActivity extends MyBaseActivity implements FootballCornerAdapter.FootballCornerBetListener {

    /**
     * These fields are package-private because the injector class in the same package assigns them
     * directly. They are only valid after ButterKnife.inject runs in onCreate.
     */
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

    FootballCornerAdapter adapter;
    /**
     * Page number used by the scroll-to-end listener. It starts at 1 and grows by one after each
     * response that carries data.
     */
    int page = 1;

    public String authorization;
    /**
     * The user's point balance as last reported by the list response. It caps the stake in
     * countHandler and gates onBetSelected.
     */
    public int points;
    public String userId;
    /**
     * Scratch references reused while fillData builds rows. They only ever hold the last item
     * processed.
     */
    private FootballCornerModel currentModel;
    private FootballCornerEntity.FootballCornerInfo currentInfo;
    /**
     * The row list given to the adapter. fillData clears and refills this same instance on every
     * response, so rows are replaced, not appended.
     */
    private List<FootballCornerModel> models = new ArrayList<FootballCornerModel>();

    /**
     * Zero. It serves both as the fallback game id when the intent has none and as the only
     * message code countHandler acts on.
     */
    private static final int DEFAULT_VALUE = 0;
    /**
     * Sent with the rules request and with every submitted bet.
     */
    int gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_spf);
        // Must follow setContentView, because injection looks the ids up in the inflated layout.
        ButterKnife.inject(this);

        Window window = this.getWindow();
        // Lets the layout draw under a translucent status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Intent intent = getIntent();
        gameId = intent.getIntExtra("key_gameid", DEFAULT_VALUE);

        // Runs after injection because it configures the bound views.
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token and uid are read again, so a login made from this screen counts on return.
        authorization = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        userId = MyConfig.getString(this, "userinfo", "uid");
        // onResume also follows onCreate, so this call is the screen's first load as well as the
        // reload on every return.
        loadData(1, true);

    }

    /**
     * Wires the header and list. Back closes the screen and the right-hand icon fetches the rules.
     * Retry reloads page 1 with the loading dialog. Pull-to-refresh reloads page 1 without the
     * dialog, since the refresh spinner already shows progress.
     */
    void initView() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.football_corner));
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
            public void onClick(View v) {
                loadData(1, true);
            }
        });

        // Until a response is parsed, scrolling to the end of the list requests the current page.
        setLoadMoreListener(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.app_blue, R.color.app_blue,
                R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1, false);
            }
        });

        adapter = new FootballCornerAdapter(this, this);
        mLvFootballspf.setAdapter(adapter);

    }

    /**
     * With true, reaching the end of the list calls loadData with the page field. With false, it
     * only ends the load-more indicator and sends nothing. parseData always switches to false, so
     * after the first handled response, scrolling to the end loads nothing more.
     */
    final void setLoadMoreListener(boolean isInitPage) {
        if (isInitPage)
            mLvFootballspf.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    loadData(page, true);
                }
            });
        else
            mLvFootballspf.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mLvFootballspf.loadMoreComplete();
                }
            });
    }

    /**
     * Fetches the list with a 10-second timeout and no retries. The page argument shadows the
     * field and only steers the empty-result branch in parseData. isDialoging decides whether the
     * modal loading indicator is shown around the request.
     */
    void loadData(final int page, final boolean isDialoging) {
        BtwVolley builder = createBtwVolley().load("https://backend.example/v1/game/footballcorner")
                .setHeader("Authorization", authorization)
                .method(Request.Method.GET)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    @Override
                    public void onResponse(Object obj) {
                        // The cast matches the class given to excute at the end of this method.
                        parseData((FootballCornerEntity) obj);
                    }

                    @Override
                    public void onStart() {
                        if (isDialoging)
                            getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        if (isDialoging)
                            getMaterialUIUtils().hideLoading();
                        // Stops both spinners whatever the outcome, so a failed request does not
                        // leave the list stuck refreshing.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvFootballspf.loadMoreComplete();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // The error view replaces the content, and its retry button reloads page
                        // 1.
                        mLoadingFrameLayout.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mLoadingFrameLayout.showError(getString(R.string.network_error));
                    }

                    public void parseData(FootballCornerEntity footballEntity) {

                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvFootballspf.loadMoreComplete();
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                        // No data on page 1 hides the list and shows the no-data message. On a
                        // later page the rows already shown stay visible. Either branch turns
                        // load-more off.
                        if (footballEntity.data == null) {
                            if (page == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                mLoadingFrameLayout.showMessage(getString(R.string.no_data), false);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            setLoadMoreListener(false);
                        } else {
                            // The balance is stored before the rows are rebuilt, so a bet picked
                            // from the new rows is checked against the fresh balance.
                            points = footballEntity.data.points;
                            fillData(footballEntity.data);
                            adapter.setBetInfo(footballEntity.data.points, footballEntity.data.info);
                            setLoadMoreListener(false);

                            // Qualified with the class name because the page parameter shadows the
                            // field. For example, after the first successful load the field goes
                            // from 1 to 2.
                            FootballCornerActivity.this.page += 1;

                            // Data with neither list still shows the no-data message. Otherwise a
                            // showAward value of 1 opens the award dialog, once for each response
                            // that carries it.
                            if (footballEntity.data.disable == null && footballEntity.data.enable == null)
                                mLoadingFrameLayout.showMessage(getString(R.string.no_data), false);
                            else if ((footballEntity.data.showAward == 1))

                                showAwardDialog();

                        }

                    }

                });
        // A guest, whose user id is empty or "0", sends no uid.
        if (!TextUtils.isEmpty(userId) && !userId.equals("0"))
            builder.setParam("uid", userId);
        builder.excute(FootballCornerEntity.class);
    }

    /**
     * A centered dialog at 80% of the screen width with a fixed vertical offset. Outside touches
     * are ignored, so only its confirm button closes it.
     */
    final void showAwardDialog() {

        final Dialog dialog = new Dialog(FootballCornerActivity.this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_award_dialog);
        Window window = dialog.getWindow();

        Display disp = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogLayoutParams = window.getAttributes();

        dialogLayoutParams.y = -80;
        dialogLayoutParams.width = (int) (disp.getWidth() * 0.8);
        window.setAttributes(dialogLayoutParams);

        View confirmButton = dialog.findViewById(R.id.confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Posts one bet: the match's schedule id, the game id, the outcome's status id as mode, the
     * staked points and the odds used for the estimate. With no retries, a timed-out bet is not
     * sent again automatically. Unlike the list request, no entity class is passed, and the
     * response is cast to a String.
     */
    void submitBet(int scheduleid, int gameId, int mode, int betpoints, double odds) {

        createBtwVolley().load("https://backend.example/v1/game/footballcorner")
                .method(Request.Method.POST)
                .setHeader("Authorization", authorization)
                .setParam("uid", userId)
                .setParam("scheduleId", scheduleid)
                .setParam("gameId", gameId)
                .setParam("mode", mode)
                .setParam("points", betpoints)
                .setParam("odds", odds)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    @Override
                    public void onResponse(Object obj) {
                        parseBetResponse((String) obj);
                    }

                    @Override
                    public void onStart() {
                        FootballCornerActivity.this.getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        FootballCornerActivity.this.getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        UIUtils.showToast(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        UIUtils.showToast(getString(R.string.network_error));

                    }

                    public void parseBetResponse(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            JSONObject data_object = object.optJSONObject("data");
                            // A missing data object or a missing bet_id key both give 0. If the
                            // JSON cannot be parsed, betId keeps its earlier value, and the
                            // success dialog below opens either way.
                            betId = data_object == null ? 0 : data_object.optInt("bet_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showBetSuccessDialog();

                    }
                }).excute();
    }

    /**
     * Builds one row per match. Open matches take the date and total of their group, and closed
     * matches form one trailing group. For example, open groups holding 3 and 1 matches plus 2
     * closed matches give rows with ids 0, 0, 0, 1, 2, 2.
     */
    void fillData(FootballCornerEntity.FootballCornerData footballCornerData) {

        models.clear();
        if (footballCornerData.enable != null) {
            for (int i = 0; i < footballCornerData.enable.size(); i++) {
                for (int j = 0; j < footballCornerData.enable.get(i).items.size(); j++) {
                    currentInfo = footballCornerData.enable.get(i).items.get(j);
                    currentModel = new FootballCornerModel();
                    // The group index is shared by every match in the group, so rows with equal
                    // ids belong together.
                    currentModel.id = i;
                    // The group's total and date are copied into each of its rows.
                    currentModel.total = footballCornerData.enable.get(i).total;
                    currentModel.gameDate = footballCornerData.enable.get(i).date;
                    currentModel.homeLogo = currentInfo.homeLogo;
                    currentModel.homeScore = currentInfo.homeScore;
                    currentModel.homeTeam = currentInfo.homeTeam;

                    currentModel.scheduleId = currentInfo.scheduleId;
                    currentModel.time = currentInfo.time;
                    currentModel.tournament = currentInfo.tournament;
                    currentModel.visitingLogo = currentInfo.visitingLogo;
                    currentModel.visitingName = currentInfo.visitingName;
                    currentModel.visitingScore = currentInfo.visitingScore;

                    currentModel.heightM = currentInfo.heightM;
                    currentModel.handicapL = currentInfo.handicapL;
                    currentModel.handicapM = currentInfo.handicapM;

                    currentModel.handicapXs = currentInfo.handicapXs;
                    currentModel.handicapXl = currentInfo.handicapXl;

                    currentModel.handicapS = currentInfo.handicapS;
                    currentModel.sOdds = currentInfo.sOdds;
                    currentModel.lOdds = currentInfo.lOdds;

                    currentModel.lowM = currentInfo.lowM;
                    currentModel.xsOdds = currentInfo.xsOdds;
                    currentModel.xlOdds = currentInfo.xlOdds;

                    models.add(currentModel);
                }
            }

        }

        if (footballCornerData.disable != null) {
            // closed matches form one extra group after the open ones
            int index = footballCornerData.enable != null ? footballCornerData.enable.size() : 0;
            for (FootballCornerEntity.FootballCornerInfo info : footballCornerData.disable) {
                currentModel = new FootballCornerModel();
                // Every closed match gets a total of zero and a fixed label in place of a date.
                // Their id equals the number of open groups, or 0 when there is no open list.
                currentModel.total = 0;
                currentModel.id = index;
                currentModel.gameDate = "已截止场次";
                currentModel.homeLogo = info.homeLogo;
                currentModel.homeScore = info.homeScore;
                currentModel.homeTeam = info.homeTeam;

                currentModel.scheduleId = info.scheduleId;
                currentModel.time = info.time;
                currentModel.tournament = info.tournament;
                currentModel.visitingLogo = info.visitingLogo;
                currentModel.visitingName = info.visitingName;
                currentModel.visitingScore = info.visitingScore;

                currentModel.heightM = info.heightM;
                currentModel.handicapL = info.handicapL;
                currentModel.handicapM = info.handicapM;

                currentModel.handicapXs = info.handicapXs;
                currentModel.handicapXl = info.handicapXl;
                currentModel.handicapS = info.handicapS;
                currentModel.sOdds = info.sOdds;

                currentModel.lOdds = info.lOdds;
                currentModel.lowM = info.lowM;
                currentModel.xsOdds = info.xsOdds;
                currentModel.xlOdds = info.xlOdds;

                models.add(currentModel);

            }
        }

        // The adapter receives the same list instance on every call.
        adapter.setData(models);
    }


    /**
     * A logged-in user needs strictly more than 100 points, so a balance of exactly 100 gets the
     * insufficient-points toast. A guest is sent to the login screen instead, and onResume
     * re-reads the token on return.
     */
    @Override
    public void onBetSelected(FootballCornerModel footballCornerModel, FootballCornerEntity.Status status) {
        LoginControl mLoginControl = LoginControl.getInstance(FootballCornerActivity.this);
        if (mLoginControl.isLogin()) {
            if (points > 100){
                showBetDialog(footballCornerModel, status);
            }else {
                UIUtils.showToast(getString(R.string.points_insufficient));
            }
        }
        else {
            openActivity(LoginAndRegistActivity.class);
        }
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * A dialog at 60% of the screen width. Check-order closes it and opens LotteryDetailActivity
     * with betId under "key-betid", so betId must already be set by submitBet's response. The
     * other button closes it and also finishes this screen.
     */
    final void showBetSuccessDialog() {

        final Dialog dialog = new Dialog(FootballCornerActivity.this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_bet_success_dialog);
        Window window = dialog.getWindow();

        Display disp = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogLayoutParams = window.getAttributes();

        dialogLayoutParams.y = -80;
        dialogLayoutParams.width = (int) (disp.getWidth() * 0.6);
        window.setAttributes(dialogLayoutParams);

        View button = dialog.findViewById(R.id.check_order);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(FootballCornerActivity.this, LotteryDetailActivity.class);
                intent.putExtra("key-betid", betId);

                startActivity(intent);


            }
        });

        button = dialog.findViewById(R.id.coutinue_bet);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();

            }
        });

        dialog.show();
    }

    /**
     * Shows the teams, the outcome text, betCount and the odds field, all set by showBetDialog, so
     * this dialog must only be opened from there. The local points TextView hides the balance
     * field inside this method. Confirm submits with status.id as the mode and closes only this
     * dialog; the bet dialog underneath stays open.
     */
    final void showConfirmBetDialog(final FootballCornerModel footballCornerModel, final FootballCornerEntity.Status status) {

        final Dialog dialog = new Dialog(FootballCornerActivity.this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_football_confirm_bet_dialog);
        Window window = dialog.getWindow();

        Display disp = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogLayoutParams = window.getAttributes();

        dialogLayoutParams.y = -80;
        dialogLayoutParams.width = (int) (disp.getWidth() * 0.75);
        window.setAttributes(dialogLayoutParams);

        TextView lordName = (TextView) dialog.findViewById(R.id.lord_name);
        TextView guestName = (TextView) dialog.findViewById(R.id.guest_name);
        TextView bet = (TextView) dialog.findViewById(R.id.condition);
        TextView points = (TextView) dialog.findViewById(R.id.points);
        TextView odds = (TextView) dialog.findViewById(R.id.odds);

        lordName.setText(footballCornerModel.homeTeam);
        guestName.setText(footballCornerModel.visitingName);
        bet.setText(status.text);
        points.setText(String.valueOf(betCount));
        odds.setText(String.valueOf(this.odds));

        View button = dialog.findViewById(R.id.close);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        button = dialog.findViewById(R.id.confirm);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitBet(footballCornerModel.scheduleId, gameId, status.id, betCount, FootballCornerActivity.this.odds);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    // Applies a new bet amount from the plus/minus buttons, keeping it between 100 and the user's points.
    Handler countHandler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            // Both step buttons post what = 0, matching DEFAULT_VALUE. Other codes are ignored.
            switch (msg.what) {

                case DEFAULT_VALUE:



                    // The bundle holds the value the click already wrote to betCount, so this only
                    // repeats it.
                    betCount = msg.getData().getInt("count");



                    // Example with 350 points and odds of 1.85. Plus from 100 gives 200: it is in
                    // range, both buttons are enabled and the win shows 370. Plus again gives 300
                    // and a win of 555. Plus to 400 exceeds 350, so the check below steps back to
                    // 300, disables plus and warns. Minus back to 100 takes this branch, which
                    // disables minus and warns.
                    if (betCount == 100) {
                        decreaseButton.setClickable(false);
                        selectCountButton.setText(String.valueOf(betCount));
                        winPoints = (int) Math.round(betCount * odds * 100) / 100;
                        winPointsView.setText(String.valueOf(winPoints));
                        UIUtils.showToast("积分不能少于100！");
                        decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line2);
                        plusButton.setClickable(true);
                        plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);
                    }
                    else if (betCount > 100 && betCount <= points) {
                        selectCountButton.setText(String.valueOf(betCount));
                        winPoints = (int) Math.round(betCount * odds * 100) / 100;
                        winPointsView.setText(String.valueOf(winPoints));
                        decreaseButton.setClickable(true);
                        plusButton.setClickable(true);
                        decreaseButton.setBackgroundResource(R.drawable.shape_left_corner_no_right_line);
                        plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line);

                    }

                    // Runs after the range checks, so a stake above the balance is pulled back by
                    // one 100-point step.
                    if (betCount > points) {
                        plusButton.setClickable(false);
                        betCount -= 100;
                        selectCountButton.setText(String.valueOf(betCount));
                        winPoints = (int) Math.round(betCount * odds * 100) / 100;
                        winPointsView.setText(String.valueOf(winPoints));
                        UIUtils.showToast("你的积分已达上限！");

                        plusButton.setBackgroundResource(R.drawable.shape_right_corner_no_left_line2);

                    }
                    // Shows the balance that would remain after this stake.
                    pointsView.setText(String.valueOf(points - betCount));

                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Views of the bet dialog opened most recently. showBetDialog reassigns them each time, so
     * countHandler updates that dialog.
     */
    Button selectCountButton;
    Button plusButton;
    Button decreaseButton;
    TextView winPointsView;
    TextView pointsView;
    /**
     * Set from the bet response and read when opening the order detail.
     */
    int betId;
    /**
     * Odds of the chosen outcome, parsed in showBetDialog's switch and reused by the confirmation
     * and the submission.
     */
    Double odds;
    int winPoints;
    /**
     * Current stake in steps of 100. It starts at 100 and is reset to 100 only when the bet dialog
     * is cancelled.
     */
    int betCount = 100;

    /**
     * A full-width dialog anchored to the bottom of the screen for choosing the stake. It stores
     * its controls in the fields above, picks odds and a label for the outcome, and shows the
     * balance minus the current stake.
     */
    private void showBetDialog(final FootballCornerModel footballCornerModel, final FootballCornerEntity.Status status) {

        Dialog bettingDialog = new Dialog(FootballCornerActivity.this, R.style.customDialog);
        bettingDialog.setContentView(R.layout.ui_football_bet_dialog);
        Window window = bettingDialog.getWindow();

        Display disp = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogLayoutParams = window.getAttributes();

        dialogLayoutParams.y = -80;
        dialogLayoutParams.width = disp.getWidth();
        window.setAttributes(dialogLayoutParams);
        window.setGravity(Gravity.BOTTOM);

        TextView game = (TextView) bettingDialog.findViewById(R.id.game);
        TextView betStatus = (TextView) bettingDialog.findViewById(R.id.bet_status);
        pointsView = (TextView) bettingDialog.findViewById(R.id.points);
        winPointsView = (TextView) bettingDialog.findViewById(R.id.win_points);

        game.setText(footballCornerModel.homeTeam + " VS " + footballCornerModel.visitingName);
        betStatus.setText(status.text);
        pointsView.setText(String.valueOf(points - betCount));

        // Ids 6 and 7 are the ">" and "<" sides of the handicapM line, using the heightM and lowM
        // odds. Ids 8 to 11 each pair a handicap label with its own odds field. The odds strings
        // are parsed with Double.valueOf.
        switch (status.id) {

            case 6:
                odds = Double.valueOf(footballCornerModel.heightM);
                betStatus.setText(">" + footballCornerModel.handicapM);
                break;
            case 7:
                odds = Double.valueOf(footballCornerModel.lowM);
                betStatus.setText("<" + footballCornerModel.handicapM);
                break;
            case 8:
                odds = Double.valueOf(footballCornerModel.xsOdds);
                betStatus.setText(footballCornerModel.handicapXs);
                break;
            case 9:
                odds = Double.valueOf(footballCornerModel.sOdds);
                betStatus.setText(footballCornerModel.handicapS);
                break;
            case 10:
                odds = Double.valueOf(footballCornerModel.lOdds);
                betStatus.setText(footballCornerModel.handicapL);
                break;
            case 11:
                odds = Double.valueOf(footballCornerModel.xlOdds);
                betStatus.setText(footballCornerModel.handicapXl);
                break;

            default:
                break;
        }

        // Math.round of the product times 100 gives a long in hundredths; the int cast and integer
        // division by 100 then drop the fraction. For example, 300 × 1.857 = 557.1, which becomes
        // 55710 and then 557.
        winPoints = (int) Math.round(betCount * odds * 100) / 100;
        winPointsView.setText(String.valueOf(winPoints));

        selectCountButton = (Button) bettingDialog.findViewById(R.id.select_count_button);
        decreaseButton = (Button) bettingDialog.findViewById(R.id.count_decrease);
        plusButton = (Button) bettingDialog.findViewById(R.id.count_plus);

        // Each click changes betCount first and then posts the new value. countHandler then
        // enforces the limits and updates the views.
        decreaseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                betCount -= 100;
                Message msg = new Message();

                msg.what = 0;
                Bundle countBundle = new Bundle();
                countBundle.putInt("count", betCount);
                msg.setData(countBundle);
                countHandler.sendMessage(msg);
            }
        });
        // Starts disabled because the stake may not go below 100.
        decreaseButton.setClickable(false);

        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                betCount += 100;
                Message msg = new Message();
                msg.what = 0;
                Bundle countBundle = new Bundle();
                countBundle.putInt("count", betCount);
                msg.setData(countBundle);
                countHandler.sendMessage(msg);
            }
        });

        View button = bettingDialog.findViewById(R.id.bet);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation opens on top of this dialog rather than replacing it.
                showConfirmBetDialog(footballCornerModel, status);
            }
        });

        // Cancelling, by touching outside or pressing back, resets the stake and the win estimate
        // so the next dialog starts fresh. A plain dismiss does not.
        bettingDialog.setCanceledOnTouchOutside(true);

        bettingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                betCount = 100;
                winPoints = 0;
            }
        });

        bettingDialog.show();

    }

    /**
     * Fetches the rules for this game with the user's uid. A response without data shows nothing.
     */
    void loadRule() {
        BtwVolley builder = createBtwVolley().load("https://backend.example/v1/game/regular-info")
                .method(Request.Method.GET)
                .setHeader("Authorization", authorization)
                .setParam("uid", userId)
                .setParam("game_id", gameId)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onResponse(Object response) {
                        parseRule((RuleEntity) response);
                    }

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        UIUtils.showToast(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        UIUtils.showToast(getString(R.string.network_error));
                    }

                    public void parseRule(RuleEntity entity) {
                        if (entity.data != null) {
                            showRuleDialog(entity.data.info);
                        }
                    }

                });
        builder.excute(RuleEntity.class);
    }

    /**
     * A dialog at 85% of the screen width and 65% of its height. Only the first three entries are
     * shown, so infos must hold at least three.
     */
    void showRuleDialog(ArrayList<RuleEntity.RuleInfo> infos) {

        final Dialog dialog = new Dialog(FootballCornerActivity.this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_rule_dialog);
        Window window = dialog.getWindow();

        Display disp = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogLayoutParams = window.getAttributes();

        dialogLayoutParams.y = -80;
        dialogLayoutParams.width = (int) (disp.getWidth() * 0.85);
        dialogLayoutParams.height = (int) (disp.getHeight() * 0.65);
        window.setAttributes(dialogLayoutParams);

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


        View button = dialog.findViewById(R.id.close);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
