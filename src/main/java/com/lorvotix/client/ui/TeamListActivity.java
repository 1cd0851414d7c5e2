/*
 * Shows the user's followed teams grouped under tournament headers and lets the user follow or
 * unfollow a team from its row. onCreate sets the layout, injects the views, reads the stored
 * token and uid, wires the views and starts the first load. loadTeams fetches the groups,
 * showTeams flattens them into teamModels for the adapter, and toggleFollow posts a change and
 * then edits the matching entry of teamModels in place. Both requests share the token and uid
 * fields, so these are set before either request runs.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.TeamEntity;
import com.lorvotix.client.model.TeamModel;
import com.lorvotix.client.ui.adapter.TeamListAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 队伍列表
 */
public class TeamListActivity extends MyBaseActivity implements TeamListAdapter.TeamFollowListener {

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.lv_team)
    ExpandableStickyListHeadersListView mLvTeam;
    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;

    /**
     * Created in initViews, and given the flattened list again after each load and after each
     * accepted follow change.
     */
    TeamListAdapter adapter;

    /**
     * Holds one entry per team across all groups. showTeams clears and refills it, and
     * toggleFollow indexes it by row position, so a position only matches its entry until the next
     * reload.
     */
    ArrayList<TeamModel> teamModels = new ArrayList<TeamModel>();

    /**
     * Scratch references used while building each entry in showTeams; after the loop they still
     * point at the last entry built.
     */
    private TeamModel currentModel;
    private TeamEntity.Team currentTeam;

    public String uid, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        // Injection comes after setContentView so the view ids can be found, and before initViews,
        // which uses the injected fields.
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The stored access token is put into the token string resource's format, and the result
        // is sent as the Authorization header on both requests.
        token = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        uid = MyConfig.getString(this, "userinfo", "uid");

        initViews();
        // The first load shows the full loading indicator; a swipe refresh passes false and relies
        // on the refresh spinner instead.
        loadTeams(true);
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.add_team));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Retrying from the error view reloads with the loading indicator, as on first open.
        mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTeams(true);
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.app_blue, R.color.app_blue, R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTeams(false);
            }
        });

        adapter = new TeamListAdapter(this, this);
        mLvTeam.setAdapter(adapter);
        // Tapping a group header toggles that group between collapsed and expanded.
        mLvTeam.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                if (mLvTeam.isHeaderCollapsed(headerId)) {
                    mLvTeam.expand(headerId);
                } else {
                    mLvTeam.collapse(headerId);
                }
            }
        });
    }

    /**
     * showLoading chooses between the blocking loading indicator and the swipe spinner. The
     * request has a ten-second timeout and no retries, and a parsed result goes to handleResponse.
     */
    void loadTeams(final boolean showLoading) {
        createBtwVolley().load("https://api.service.example/v1/follow/team-list")
                .setHeader("Authorization", token)
                .setParam("uid", uid)
                .method(Request.Method.GET)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<TeamEntity>() {

                    @Override
                    public void onStart() {
                        if (showLoading) {
                            getMaterialUIUtils().showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The spinner is stopped on every outcome, errors included, so a failed
                        // swipe refresh does not leave it spinning.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (showLoading) {
                            getMaterialUIUtils().hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(TeamEntity result) {
                        handleResponse(result);
                    }

                    public void handleResponse(TeamEntity result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        // A null data list hides the refresh layout and leaves the loading frame
                        // in view. A non-empty list is shown as rows. An empty list gives no rows
                        // and the no-data message.
                        if (result.data != null) {
                            showTeams(result.data);
                        }
                        if (result.data == null) {
                            mSwipeRefreshLayout.setVisibility(View.GONE);
                        } else {
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        if (result.data != null && result.data.isEmpty()) {
                            mLoadingFrameLayout.showMessage(getString(R.string.no_data), false);
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // A server-reported error shows its own message in the loading frame, and
                        // a network failure shows a fixed message; neither clears the teams
                        // already listed.
                        mLoadingFrameLayout.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mLoadingFrameLayout.showError(getString(R.string.network_error));
                    }

                }).excute(TeamEntity.class);
    }

    /**
     * Each team becomes an entry tagged with its group index as id, plus that group's tournament
     * name and logo. For example, groups of two and three teams give five entries with ids 0, 0,
     * 1, 1, 1, and group 1 is collapsed.
     */
    void showTeams(ArrayList<TeamEntity.TeamData> groups) {
        teamModels.clear();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).items.size(); j++) {
                currentModel = new TeamModel();

                currentTeam = groups.get(i).items.get(j);

                currentModel.id = i;
                currentModel.tournamentLogo = groups.get(i).tournamentLogo;
                currentModel.tournamentName = groups.get(i).tournamentName;

                currentModel.teamId = currentTeam.teamId;
                currentModel.name = currentTeam.name;
                currentModel.logo = currentTeam.logo;
                currentModel.isFollow = currentTeam.isFollow;
                teamModels.add(currentModel);
            }
            // every group except the first starts collapsed
            if (i != 0) {
                mLvTeam.collapse(i);
            }
        }
        // The adapter gets this same list instance, which toggleFollow later edits before passing
        // it in again.
        adapter.setModels(teamModels);
    }

    /**
     * Adapter callback for a follow tap; it passes its arguments unchanged to toggleFollow.
     */
    @Override
    public void onFollowStateChanged(int followId, int status, int position) {
        toggleFollow(followId, status, position);
    }

    /**
     * status is sent with the request and decides the local update on success: 1 sets followStatus to
     * 1, 2 sets it to 0, any other value changes nothing but still redraws. followId is sent as
     * follow_id; position indexes teamModels.
     */
    public void toggleFollow(int followId, final int status, final int position) {
        // The request sends type 1 along with the follow id, status and uid, with a ten-second
        // timeout and no retry. The loading indicator shows from start to finish, whatever the
        // outcome.
        createBtwVolley().load("https://api.service.example/v1/follow/click-atten")
                .method(Request.Method.POST)
                .setHeader("Authorization", token)
                .setParam("type", 1)
                .setParam("follow_id", followId)
                .setParam("status", status)
                .setParam("uid", uid)
                .setUIComponent(this)
                .setRetrys(0)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(TeamListActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String result) {
                        handleResponse(result);
                    }

                    public void handleResponse(String result) {
                        // The entry at position changes only after the server accepts the request,
                        // so a failed request leaves the shown state as it was.
                        switch (status) {
                            case 1:
                                // For example, a tap on the row at position 3 with status 1 sets
                                // entry 3 to Constants.FOLLOWED, and the whole list then goes back
                                // to the adapter to redraw.
                                teamModels.get(position).isFollow = Constants.FOLLOWED;
                                Toast.makeText(TeamListActivity.this, R.string.follow_success, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                teamModels.get(position).isFollow = 0;
                                Toast.makeText(TeamListActivity.this, R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                                break;
                        }
                        adapter.setModels(teamModels);
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        Toast.makeText(TeamListActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }).excute();

    }
}
