/*
 * Runs one match's best-player betting screen: it shows the match time, the user's points, both
 * team names and a list that pairs home and visitor players row by row, then takes a logged-in
 * user through a fixed 500-point bet. onResume reads the token and uid and reloads the schedule's
 * data, and showData fills the header and the adapter. Selection, confirmation, the bet request,
 * the success dialog and the rules each live in separate methods, while listener and
 * response-handler objects built with this activity handle clicks and replies. The selection check
 * and every bet dialog read the betData field, so it must be set before a player can be chosen.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.model.BetFootballerEntity;
import com.lorvotix.client.model.FootballerEntity;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.ui.adapter.BetFootballerAdapter;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class BetFootballerBestActivity extends MyBaseActivity implements BetFootballerAdapter.BetFootballerListener {

    /**
     * Authorization header value, built in onResume and sent with every
     * request from this screen.
     */
    public String authHeader;
    /**
     * Current user's id, read again in each onResume; loadData leaves it out of the query when it
     * is empty or "0".
     */
    public String uid;

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mLoadingFrameLayout;
    @InjectView(R.id.footballer_listview)
    MyListView mLvFootballer;
    @InjectView(R.id.rules)
    TextView rules;
    @InjectView(R.id.points)
    TextView points;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.lord_name)
    TextView lordName;
    @InjectView(R.id.guest_name)
    TextView guestName;


    BetFootballerAdapter footballerAdapter;

    /**
     * Last loaded match data; the points check and the bet dialogs read their names and balance
     * from here.
     */
    BetFootballerEntity.BetFootballerData betData;

    /**
     * Reused row list that showData clears and refills; footballer below is only the row being
     * built.
     */
    List<FootballerEntity> footballers = new ArrayList<>();

    FootballerEntity footballer;

    int betId;
    /**
     * Game id from the intent, sent only with the rules request.
     */
    int gameId;

    // Lets the rules response handler reach the private rule dialog
    static void showRuleDialog(BetFootballerBestActivity activity, ArrayList list) {
        activity.showRuleDialog(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_footballer);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Missing extras default to 0, and that 0 is then sent as the schedule or game id.
        scheduleId = getIntent().getIntExtra("key_scheduleid", 0);
        gameId = getIntent().getIntExtra("key_gameid", 0);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so points and player lists are current after returning, for
        // example from login or the order details screen. The token and uid are read again first.
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        uid = MyConfig.getString(this, "userinfo", "uid");
        loadData(true);
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.best_footballer));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new BestFootballerBackClickListener(this));
        rules.setOnClickListener(new BestFootballerRuleClickListener(this));
        mLoadingFrameLayout.setRetryButtonClickListener(new BestFootballerRetryClickListener(this));
        footballerAdapter = new BetFootballerAdapter(BetFootballerBestActivity.this, BetFootballerBestActivity.this);
        mLvFootballer.setAdapter(footballerAdapter);
    }


    /**
     * Loads the schedule's match data in one 10-second attempt with no retries, and passes
     * showLoading on to the players response handler.
     */
    void loadData(final boolean showLoading) {
        BtwVolley btwVolley = createBtwVolley().load("https://api.app-backend.example/v1/game/bestplayer/single")
                .setHeader("Authorization", authHeader)
                .setParam("scheduleId", scheduleId)
                .method(Request.Method.GET)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(BetFootballerBestActivity.this)
                .setResponseHandler(new BestFootballerPlayersResponseHandler(this, showLoading));
        // An empty uid or "0" sends the request without uid, so it goes out for a user who is not
        // logged in.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            btwVolley.setParam("uid", uid);
        }
        btwVolley.excute(BetFootballerEntity.class);
    }

    /**
     * The header texts are set on every call, but the player list is rebuilt only when the check
     * below passes.
     */
    void showData(BetFootballerEntity.BetFootballerData betData) {
        time.setText(betData.lotteryTime);
        points.setText(String.valueOf(betData.points));
        lordName.setText(betData.homeName);
        guestName.setText(betData.visitorName);

        // Both lists must be non-null and at least one of them non-empty; otherwise footballers
        // and the adapter keep their previous rows.
        if (betData.team.home != null && betData.team.visitor != null
                && (betData.team.home.size() > 0 || betData.team.visitor.size() > 0)) {
            footballers.clear();
            // The longer list sets the row count. Each row carries the home player at that index
            // in name, teamName and shirtNumber, and the visitor player in position, photoUrl and
            // age. For example, 3 home and 2 visitor players give three rows, the third with home
            // fields only; equal sizes take the else branch and fill both sides on every row.
            if (betData.team.home.size() > betData.team.visitor.size()) {
                for (int pos = 0; pos < betData.team.home.size(); pos++) {
                    footballer = new FootballerEntity();
                    footballer.name = betData.team.home.get(pos).number + "";
                    footballer.teamName = betData.team.home.get(pos).name;
                    footballer.shirtNumber = betData.team.home.get(pos).memberId;
                    // Guards the shorter visitor list, so rows past its end leave the visitor
                    // fields unset.
                    if(betData.team.visitor.size() > pos) {
                        footballer.position = betData.team.visitor.get(pos).number + "";
                        footballer.photoUrl = betData.team.visitor.get(pos).name;
                        footballer.age = betData.team.visitor.get(pos).memberId;
                    }
                    footballers.add(footballer);
                }
            } else {
                for (int pos = 0; pos < betData.team.visitor.size(); pos++) {
                    footballer = new FootballerEntity();
                    // Same guard for a shorter home list: those rows get only visitor fields.
                    if(betData.team.home.size() > pos) {
                        footballer.name = betData.team.home.get(pos).number + "";
                        footballer.teamName = betData.team.home.get(pos).name;
                        footballer.shirtNumber = betData.team.home.get(pos).memberId;
                    }
                    footballer.position = betData.team.visitor.get(pos).number + "";
                    footballer.photoUrl = betData.team.visitor.get(pos).name;
                    footballer.age = betData.team.visitor.get(pos).memberId;
                    footballers.add(footballer);
                }
            }
            footballerAdapter.setFootballers(footballers);
        }
    }

    @Override
    public void onFootballerSelected(String number, String playerName, int playerId) {
        if (LoginControl.getInstance(BetFootballerBestActivity.this).isLogin()) {
            if(betData.points > 500) {
                showBetDialog(number, playerName, playerId);
            } else {
                UIUtils.showToast(getString(R.string.points_insufficient));
            }
        } else {
            openActivity(LoginAndRegistActivity.class);
        }
    }

    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(BetFootballerBestActivity.this, pClass);
        startActivity(intent);
    }

    /**
     * Schedule id from the intent, sent with both the match load and the bet.
     */
    private int scheduleId;

    /**
     * Full-width dialog anchored to the bottom of the window that shows the match, the chosen
     * player and the current balance; the stake is fixed and the text below says it can't be
     * changed.
     */
    private void showBetDialog(final String number, final String playerName, final int playerId) {
        final Dialog mDialog = new Dialog(this, R.style.customDialog);
        mDialog.setContentView(R.layout.ui_football_bet_dialog);
        Window window = mDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        TextView gameName = (TextView) mDialog.findViewById(R.id.game);
        TextView betStatus = (TextView) mDialog.findViewById(R.id.bet_status);
        TextView pointsTv = (TextView) mDialog.findViewById(R.id.points);
        TextView winPoints = (TextView) mDialog.findViewById(R.id.win_points);
        winPoints.setVisibility(View.GONE);
        TextView winText = (TextView) mDialog.findViewById(R.id.win_text);
        winText.setVisibility(View.GONE);

        gameName.setText(betData.homeName + " VS " + betData.visitorName);
        betStatus.setText(number + "号 " + playerName);
        pointsTv.setText(String.valueOf(betData.points));
        final Button selectCountBtn = (Button) mDialog.findViewById(R.id.select_count_button);
        // The stake button shows 500, or the whole balance when that is 500 or less.
        if(betData.points > 500) {
            selectCountBtn.setText("500");
        } else {
            selectCountBtn.setText(String.valueOf(betData.points));
        }
        TextView textView = (TextView) mDialog.findViewById(R.id.text);
        textView.setText("固定投注积分不可更改");

        final View bet = mDialog.findViewById(R.id.bet);
        // The bet button's listener gets the player's number, name and id so the next step can
        // show and submit them.
        bet.setOnClickListener(new BestFootballerBetClickListener(this, number, playerName, playerId));

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(new BestFootballerBetCancelListener(this));
        mDialog.show();
    }

    /**
     * Confirmation dialog at 75% of the display width, e.g. 810 px on a 1080 px display, repeating
     * the match, the player and the fixed 500 stake. Its local lordName and guestName hide the
     * activity's injected fields of the same names inside this method.
     */
    final void showConfirmBetDialog(final String number, final String playerName, final int playerId) {
        final Dialog mDialog = new Dialog(this, R.style.loading_dialog);
        mDialog.setContentView(R.layout.ui_football_confirm_bet_dialog);
        Window window = mDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int) (display.getWidth() * 0.75);
        mDialog.getWindow().setAttributes(params);
        TextView lordName = (TextView) mDialog.findViewById(R.id.lord_name);
        TextView guestName = (TextView) mDialog.findViewById(R.id.guest_name);
        TextView conditiontv = (TextView) mDialog.findViewById(R.id.condition);
        TextView pointsConsume = (TextView) mDialog.findViewById(R.id.points);
        TextView oddtv = (TextView) mDialog.findViewById(R.id.odds);
        oddtv.setVisibility(View.GONE);

        lordName.setText(betData.homeName);
        guestName.setText(betData.visitorName);
        conditiontv.setText(number + "号 " + playerName);
        pointsConsume.setText("500");

        final View confirm = mDialog.findViewById(R.id.confirm);
        final View close = mDialog.findViewById(R.id.close);
        close.setOnClickListener(new BestFootballerConfirmDialogCloseListener(this, mDialog));
        // Confirm receives the player id and the dialog, while close receives only the dialog.
        confirm.setOnClickListener(new BestFootballerConfirmBetListener(this, playerId, mDialog));

        mDialog.show();
    }


    /**
     * Posts a fixed 500-point bet on playerId for this schedule in one 10-second attempt. Unlike
     * loadData, it sends uid unconditionally.
     */
    void placeBet(int playerId) {
        createBtwVolley().load("https://api.app-backend.example/v1/game/bestplayer")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("scheduleId", scheduleId)
                .setParam("points", 500)
                .setParam("peopleId", playerId)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BestFootballerPlaceBetResponseHandler(this))
                .excute();
    }

    /**
     * Success dialog at 60% of the display width, e.g. 648 px on 1080; it offers a choice between
     * viewing the order and continuing to bet.
     */
    final void showBetSuccessDialog() {
        final Dialog mDialog = new Dialog(this, R.style.loading_dialog);
        mDialog.setContentView(R.layout.ui_bet_success_dialog);
        Window window = mDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int) (display.getWidth() * 0.6);
        mDialog.getWindow().setAttributes(params);
        final View checkOrder = mDialog.findViewById(R.id.check_order);
        final View continueBet = mDialog.findViewById(R.id.coutinue_bet);
        checkOrder.setOnClickListener(new BestFootballerCheckOrderListener(this, mDialog));
        continueBet.setOnClickListener(new BestFootballerContinueBetListener(this, mDialog));
        // Touching outside does not close it, so the user picks one of the two buttons.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * The rules are looked up by gameId, not scheduleId, and are parsed as RuleEntity.
     */
    void loadRules() {
        createBtwVolley().load("https://api.app-backend.example/v1/game/regular-info")
                .method(Request.Method.GET)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("game_id", gameId)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BestFootballerRuleResponseHandler(this))
                .excute(RuleEntity.class);
    }

    /**
     * Fills exactly three title and content pairs from the first three entries, so dataList needs
     * at least three; fewer throws IndexOutOfBoundsException, and any further entries are ignored.
     * The dialog is sized to 85% by 65% of the display, e.g. 918 by 1248 px on a 1080 by 1920
     * screen.
     */
    private void showRuleDialog(ArrayList<RuleEntity.RuleInfo> dataList) {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_rule_dialog);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int) (display.getWidth() * 0.85);
        params.height = (int) (display.getHeight() * 0.65);
        dialog.getWindow().setAttributes(params);
        TextView title1 = (TextView) dialog.findViewById(R.id.title1);
        TextView content1 = (TextView) dialog.findViewById(R.id.content1);
        TextView title2 = (TextView) dialog.findViewById(R.id.title2);
        TextView content2 = (TextView) dialog.findViewById(R.id.content2);
        TextView title3 = (TextView) dialog.findViewById(R.id.title3);
        TextView content3 = (TextView) dialog.findViewById(R.id.content3);

        title1.setText(dataList.get(0).title);
        content1.setText(dataList.get(0).content);
        title2.setText(dataList.get(1).title);
        content2.setText(dataList.get(1).content);
        title3.setText(dataList.get(2).title);
        content3.setText(dataList.get(2).content);
        final View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(new BestFootballerRuleCloseListener(this, dialog));
        dialog.show();

    }
}
