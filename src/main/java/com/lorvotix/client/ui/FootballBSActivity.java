/*
 * Shows a football betting screen: a paged match list with sticky headers, fetched from the
 * server, and a chain of dialogs for staking points on one option. onResume loads page one through
 * loadBets, and its BetsResponseHandler fills the list through showBets. A tap on an option
 * reaches onBet, which opens the bet dialog; its plus and minus listeners post stakes to
 * CountHandler, and the bet then passes through a confirmation dialog to placeBet and a success
 * dialog. The small listener and handler classes share state by reading and writing this
 * activity's package-private fields, such as betPoints, odds, balancePoints, page and betId.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.model.FootballbsEntity;
import com.lorvotix.client.model.FootballbsModel;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.ui.adapter.FootballbsAdapter;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FootballBSActivity extends MyBaseActivity implements FootballbsAdapter.FootballbsBetListener {

    /**
     * onCreate reads uid and authHeader once, and they are sent with every request.
     */
    public String uid;
    public String authHeader;

    /**
     * Bound by ButterKnife.inject in onCreate; these fields are null before that call.
     */
    @InjectView(R.id.head_layout) HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back) LinearLayout backBtn;
    @InjectView(R.id.right_layout) LinearLayout rightLayout;
    @InjectView(R.id.right_image) ImageView rule;
    @InjectView(R.id.v_frame) LoadingFrameLayout mLoadingFrameLayout;
    @InjectView(R.id.v_refresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.lv_consumption) LoadMoreStickyListView mLvFootballspf;
    FootballbsAdapter adapter;
    int gameId;
    /**
     * Next page for load-more; it starts at 1 and BetsResponseHandler increments it after each
     * successful response.
     */
    int page = 1;
    /**
     * Flattened rows for the adapter, rebuilt from scratch by showBets.
     */
    private List<FootballbsModel> bets = new ArrayList<FootballbsModel>();
    /**
     * Scratch references reused by showBets while it copies each match into a new model.
     */
    private FootballbsEntity.FootballbsInfo currentInfo;
    private FootballbsModel currentModel;
    /**
     * Current stake; 100 is the minimum, the count listeners change it in steps of 100 and
     * BetCancelListener resets it.
     */
    int betPoints = 100;
    private static final int zero = 0;
    /**
     * Points available, taken from the last list response; CountHandler uses it to cap the stake.
     */
    public int balancePoints;

    /**
     * Views of the open bet dialog, reassigned each time showBetDialog runs, so CountHandler
     * updates the newest dialog.
     */
    TextView pointsView;
    TextView winPointsView;
    Button plusButton;
    Button decreaseButton;
    Button selectCountButton;
    /**
     * Expected payout for the current stake, truncated to whole points.
     */
    int winPoints;
    /**
     * Odds of the chosen option, set by showBetDialog and read by CountHandler and
     * ConfirmBetListener.
     */
    Double odds;
    /**
     * Created as the activity is constructed on the main thread, so stake messages are handled on
     * the main thread.
     */
    Handler handler = new CountHandler(this);
    /**
     * Id of the last placed bet, set by PlaceBetResponseHandler and passed on by
     * CheckOrderListener.
     */
    int betId;
    String gameTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_spf);
        // Must follow setContentView, because injection looks up the views in the inflated layout.
        ButterKnife.inject(this);

        // Lets the layout draw under a translucent status bar.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The game id comes from the launching intent; without the key_gameid extra it is 0.
        gameId = getIntent().getIntExtra("key_gameid", 0);
        // The stored access token is inserted into the R.string.token format string to build the
        // Authorization header value.
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        uid = MyConfig.getString(this, "userinfo", "uid");
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list and balance each time the
        // screen comes back to the front, for example after the login screen or the order detail.
        loadBets(1, true);
    }

    /**
     * Wires the header, retry, refresh and load-more listeners and the adapter; load-more starts
     * enabled, so the first scroll to the end can fetch.
     */
    void setupViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.football_bs));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new BackClickListener(this));
        rightLayout.setVisibility(View.VISIBLE);
        rule.setVisibility(View.VISIBLE);
        rule.setImageResource(R.drawable.rule);
        rightLayout.setOnClickListener(new RuleClickListener(this));
        mLoadingFrameLayout.setRetryButtonClickListener(new RetryClickListener(this));
        setLoadMoreListener(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.app_blue,
                R.color.app_blue, R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        adapter = new FootballbsAdapter(this, this);
        mLvFootballspf.setAdapter(adapter);
    }

    /**
     * true installs LoadMoreListener, which fetches the next page; false installs
     * StopLoadListener, which only closes the footer.
     */
    final void setLoadMoreListener(boolean flag) {
        if (flag) {
            mLvFootballspf.setOnScrollToRefreshListener(new LoadMoreListener(this));
            return;
        }
        mLvFootballspf.setOnScrollToRefreshListener(new StopLoadListener(this));
    }

    /**
     * Requests the match list with a 10-second timeout and no retries; pageNumber is not sent with
     * the request and only lets the handler tell an empty first page from an empty later one.
     */
    void loadBets(int pageNumber, boolean showLoading) {
        BtwVolley volley = createBtwVolley().load("https://api.betting.example/v1/game/footballbs")
            .setHeader("Authorization", authHeader)
            .method(Request.Method.GET)
            .setTimeout(10000)
            .setRetrys(0)
            .setUIComponent(this)
            .setResponseHandler(new BetsResponseHandler(this, showLoading, pageNumber));

        // uid is sent only when it is non-empty and not "0", so the list is also requested when no
        // uid is stored.
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            volley.setParam("uid", uid);
        }

        volley.excute(FootballbsEntity.class);
    }

    /**
     * Posts the bet with the status id as mode; excute is called without an entity class, and
     * PlaceBetResponseHandler receives the reply as a String.
     */
    void placeBet(int scheduleId, int gameId, int mode, int betPoints, double odds) {
        createBtwVolley().load("https://api.betting.example/v1/game/footballbs")
            .method(Request.Method.POST)
            .setHeader("Authorization", authHeader)
            .setParam("uid", uid)
            .setParam("scheduleId", scheduleId)
            .setParam("gameId", gameId)
            .setParam("mode", mode)
            .setParam("points", betPoints)
            .setParam("odds", odds)
            .setTimeout(10000)
            .setRetrys(0)
            .setUIComponent(this)
            .setResponseHandler(new PlaceBetResponseHandler(this))
            .excute();
    }

    /**
     * Shows the award notice at 80% of the screen width with a y offset of -80; outside touches do
     * not close it, so the confirm button dismisses it.
     */
    final void showAwardDialog() {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_award_dialog);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int)(display.getWidth() * 0.8);
        window.setAttributes(params);
        dialog.findViewById(R.id.confirm).setOnClickListener(new AwardDialogDismissListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Flattens the response into one row list: each open group's matches take the group's index as
     * id plus its total and date, then all closed matches share the next index. For example, open
     * groups of 3 and 1 matches and 2 closed ones give ids 0,0,0,1,2,2.
     */
    void showBets(FootballbsEntity.FootballbsData data) {
        bets.clear();
        if (data.enable != null) {
            for (int i = 0; i < data.enable.size(); i++) {
                for (int j = 0; j < data.enable.get(i).items.size(); j++) {
                    currentInfo = data.enable.get(i).items.get(j);
                    currentModel = new FootballbsModel();
                    currentModel.id = i;
                    currentModel.total = data.enable.get(i).total;
                    currentModel.gameDate = data.enable.get(i).date;
                    currentModel.betStatus = currentInfo.betStatus;
                    currentModel.small = currentInfo.small;
                    currentModel.homeLogo = currentInfo.homeLogo;
                    currentModel.homeTeam = currentInfo.homeTeam;
                    currentModel.big = currentInfo.big;
                    currentModel.scheduleId = currentInfo.scheduleId;
                    currentModel.handicap = currentInfo.handicap;
                    currentModel.tournament = currentInfo.tournament;
                    currentModel.time = currentInfo.time;
                    currentModel.visitingLogo = currentInfo.visitingLogo;
                    currentModel.visitingName = currentInfo.visitingName;
                    bets.add(currentModel);
                }
            }
        }
        // Closed matches are appended as one extra group after the open ones.
        if (data.disable != null) {
            // With no open groups, the closed group gets index 0.
            int index = data.enable != null ? data.enable.size() : 0;
            for (FootballbsEntity.FootballbsInfo notBeginBet : data.disable) {
                currentModel = new FootballbsModel();
                // Closed rows get a total of 0 and a fixed label in place of a date.
                currentModel.total = 0;
                currentModel.id = index;
                currentModel.gameDate = "已截止场次";
                currentModel.betStatus = notBeginBet.betStatus;
                currentModel.handicap = notBeginBet.handicap;
                currentModel.homeLogo = notBeginBet.homeLogo;
                currentModel.homeTeam = notBeginBet.homeTeam;
                currentModel.big = notBeginBet.big;
                currentModel.scheduleId = notBeginBet.scheduleId;
                currentModel.small = notBeginBet.small;
                currentModel.tournament = notBeginBet.tournament;
                currentModel.time = notBeginBet.time;
                currentModel.visitingLogo = notBeginBet.visitingLogo;
                currentModel.visitingName = notBeginBet.visitingName;
                bets.add(currentModel);
            }
        }
        adapter.setModels(bets);
    }

    /**
     * FootballbsBetListener callback: a logged-out user is sent to the login screen, and a balance
     * above 100 is required, so exactly 100 points shows the insufficient-points toast.
     */
    @Override
    public void onBet(FootballbsModel model, FootballbsEntity.Status status) {
        if (LoginControl.getInstance(this).isLogin()) {
            if (balancePoints > 100) {
                showBetDialog(model, status);
            } else {
                UIUtils.showToast(getString(R.string.points_insufficient));
            }
        } else {
            openActivity(LoginAndRegistActivity.class);
        }
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(this, pClass));
    }

    /**
     * Shown after a bet succeeds, at 60% width: one button opens the order detail, the other
     * finishes the activity.
     */
    final void showBetSuccessDialog() {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_bet_success_dialog);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int)(display.getWidth() * 0.6);
        window.setAttributes(params);
        dialog.findViewById(R.id.check_order).setOnClickListener(new CheckOrderListener(this, dialog));
        dialog.findViewById(R.id.coutinue_bet).setOnClickListener(new ContinueBetListener(this, dialog));
        dialog.show();
    }

    /**
     * Summarises the pending bet at 75% width with the current betPoints and odds; close only
     * dismisses it, and confirm places the bet through ConfirmBetListener.
     */
    final void showConfirmBetDialog(final FootballbsModel model, final FootballbsEntity.Status status) {
        final Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_football_confirm_bet_dialog);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int)(display.getWidth() * 0.75);
        window.setAttributes(params);

        TextView lordView = (TextView) dialog.findViewById(R.id.lord_name);
        TextView guestView = (TextView) dialog.findViewById(R.id.guest_name);
        TextView conditionView = (TextView) dialog.findViewById(R.id.condition);
        TextView betPointsView = (TextView) dialog.findViewById(R.id.points);
        TextView betOddsView = (TextView) dialog.findViewById(R.id.odds);

        lordView.setText(model.homeTeam);
        guestView.setText(model.visitingName);
        // The condition line joins the option text and the handicap directly, with no separator.
        conditionView.setText(status.text + model.handicap);
        betPointsView.setText(String.valueOf(betPoints));
        betOddsView.setText(String.valueOf(odds));
        dialog.findViewById(R.id.close).setOnClickListener(
                new ConfirmDialogCloseListener(this, dialog));
        dialog.findViewById(R.id.confirm).setOnClickListener(
                new ConfirmBetListener(this, model, status, dialog));
        dialog.show();
    }

    /**
     * Opens the stake picker as a full-width sheet at the bottom; it stores its views in the
     * activity fields that CountHandler updates, so a stake change goes to the most recent dialog.
     */
    private void showBetDialog(final FootballbsModel model, final FootballbsEntity.Status status) {
        final Dialog dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(R.layout.ui_football_bet_dialog);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = display.getWidth();
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        TextView gameTextView = (TextView) dialog.findViewById(R.id.game);
        TextView betStatusTextView = (TextView) dialog.findViewById(R.id.bet_status);
        pointsView = (TextView) dialog.findViewById(R.id.points);
        winPointsView = (TextView) dialog.findViewById(R.id.win_points);

        gameTextView.setText(model.homeTeam + " VS " + model.visitingName);
        betStatusTextView.setText(status.text + model.handicap);
        // The remaining balance shown first assumes the starting stake of 100.
        pointsView.setText(String.valueOf(balancePoints - 100));
        // Status ids 4 and 5 take the big and small odds from the model; any other id keeps
        // whatever odds already holds.
        switch (status.id) {
            case 4:
                odds = Double.valueOf(model.big);
                break;
            case 5:
                odds = Double.valueOf(model.small);
                break;
            default:
                break;
        }
        // Same rounding as CountHandler: stake times odds is rounded to hundredths, then truncated
        // to whole points; for example, 100 at 1.87 gives 18700 and then 187.
        winPoints = (int) Math.round(betPoints * odds * 100) / 100;
        winPointsView.setText(String.valueOf(winPoints));

        selectCountButton = (Button) dialog.findViewById(R.id.select_count_button);
        decreaseButton = (Button) dialog.findViewById(R.id.count_decrease);
        plusButton = (Button) dialog.findViewById(R.id.count_plus);

        decreaseButton.setOnClickListener(new DecreaseCountListener(this));
        // The stake starts at the 100 minimum, so minus starts disabled.
        decreaseButton.setClickable(false);
        plusButton.setOnClickListener(new IncreaseCountListener(this));
        dialog.findViewById(R.id.bet).setOnClickListener(new BetClickListener(this, model, status));
        // Cancelling by an outside touch or back press resets the stake through BetCancelListener;
        // the bet button leaves this dialog open under the confirmation.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new BetCancelListener(this));
        dialog.show();
    }

    /**
     * Requests the rules for this game with the same timeout and retry settings as the list;
     * RuleResponseHandler then shows the dialog.
     */
    void loadRules() {
        createBtwVolley().load("https://api.betting.example/v1/game/regular-info")
                .method(Request.Method.GET)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("game_id", gameId)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new RuleResponseHandler(this))
                .excute(RuleEntity.class);
    }

    /**
     * Fills three fixed title and content slots at 85% width and 65% height from the first three
     * entries, so the list must hold at least three; later entries are not shown.
     */
    void showRuleDialog(ArrayList<RuleEntity.RuleInfo> infoArrayList) {
        Dialog dialog = new Dialog(this, R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_rule_dialog);
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = -80;
        params.width = (int)(display.getWidth() * 0.85);
        params.height = (int)(display.getHeight() * 0.65);
        window.setAttributes(params);
        TextView title1 = (TextView) dialog.findViewById(R.id.title1);
        TextView content1 = (TextView) dialog.findViewById(R.id.content1);
        TextView title2 = (TextView) dialog.findViewById(R.id.title2);
        TextView content2 = (TextView) dialog.findViewById(R.id.content2);
        TextView title3 = (TextView) dialog.findViewById(R.id.title3);
        TextView content3 = (TextView) dialog.findViewById(R.id.content3);
        title1.setText(infoArrayList.get(0).title);
        content1.setText(infoArrayList.get(0).content);
        title2.setText(infoArrayList.get(1).title);
        content2.setText(infoArrayList.get(1).content);
        title3.setText(infoArrayList.get(2).title);
        content3.setText(infoArrayList.get(2).content);
        dialog.findViewById(R.id.close).setOnClickListener(new RuleCloseListener(this, dialog));
        dialog.show();
    }
}
