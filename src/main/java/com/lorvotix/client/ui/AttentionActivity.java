/*
 * Shows the signed-in user's followed games and teams and lets them open details or unfollow
 * entries. onCreate reads the stored uid and access token and wires up the header, tab indicator
 * and navigation buttons. Every onResume posts to the follow-schedule endpoint, parses the reply
 * into the games and teams lists, and rebuilds both lists of inflated rows. Tapping a row's follow
 * icon flips the icon and posts a follow or unfollow; a successful unfollow removes the entry
 * named by selectedGame or selectedTeam and redraws that list. The tab indicator swaps two cached
 * fragments into fragment_content.
 */
package com.lorvotix.client.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.model.TeamInfoEntity;
import com.lorvotix.client.ui.fragment.AttentionCompetitionFragment;
import com.lorvotix.client.ui.fragment.AttentionTeamFragment;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.SimpleFragmentSwitcher;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.IOSTabIndicator;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionActivity extends MyBaseActivity {

    /**
     * Full Authorization header value, the stored access token prefixed with "Bearer ", sent with
     * both requests in this class.
     */
    public String bearerToken;
    public String userId;
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.indicator)
    IOSTabIndicator mIOSTabIndicator;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.right_layout)
    LinearLayout rightBtn;
    @InjectView(R.id.right_title)
    TextView rightTv;

    @InjectView(R.id.no_competion)
    LinearLayout noCompetion;
    @InjectView(R.id.my_comptetion_list)
    LinearLayout myComptetionLayout;
    @InjectView(R.id.attention_competion)
    Button attentionCompetion;

    @InjectView(R.id.no_team)
    LinearLayout noTeam;
    @InjectView(R.id.my_team_list)
    LinearLayout myTeamLayout;
    @InjectView(R.id.attention_team)
    Button attentionTeam;

    /**
     * Taken from getFragmentManager() in onCreate; showFragment opens a new transaction from it on
     * every tab change.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SimpleFragmentSwitcher fragmentSwitcher;
    /**
     * Created on first use in showFragment and kept, so switching tabs back and forth reuses the
     * same instance instead of building a new one.
     */
    private AttentionCompetitionFragment competitionFragment;
    private AttentionTeamFragment teamFragment;

    /**
     * Replaced with fresh lists on each successful load, so there is no merging with earlier
     * results. They stay null until the first response arrives, and the fill methods assume they
     * are set.
     */
    List<LeagueGameEntity> games;
    List<TeamInfoEntity> teams;
    TeamInfoEntity parsedTeam;
    LeagueGameEntity parsedGame;
    /**
     * Overwritten by every createTeamItem call, so after a rebuild it holds the follow state of
     * the last team row built (gameAttended likewise for the last game row).
     */
    boolean teamAttended;
    boolean gameAttended;
    /**
     * Set when a row or its follow icon is tapped; sendAttentionRequest's unfollow success removes
     * exactly this object from its list.
     */
    TeamInfoEntity selectedTeam;
    LeagueGameEntity selectedGame;

    /**
     * Reads the entity that createGameItem stored as the row's tag and opens GameInfoActivity with
     * the whole entity as the "league_game_entity" extra.
     */
    View.OnClickListener gameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedGame = (LeagueGameEntity) v.getTag();
            Intent intent = new Intent(AttentionActivity.this, GameInfoActivity.class);
            intent.putExtra("league_game_entity", selectedGame);
            startActivity(intent);
        }
    };

    /**
     * Unlike the game listener, passes only the team's id and name, under "team_id" and
     * "team_name", to TeamIntroduceActivity.
     */
    View.OnClickListener teamClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedTeam = (TeamInfoEntity) v.getTag();

            Intent i = new Intent(AttentionActivity.this, TeamIntroduceActivity.class);
            i.putExtra("team_id", selectedTeam.teamId);
            i.putExtra("team_name", selectedTeam.name);
            startActivity(i);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // Injection must come before setupHeader and any other use of the annotated fields, which
        // stay null until then.
        ButterKnife.inject(this);
        userId = MyConfig.getString(this, "userinfo", "uid");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Both values are read once here, so a login or token change made elsewhere while this
        // activity exists is not picked up until it is created again.
        bearerToken = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        userId = MyConfig.getString(this, "userinfo", "uid");

        fragmentManager = getFragmentManager();
        // Start the transaction of fragment
        fragmentTransaction = fragmentManager.beginTransaction();
        setupHeader();

    }
    /**
     * Reloads on every resume, for example after returning from TeamListActivity, and forces the
     * first tab in both the fragment area and the indicator so they agree.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAttentions();
        showFragment(0);
        mIOSTabIndicator.setCurrentTab(0);
    }

    /**
     * Sets the two tab labels, the title and the header buttons; relies on the injected views
     * being present.
     */
    private void setupHeader() {
        // header
        mIOSTabIndicator.setTabTexts(getString(R.string.competition), getString(R.string.team));

        if(null != mHeadControlPanel) {
            mHeadControlPanel.initHeadPanel();
        }
        mHeadControlPanel.setMiddleTitle(getString(R.string.my_attention));

        // The tab index is passed straight to showFragment, where 0 is competitions and 1 is
        // teams. Returning true is the value handed back to the indicator.
        mIOSTabIndicator.setOnTabClickListener(new IOSTabIndicator.OnTabClickListener() {
            @Override
            public Boolean onTabClick(int index, Button btn) {
                showFragment(index);
                return true;
            }
        });

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right header button always opens TeamListActivity, with no login check, unlike the
        // attentionTeam button in refreshLists.
        rightBtn.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttentionActivity.this,
                        TeamListActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs after each successful load. It re-sets the two empty-state button listeners, each
     * replacing the previous one, and then redraws both lists from the freshly parsed data.
     */
    void refreshLists() {
        // In the no-competition state this button simply closes the activity.
        attentionCompetion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends a logged-out user to the login screen instead of the team list.
        attentionTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LoginControl.getInstance(AttentionActivity.this).isLogin()) {
                    Intent intent = new Intent(AttentionActivity.this,
                            TeamListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AttentionActivity.this,
                            LoginAndRegistActivity.class);
                    startActivity(intent);
                }
            }
        });

        fillCompetitionList();
        fillTeamList();
    }


    /**
     * Replaces whatever occupies fragment_content, so only one fragment is attached at a time. Any
     * index other than 0 or 1 commits an empty transaction and leaves the current fragment in
     * place.
     */
    private void showFragment(int i) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (i) {
            case 0:
                if (competitionFragment == null) {
                    competitionFragment = AttentionCompetitionFragment.newInstance();
                }
                transaction.replace(R.id.fragment_content, competitionFragment);
                break;
            case 1:
                if (teamFragment == null) {
                    teamFragment = AttentionTeamFragment.newInstance();
                }
                transaction.replace(R.id.fragment_content, teamFragment);
                break;
        }
        // Committed immediately each time; the transaction begun in onCreate is a separate object
        // and plays no part here.
        transaction.commit();

    }

    private void hideFragments(FragmentTransaction transaction) {
        if (competitionFragment != null) {
            transaction.hide(competitionFragment);
        }
        if (teamFragment != null) {
            transaction.hide(teamFragment);
        }
    }

    private void switchFragment(int i) {
        fragmentSwitcher.switchTo(R.id.fragment_content, i);
    }

    private void initFragmentSwitcher() {
        fragmentSwitcher = new SimpleFragmentSwitcher(getFragmentManager()) {
            @Override
            public Fragment createFragment(int index) {
                MyBaseFragment fragment = null;
                switch (index) {
                    case 0:
                        fragment = AttentionCompetitionFragment.newInstance();
                        break;
                    case 1:
                        fragment = AttentionTeamFragment.newInstance();
                        break;
                }

                return fragment;
            }
        };

        switchFragment(0);
    }

    /**
     * Fetches the user's followed schedule and teams in one POST, sending uid, with no retries and
     * a 10000 ms timeout. The loading frame shows a spinner on start, the content on success, or
     * an error message on failure.
     */
    void loadAttentions() {

        createBtwVolley()
                .load("https://api.app-server.example/v1/follow/get-schedule")
                .method(Request.Method.POST)
                .setHeader("Authorization", bearerToken)
                .setParam("uid", userId)
                .setUIComponent(this)
                .setRetrys(0).setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String result) {
                        // Content is shown before parsing, so even a reply that fails to parse
                        // ends with empty lists drawn rather than the spinner left running.
                        mFlLoading.showContent(false);

                        games = new ArrayList<>();
                        teams = new ArrayList<>();

                        Log.d("GCCCCCCCCCC","attention " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            JSONArray array;

                            // Expected shape: data.schedule is an object whose every value is an
                            // array of game objects, and data.team is an array of team objects.
                            // For example {"data":{"schedule":{"a":[g1,g2]},"team":[t1]}} yields
                            // two games and one team. Keys other than these two are ignored.
                            JSONObject data = obj.optJSONObject("data");
                            if(data != null) {

                                Iterator<String> itor = data.keys();
                                while (itor.hasNext()) {



                                    final String key = itor.next();
                                    Log.d("GCCCCCCCCC???",key);
                                    if(key.equals("schedule")) {
                                        JSONObject scObj = data.optJSONObject(key);
                                        if(scObj != null) {

                                            Iterator<String> scItor = scObj.keys();
                                            while (scItor.hasNext()) {
                                                String scKey = scItor.next();
                                                // getJSONArray throws if a schedule value is not an
                                                // array; the catch below then abandons the rest of
                                                // the parse, keeping the entries added so far.
                                                JSONArray scheduleArray = scObj.getJSONArray(scKey);
                                                if(scheduleArray!=null) {
                                                    for(int i=0;i<scheduleArray.length();i++) {
                                                        String gObj = scheduleArray.getString(i);
                                                        parsedGame = GsonUtil.fromJson(gObj, LeagueGameEntity.class);
                                                        games.add(parsedGame);
                                                    }
                                                }
                                            }
                                        }
                                    } else if(key.equals("team")) {
                                        // optJSONArray returns null for a missing or non-array
                                        // value, so a malformed "team" entry is skipped without
                                        // throwing.
                                        array = data.optJSONArray(key);
                                        if(array != null) {
                                            for(int i=0;i<array.length();i++) {
                                                String team = array.optString(i);
                                                parsedTeam = GsonUtil.fromJson(team, TeamInfoEntity.class);
                                                teams.add(parsedTeam);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Only logged; execution falls through to refreshLists with whatever
                            // was parsed before the exception.
                            e.printStackTrace();
                        }


                        refreshLists();

                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        // Server-reported failures show the server's own message, while transport
                        // failures below show a fixed network_error string.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                })
                .excute();
    }

    /**
     * Clears old rows first so that a reload does not append duplicates, then toggles between the
     * list and the no-competition placeholder. A divider follows every row, including the last.
     */
    void fillCompetitionList() {
        myComptetionLayout.removeAllViews();
        if(games.isEmpty()) {
            myComptetionLayout.setVisibility(View.GONE);
            noCompetion.setVisibility(View.VISIBLE);
        } else {
            myComptetionLayout.setVisibility(View.VISIBLE);
            noCompetion.setVisibility(View.GONE);
        }
        for(LeagueGameEntity gameEntity:games) {
            View view = createGameItem(gameEntity, gameClickListener);
            myComptetionLayout.addView(view);
            // divider
            addCompetitionDivider();
        }
    }

    /**
     * One full-width line, one_px tall and coloured app_tiny_gray; it is identical to
     * addTeamDivider except for the parent it is added to.
     */
    private void addCompetitionDivider() {
        View divider = new View(this);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.one_px));
        dividerParams.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        myComptetionLayout.addView(divider);
    }

    /**
     * The drawable argument is passed as null.
     */
    View createGameItem(final LeagueGameEntity leagueGameEntity, final View.OnClickListener onClickListener) {
        return createGameItem(leagueGameEntity, onClickListener, null);
    }

    /**
     * Inflates one game row without a parent, fills it from the entity, and wires two taps: the
     * follow icon area toggles following, and the rest of the row (rl_global) runs the supplied
     * listener with the entity as its tag.
     */
    View createGameItem(final LeagueGameEntity leagueGameEntity, final View.OnClickListener onClickListener, Drawable drawable) {
        View holder = getLayoutInflater().inflate(R.layout.item_league_game_list, null);
        LinearLayout rlGlobal = (LinearLayout) holder.findViewById(R.id.rl_global);
        TextView tvDate = (TextView) holder.findViewById(R.id.tv_date);
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_time);
        TextView tvScore = (TextView) holder.findViewById(R.id.tv_score);
        TextView tvWheel = (TextView) holder.findViewById(R.id.tv_wheel);
        TextView tvStatus = (TextView) holder.findViewById(R.id.tv_status);
        TextView textLoardName = (TextView) holder.findViewById(R.id.tv_loard_name);
        TextView textGuestName = (TextView) holder.findViewById(R.id.tv_uest_name);
        ImageView ivLogo1 = (ImageView) holder.findViewById(R.id.iv_loard);
        ImageView ivLogo2 = (ImageView) holder.findViewById(R.id.iv_guest);
        final ImageView remindTag = (ImageView) holder.findViewById(R.id.iv_remind);
        RelativeLayout remindLayout = (RelativeLayout)holder.findViewById(R.id.remind_layout);

        // Drops the first five characters, so a date shaped YYYY-MM-DD shows as MM-DD. A startDate
        // shorter than five characters throws StringIndexOutOfBoundsException.
        tvDate.setText(leagueGameEntity.startDate.substring(5));
        // Keeps the first five characters, so a time shaped hh:mm:ss shows as hh:mm; a shorter
        // startTime throws.
        tvTime.setText(leagueGameEntity.startTime.substring(0, 5));
        // Only statuses 1 to 4 are handled; any other value leaves the score and status views as
        // the layout defines them.
        switch (leagueGameEntity.status) {
            case 1: // 未开始
                tvScore.setText("未开赛");
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case 2: // 直播中
                tvScore.setText(String.format(getString(R.string.score), leagueGameEntity.score1, leagueGameEntity.score2));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("直播中");
                break;
            case 3: // 已结束
                tvScore.setText(String.format(getString(R.string.score), leagueGameEntity.score1, leagueGameEntity.score2));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已结束");
                break;
            case 4: // 集锦
                tvScore.setText(String.format(getString(R.string.score), leagueGameEntity.score1, leagueGameEntity.score2));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("集锦");
                break;
        }

        // 如果是正常赛制直接显示比赛类型和第几轮
        if (leagueGameEntity.tournamentType == Constants.TOURNAMENT_TYPE_CUP) {
            // For cup tournaments the round3 format receives the tournament name plus a round
            // label: "1/2" maps to a fixed character, "0" to empty text, and any other round is
            // passed through as is. A null round throws a NullPointerException here.
            if(leagueGameEntity.round.equals("1/2")) {
                tvWheel.setText(String.format(getString(R.string.round3), leagueGameEntity.tournamentName, "半"));
            } else if(leagueGameEntity.round.equals("0")) {
                tvWheel.setText(String.format(getString(R.string.round3), leagueGameEntity.tournamentName, ""));
            } else {
                tvWheel.setText(String.format(getString(R.string.round3), leagueGameEntity.tournamentName, leagueGameEntity.round));
            }
        } else{
            // 第一步判断 组号是否为空，不为空则显示
            if(TextUtils.isEmpty(leagueGameEntity.group)){
                tvWheel.setText(String.format(getString(R.string.round), leagueGameEntity.tournamentName, leagueGameEntity.round));
            } else {
                tvWheel.setText(String.format(getString(R.string.round2), leagueGameEntity.tournamentName, leagueGameEntity.group,leagueGameEntity.round));
            }
        }

        textLoardName.setText(leagueGameEntity.team1Name);
        textGuestName.setText(leagueGameEntity.team2Name);

        // Logo paths are relative and get the application's image base URL prepended. They are
        // drawn 32 dp square, centred inside, with the default round icon while loading and on
        // failure; an empty path leaves the layout's own image.
        if (!TextUtils.isEmpty(leagueGameEntity.logo1)) {
            Picasso.with(this).load(YDApplication.getInstance().getImageBaseUrl() + leagueGameEntity.logo1)
                    .resize(DensityUtil.dip2px(this,32), DensityUtil.dip2px(this, 32)).centerInside()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .into(ivLogo1);
        }

        if (!TextUtils.isEmpty(leagueGameEntity.logo2)) {
            Picasso.with(this)
                    .load(YDApplication.getInstance().getImageBaseUrl() + leagueGameEntity.logo2)
                    .resize(DensityUtil.dip2px(this,32), DensityUtil.dip2px(this, 32)).centerInside()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .into(ivLogo2);
        }

        // Constants.FOLLOWED marks a followed entry; anything else is drawn with the unfollowed
        // icon.
        if(leagueGameEntity.isFollow == Constants.FOLLOWED) {
            // 已关注
            remindTag.setImageResource(R.drawable.attention_game);
            gameAttended = true;
        }  else {
            remindTag.setImageResource(R.drawable.unattention_game);
            gameAttended = false;
        }
        // The icon is flipped before the request is sent and is not reverted if it fails. The
        // entity's isFollow field is read but never changed here.
        remindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGame = leagueGameEntity;
                // In sendAttentionRequest, status 2 means unfollow and 1 means follow; followType
                // 2 marks a game, keyed by footballId.
                if(leagueGameEntity.isFollow == Constants.FOLLOWED) {
                    remindTag.setImageResource(R.drawable.unattention_game);
                    sendAttentionRequest(leagueGameEntity.footballId, 2, 2);
                } else {
                    remindTag.setImageResource(R.drawable.attention_game);
                    sendAttentionRequest(leagueGameEntity.footballId, 1, 2);
                }
            }
        });

        // The tag carries the entity to gameClickListener, which reads it back from the clicked
        // view.
        rlGlobal.setTag(leagueGameEntity);
        rlGlobal.setOnClickListener(onClickListener);

        return holder;
    }

    /**
     * Same pattern as fillCompetitionList: clear, choose between the list and the no-team
     * placeholder, then add rows, each followed by a divider.
     */
    void fillTeamList() {
        myTeamLayout.removeAllViews();
        if(teams.isEmpty()) {
            myTeamLayout.setVisibility(View.GONE);
            noTeam.setVisibility(View.VISIBLE);
        } else {
            myTeamLayout.setVisibility(View.VISIBLE);
            noTeam.setVisibility(View.GONE);
        }
        for(TeamInfoEntity teamInfoEntity:teams) {
            View view = createTeamItem(teamInfoEntity, teamClickListener);
            myTeamLayout.addView(view);
            // divider
            addTeamDivider();
        }
    }

    private void addTeamDivider() {
        View divider = new View(this);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.one_px));
        dividerParams.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        myTeamLayout.addView(divider);
    }

    /**
     * The drawable argument is passed as null.
     */
    View createTeamItem(final TeamInfoEntity teamInfoEntity, final View.OnClickListener onClickListener) {
        return createTeamItem(teamInfoEntity, onClickListener, null);
    }

    /**
     * Inflates one team row, shows its name, tournament and logo, and wires the follow icon and
     * the row tap in the same way as createGameItem.
     */
    View createTeamItem(final TeamInfoEntity teamInfoEntity, final View.OnClickListener onClickListener, Drawable drawable) {
        View holder = getLayoutInflater().inflate(R.layout.item_team_list, null);

        RelativeLayout rlItem = (RelativeLayout) holder.findViewById(R.id.rl_team);
        TextView tvTeamName = (TextView) holder.findViewById(R.id.team_name);
        TextView tvTeamFrom = (TextView) holder.findViewById(R.id.league);
        ImageView ivLogo = (ImageView) holder.findViewById(R.id.img_logo);
        final ImageView ivRemind = (ImageView) holder.findViewById(R.id.iv_remind);

        tvTeamName.setText(teamInfoEntity.name);
        tvTeamFrom.setText(teamInfoEntity.tournamentName);
        if (!TextUtils.isEmpty(teamInfoEntity.logoUrl)) {
            Picasso.with(this).load(YDApplication.getInstance().getImageBaseUrl() + teamInfoEntity.logoUrl)
                    .resize(DensityUtil.dip2px(this, 32), DensityUtil.dip2px(this, 32)).centerInside()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .into(ivLogo);
        }
        // Team rows use their own attention_team and unattention_team icons rather than the game
        // ones.
        if(teamInfoEntity.isFollow == Constants.FOLLOWED)
        {
            ivRemind.setImageResource(R.drawable.attention_team);
            teamAttended = true;
        }  else {
            ivRemind.setImageResource(R.drawable.unattention_team);
            teamAttended = false;
        }
        // Team follows use followType 1 with teamId as the follow id; as with games, the icon
        // flips optimistically.
        ivRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTeam = teamInfoEntity;
                if(teamInfoEntity.isFollow == Constants.FOLLOWED) {
                    ivRemind.setImageResource(R.drawable.unattention_team);
                    sendAttentionRequest(teamInfoEntity.teamId, 2, 1);
                } else {
                    ivRemind.setImageResource(R.drawable.attention_team);
                    sendAttentionRequest(teamInfoEntity.teamId, 1, 1);
                }
            }
        });


        // teamClickListener reads this tag to find which team was tapped.
        rlItem.setTag(teamInfoEntity);
        rlItem.setOnClickListener(onClickListener);

        return holder;
    }

    /**
     * Posts a follow change with type, follow_id, status and uid. A loading dialog covers the call
     * from start to finish, and on success the result text is ignored: only status and followType
     * decide what happens.
     */
    public void sendAttentionRequest(int followId, int status, int followType) {
        createBtwVolley()
                .load("https://api.app-server.example/v1/follow/click-atten")
                .method(Request.Method.POST)
                .setHeader("Authorization", bearerToken)
                .setParam("type", followType)
                .setParam("follow_id", followId)
                .setParam("status", status)
                .setParam("uid", userId)
                .setUIComponent(this)
                .setRetrys(0).setTimeout(10000)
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
                    public void onResponse(String result) {
                        // A successful follow (1) only shows a toast. A successful unfollow (2)
                        // removes selectedGame or selectedTeam from its list by equals and redraws
                        // that list, so the row disappears without a reload.
                        switch(status) {
                            case 1:
                                Toast.makeText(AttentionActivity.this, R.string.follow_success, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                if(followType == 2) {
                                    games.remove(selectedGame);
                                    fillCompetitionList();
                                } else {
                                    teams.remove(selectedTeam);
                                    fillTeamList();
                                }
                                Toast.makeText(AttentionActivity.this, R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                                break;
                        }


                    }
                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        // Failures only toast; the icon flipped at tap time keeps its new state
                        // until the next reload redraws the row.
                        Toast.makeText(AttentionActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(AttentionActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }

                })
                .excute();
    }


}
