/*
 * Shows one team's page. On create it reads the team id and name from the launching Intent and the
 * stored token and uid, then posts a team-info request; the reply fills the logo, the name, the
 * introduction and the follow button. A two-tab indicator swaps a schedule fragment and a news
 * fragment into the same container. Scroll events move the tab bar between its in-page holder and
 * a pinned holder once the offset passes the bottom of the film-name row, which is measured when
 * the window gets focus. The followed flag comes from the team info and flips after each
 * successful follow call; it decides whether a click sends status 1 (follow) or status 2
 * (unfollow).
 */
package com.lorvotix.client.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.common.utils.DLog;
import com.lorvotix.client.common.utils.DeviceInfo;
import com.lorvotix.client.model.TeamInfoEntity;
import com.lorvotix.client.ui.fragment.TeamGameFragment;
import com.lorvotix.client.ui.fragment.TeamNewsFragment;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.SimpleFragmentSwitcher;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.WheelTabIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers the activity as the scroll view's listener, so onScroll receives each scroll
 * offset.
 */
public class TeamIntroduceActivity extends MyBaseActivity
        implements MyScrollView.OnScrollListener {

    @InjectView(R.id.l_screen)
    RelativeLayout mScreen;

    @InjectView(R.id.my_scrollView)
    MyScrollView mScrollView;

    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;  //加载页--可以添加loading页和出错页

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel; //自定义标题栏

    @InjectView(R.id.rl_film_name)
    RelativeLayout mRlFilmName; //滑动按钮栏处

    @InjectView(R.id.iv_team_logo)
    ImageView mIvTeamLogo;  //团队图标

    @InjectView(R.id.ll_schedule)
    LinearLayout mLlSchedule;

    @InjectView(R.id.team_introduction)
    TextView mTvTeamIntroduction;

    @InjectView(R.id.team_name)
    TextView mTvTeamName;

    @InjectView(R.id.v_indicator)
    WheelTabIndicator mVIndicator;

    @InjectView(R.id.tab)
    LinearLayout mTab;

    @InjectView(R.id.suspension)
    LinearLayout mSuspendView;

    @InjectView(R.id.l_tab)
    FrameLayout mLTab;

    @InjectView(R.id.attention)
    Button attentionBtn;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    /**
     * Bottom edge of mRlFilmName in its parent's coordinates. It stays 0 until the window first
     * gains focus, so until then any scroll offset of 0 or more pins the tab.
     */
    private int filmNameBottom; //获取电影名称按钮栏'的底部
    private int deviceMetric;
    /**
     * Taken once in onCreate, and showFragment opens each of its transactions from it.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private TeamGameFragment gameFragment;
    private TeamNewsFragment newsFragment;
    /**
     * Built only in initFragmentSwitcher, and switchFragment relies on that having run.
     */
    private SimpleFragmentSwitcher fragmentSwitcher;

    //get intent
    public int teamId;
    /**
     * Null when the launching Intent carries no team_name extra.
     */
    public String teamName;

    /**
     * Set only by showTeamInfo, for isFollow 0 or Constants.FOLLOWED, and inverted after each
     * successful follow request. The click handler sends status 2 when it is true and status 1
     * when it is false.
     */
    boolean followed; //是否已关注

    /**
     * Authorization header value sent by both requests: "Bearer " followed by the stored token.
     */
    public String authorization;
    /**
     * loadTeamInfo sends this uid only when it is non-empty and not "0", while requestFollow
     * always sends it.
     */
    public String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_introduce);
        // Must come after setContentView so the injected views exist, since every later step in
        // this method uses them.
        ButterKnife.inject(this);
        //透明标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Falls back to 0 when the extra is missing, and that 0 is still sent as team_id.
        teamId = getIntent().getIntExtra("team_id", 0);
        teamName = getIntent().getStringExtra("team_name");
        Log.d("GCCCCCCCCC", "teamname" + teamName + teamId);
        mScrollView.setOnScrollListener(this);
        deviceMetric = new DeviceInfo(this).metric;
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Read again in onResume, with userId.
        authorization = "Bearer " + MyConfig.getString(TeamIntroduceActivity.this, "accresstoken", "access_token");
        userId = MyConfig.getString(TeamIntroduceActivity.this, "userinfo", "uid");

        // loadTeamInfo reads teamId, authorization and userId, so it has to run after they are set
        // above.
        loadTeamInfo();

        // Puts the schedule fragment into fragment_content, matching tab 0, which initViews
        // selects in the indicator.
        showFragment(0);

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a token and uid stored while this screen was in the background, so the next
        // requestFollow sends them. The team info and follow state are not reloaded here.
        authorization = "Bearer " + MyConfig.getString(TeamIntroduceActivity.this, "accresstoken", "access_token");
        userId = MyConfig.getString(TeamIntroduceActivity.this, "userinfo", "uid");
    }

    private void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.team_introduce));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //滑到页面顶部
        mScrollView.smoothScrollTo(0, 20);

        // Retry runs loadTeamInfo again with the current authorization and userId, so it picks up
        // a login made in the meantime once onResume has refreshed them.
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTeamInfo();
            }
        });

        //设置tab栏切换项
        mVIndicator.setTabTitles(getString(R.string.competition_agenda), getString(R.string.information));
        // Tab 0 matches the fragment shown in onCreate.
        mVIndicator.setCurrentTab(0);
        mVIndicator.setOnTabClickListener(new WheelTabIndicator.OnTabClickListener() {
            @Override
            public Boolean onTabClick(int pos, Button textView) {
                // Tab positions map straight onto the cases in showFragment: 0 is the schedule and
                // 1 is the news.
                showFragment(pos);
                return true;
            }
        });

    }

    /**
     * Fills the header from a parsed TeamInfoEntity and wires up the follow button. It runs once
     * per successful load, so each retry sets the same kind of listener again.
     */
    private void showTeamInfo(TeamInfoEntity team) {

        // A null or empty logoUrl shows the default icon with no network load. Any other value is
        // appended to the application's image base URL.
        if (TextUtils.isEmpty(team.logoUrl)) {
            mIvTeamLogo.setImageResource(R.drawable.default_round_icon);
        } else {
            // Loads the logo at an 80 dp square, which dip2px converts to pixels for this screen,
            // and fits it inside that square. The default icon shows while loading and again if
            // loading fails.
            Picasso.with(this)
                    .load(YDApplication.getInstance().getImageBaseUrl() + team.logoUrl)
                    .resize(DensityUtil.dip2px(this, 80.0F), DensityUtil.dip2px(this, 80.0F))
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .centerInside()
                    .into(mIvTeamLogo);
        }

        mTvTeamName.setText(team.fullName);
        mTvTeamIntroduction.setText(team.introduction);

        //判断是否已关注
        switch (team.isFollow) {
            case 0:
                followed = false;
                attentionBtn.setBackgroundResource(R.drawable.bg_no_follow);
                attentionBtn.setText("+关注");
                attentionBtn.setTextColor(getResources().getColor(R.color.alarm));
                break;

            case Constants.FOLLOWED:
                followed = true;
                attentionBtn.setBackgroundResource(R.drawable.vip_style_bg);
                attentionBtn.setTextColor(getResources().getColor(R.color.app_white));
                attentionBtn.setText("已关注");
                break;
            default:
                break;
        }

        // The click decides from followed as it stands at click time, not from isFollow. A user
        // who is not logged in is sent to LoginAndRegistActivity, and no request is made.
        attentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginControl.getInstance(TeamIntroduceActivity.this).isLogin()) {
                    if (followed) {
                        // Status 2 asks to unfollow and 1 asks to follow; the response handler in
                        // requestFollow restyles the button using the same codes.
                        requestFollow(2);
                    } else {
                        requestFollow(1);
                    }
                } else {
                    Intent intent = new Intent(TeamIntroduceActivity.this, LoginAndRegistActivity.class);
                    startActivity(intent);
                }
            }
        });

    }


    //获取电影栏标题到顶部的高度
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Read here rather than in onCreate because the views have normally been laid out by
            // the time the window has focus. The value is read again each time focus returns.
            filmNameBottom = mRlFilmName.getBottom();
        }
    }

    //当电影栏标题到达标题栏时，使切换栏粘在标题栏下
    @Override
    public void onScroll(float scrollY) {
        int[] location = new int[2];
        mLTab.getLocationOnScreen(location);
        DLog.d(String.valueOf(location[0]) + "--------" + String.valueOf(location[1]));
        // Example: with filmNameBottom at 300, a scrollY of 320 moves mTab into mSuspendView and
        // 280 moves it back into mLTab. The parent checks make repeated events on the same side do
        // nothing. The remove has to come before the add because a view can have only one parent.
        if (scrollY >= filmNameBottom) {
            if (mTab.getParent() != mSuspendView) {
                mLTab.removeView(mTab);
                mSuspendView.addView(mTab);
            }
        } else {
            if (mTab.getParent() != mLTab) {
                mSuspendView.removeView(mTab);
                mLTab.addView(mTab);
            }
        }
    }

    private void showFragment(int pos) {
        // A fresh transaction per call. The fragments live in fields, so switching back reuses the
        // same instance. No switch goes on the back stack, so the system Back key leaves the
        // screen. A pos other than 0 or 1 commits an empty transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (pos) {
            case 0:
                if (gameFragment == null) {
                    gameFragment = TeamGameFragment.newInstance();
                }
                // replace removes whatever is in fragment_content, so the instance kept in the
                // field is added again, not brought back from a hidden state.
                transaction.replace(R.id.fragment_content, gameFragment);
                break;

            case 1:
                if (newsFragment == null) {
                    newsFragment = TeamNewsFragment.newInstance();
                }
                transaction.replace(R.id.fragment_content, newsFragment);
                break;
        }
        transaction.commit();
    }


    /**
     * Adds a hide for each fragment created so far to the given transaction. The caller must
     * commit that transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (gameFragment != null) {
            transaction.hide(gameFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }
    }


    /**
     * Hands the switch to fragmentSwitcher, so initFragmentSwitcher must have run first.
     */
    private void switchFragment(int pos) {
        fragmentSwitcher.switchTo(R.id.fragment_content, pos);
    }


    /**
     * Builds a switcher over the activity's FragmentManager whose factory makes the fragment for a
     * given position, then shows position 0.
     */
    private void initFragmentSwitcher() {
        fragmentSwitcher = new SimpleFragmentSwitcher(getFragmentManager()) {
            @Override
            public Fragment createFragment(int position) {

                MyBaseFragment fm = null;
                // Only positions 0 and 2 get a fragment; any other position returns null.
                switch (position) {
                    case 0:
                        fm = TeamGameFragment.newInstance();
                        break;

                    case 2:
                        fm = TeamNewsFragment.newInstance();
                        break;

                }
                return fm;
            }
        };

        switchFragment(0);
    }

    /**
     * Posts team_id, plus uid when logged in, with the Authorization header, a 10-second timeout
     * and no retries. The handler then moves mFlLoading between its loading, content and error
     * states.
     */
    final void loadTeamInfo() {
        // The builder is kept in a local variable so uid can be added after the handler is set and
        // before excute sends the request.
        final BtwVolley volley = createBtwVolley().load("https://api.app.example/v1/team/get-team-info").method(Request.Method.POST)
                .setHeader("Authorization", authorization)
                .setParam("team_id", teamId)
                .setTimeout(10000)
                .setRetrys(0).setTag(this)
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
                        // The content view is shown before parsing. A JSONException, which is only
                        // printed, therefore leaves that view up without any team details.
                        mFlLoading.showContent(false);
                        Log.d("GCCCCCCCCC", "onResponse" + response);
                        //分析json数据，转换成TeamInfoEntity对象
                        try {
                            JSONObject rootJsonObject = new JSONObject(response);
                            // A missing data key is still passed to GsonUtil; only a null result
                            // from GsonUtil shows the error view.
                            String data = rootJsonObject.optString("data");

                            TeamInfoEntity team = GsonUtil.fromJson(data, TeamInfoEntity.class);
                            if (team != null) {
                                showTeamInfo(team);
                            } else {
                                mFlLoading.showError("没有获取到球队信息");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        // A failure reported by the server shows the server's own message in the
                        // error view, whose retry button loads the team info again.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        // A network failure shows the generic network message, and the same retry
                        // button is available.
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                });

        //已登录时才传uid
        if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
            volley.setParam("uid", userId);
        }
        volley.excute();

    }

    /**
     * Posts type 1, follow_id set to teamId, the given status and the uid, with no retries and a
     * 10-second timeout. On success it restyles the button and shows a toast. On a failure it only
     * shows a toast, so followed does not change.
     */
    final void requestFollow(final int status) {
        Log.d("GCCCCCCCfollow", teamId + "??" + status + "???" + userId);
        createBtwVolley().load("https://api.app.example/v1/follow/click-atten").method(Request.Method.POST)
                .setHeader("Authorization", authorization)
                .setParam("type", 1)
                .setParam("follow_id", teamId)
                .setParam("status", status)
                .setParam("uid", userId)
                .setTag(this)
                .setRetrys(0)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String response) {
                        // The button is styled from status, not from followed. The two agree
                        // because the click handler chose status from followed.
                        switch (status) {
                            case 1:
                                attentionBtn.setBackgroundResource(R.drawable.vip_style_bg);
                                attentionBtn.setTextColor(getResources().getColor(R.color.app_white));
                                attentionBtn.setText("已关注");
                                Toast.makeText(TeamIntroduceActivity.this, R.string.follow_success, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                attentionBtn.setBackgroundResource(R.drawable.bg_no_follow);
                                attentionBtn.setText("+关注");
                                attentionBtn.setTextColor(getResources().getColor(R.color.alarm));
                                Toast.makeText(TeamIntroduceActivity.this, R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                        // Flips after any successful response, so the next click sends the
                        // opposite status. For example: followed is false, a click sends 1, the
                        // call succeeds and followed becomes true, so the next click sends 2.
                        followed = !followed;
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        Toast.makeText(TeamIntroduceActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        Toast.makeText(TeamIntroduceActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }).excute();
    }

}
