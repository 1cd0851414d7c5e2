/*
 * Lists the matches returned by the bestplayer endpoint in groups, with closed matches in a final
 * group, and opens BetFootballerBestActivity for a match that is still open. onCreate reads the
 * game id from the intent and the stored access token and uid, wires the views in initViews, then
 * calls loadPage. loadPage sends a GET with the Authorization header and, when a uid is known, a
 * uid parameter. On success, showData flattens the response into bestModels, which feeds the
 * adapter and also resolves item clicks by position. Pull-to-refresh and the retry button reload,
 * and load-more is switched off after every response that arrives.
 */
package com.lorvotix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.FootballerBestEntity;
import com.lorvotix.client.model.FootballerBestModel;
import com.lorvotix.client.ui.adapter.FootballerBestAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FootballerBestActivity extends MyBaseActivity {

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;

    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.lv_consumption)
    LoadMoreStickyListView mLvFootballerBest;

    /**
     * Created in initViews and filled only through showData, which hands it the whole bestModels
     * list each time.
     */
    FootballerBestAdapter adapter;

    /**
     * authHeader is the R.string.token format filled with the stored access token. uid is the
     * stored user id and may be empty or "0", in which case loadPage leaves it out of the request.
     */
    public String authHeader, uid;

    /**
     * page starts at 1 and is raised after each response that has data. gameId comes from the
     * "key_gameid" extra and defaults to 0 when the extra is absent.
     */
    int page = 1 , gameId;

    /**
     * Scratch fields that showData overwrites while it builds each model; they hold nothing
     * between calls.
     */
    private FootballerBestEntity.FootballerBestInfo currentInfo;

    private FootballerBestModel currentModel;

    /**
     * Flat list with one entry per match row. It is shared by the adapter and the item click
     * listener, so index n here must be row n in the list view.
     */
    List<FootballerBestModel> bestModels = new ArrayList<FootballerBestModel>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_football_spf);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Read before initViews because the item click listener passes gameId on to the next
        // screen.
        gameId = getIntent().getIntExtra("key_gameid" , 0);
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this,"accresstoken","access_token"));
        uid = MyConfig.getString(this,"userinfo","uid");
        initViews();
        // The first load shows the progress dialog; pull-to-refresh loads with showProgress false,
        // since the refresh spinner is already visible.
        loadPage(1,true);
    }

    void initViews(){
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.footballer_best));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After an error, retry starts over from page 1 with the progress dialog.
        mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(1,true);
            }
        });
        // Starts with load-more on; the first response that arrives always turns it off again.
        setupLoadMore(true);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.app_blue,
                R.color.app_blue,
                R.color.app_blue,
                R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1, false);
            }
        });

        adapter = new FootballerBestAdapter(this);
        mLvFootballerBest.setAdapter(adapter);
        // Clicks are resolved through bestModels by position.
        mLvFootballerBest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // total is copied from the match's enable group. Closed matches get total 0, so
                // tapping one only shows a toast and never opens the bet screen.
                if(bestModels.get(position).total != 0){
                    Intent intent = new Intent(FootballerBestActivity.this , BetFootballerBestActivity.class);
                    intent.putExtra("key_scheduleid", bestModels.get(position).scheduleId);
                    intent.putExtra("key_gameid" , gameId);
                    startActivity(intent);
                }else{
                    UIUtils.showToast("场次已截止");
                }
            }
        });
    }

    /**
     * With enabled true, reaching the end of the list requests the page stored in the page field.
     * With enabled false, the footer is closed straight away so the list does not wait on a load
     * that never starts. The listener is replaced on each call rather than added to.
     */
    final void setupLoadMore(boolean enabled) {
        if (enabled) {
            mLvFootballerBest.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    loadPage(page, true);
                }
            });
        } else {
            mLvFootballerBest.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mLvFootballerBest.loadMoreComplete();
                }
            });
        }
    }

    /**
     * The page argument shadows the field and is used here only to pick the empty-state handling
     * for page 1. The request itself carries no page parameter.
     */
    void loadPage(final int page, final boolean showProgress){
        // Uses a 10-second timeout and no retries. setUIComponent(this) ties the request to this
        // activity.
        BtwVolley volley = createBtwVolley().load("https://api.app.example/v1/game/bestplayer").setHeader("Authorization", authHeader).method(Request.Method.GET)
                .setTimeout(10000).setRetrys(0).setUIComponent(this).setResponseHandler(new BtwVolley.ResponseHandler<FootballerBestEntity>() {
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
                        // Ends both the pull-to-refresh spinner and the load-more footer, whatever
                        // the outcome, so neither is left spinning after an error.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvFootballerBest.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(FootballerBestEntity result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvFootballerBest.loadMoreComplete();
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        // A null data object on page 1 hides the list and shows the no_data
                        // message in the loading frame. On a later page the list already shown
                        // stays visible.
                        if (result.data == null) {
                            if (page == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                mLoadingFrameLayout.showMessage(getString(R.string.no_data) , false);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            setupLoadMore(false);
                        } else {
                            showData(result.data);
                            // Load-more is switched off even after a successful page, so only a
                            // refresh or a retry loads again.
                            setupLoadMore(false);
                            // Increments the field, not the parameter; page goes from 1 to 2 after
                            // the first successful response.
                            FootballerBestActivity.this.page++;
                            // showData has already emptied the list in this case, so the error
                            // view takes its place.
                            if(result.data.disable == null && result.data.enable == null){
                                mLoadingFrameLayout.showError(getString(R.string.no_data));
                            }
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError<FootballerBestEntity> error) {
                        mLoadingFrameLayout.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mLoadingFrameLayout.showError(getString(R.string.network_error));
                    }
                });
        // The uid parameter is sent only for a non-empty uid other than "0".
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            volley.setParam("uid", uid);
        }
        volley.excute(FootballerBestEntity.class);
    }

    /**
     * Rebuilds bestModels from scratch on each call, so results replace earlier ones rather than
     * being appended.
     */
    void showData(FootballerBestEntity.FootballerBestData footballerBestInfo){
        bestModels.clear();
        if(footballerBestInfo.enable != null){
            for(int i = 0 ; i < footballerBestInfo.enable.size() ; i++){
                for(int j = 0 ; j < footballerBestInfo.enable.get(i).items.size() ; j++){
                    currentInfo = footballerBestInfo.enable.get(i).items.get(j);
                    currentModel = new FootballerBestModel();
                    // id is the index of the enable group, so all matches of one group share an
                    // id. For example, groups with 3 and 1 items give ids 0,0,0,1.
                    currentModel.id = i;
                    // total and gameDate come from the group and are repeated on every match in
                    // it; items come from the group's items list, which must not be null.
                    currentModel.total = footballerBestInfo.enable.get(i).total;
                    currentModel.gameDate = footballerBestInfo.enable.get(i).date;
                    currentModel.startDate = currentInfo.startDate;
                    currentModel.startTime = currentInfo.startTime;
                    currentModel.home = currentInfo.home;
                    currentModel.visitor = currentInfo.visitor;
                    currentModel.homeScore = currentInfo.homeScore;
                    currentModel.scheduleId = currentInfo.scheduleId;
                    currentModel.tournamentName = currentInfo.tournamentName;
                    currentModel.betPoints = currentInfo.betPoints;
                    currentModel.bonus = currentInfo.bonus;
                    currentModel.visitingScore = currentInfo.visitingScore;
                    bestModels.add(currentModel);
                }
            }
        }
        // Continuing the example above, two enable groups make every closed match take id 2. With
        // no enable list, closed matches take id 0.
        if(footballerBestInfo.disable != null){
            // closed matches form one group after the open groups
            int typeValue = footballerBestInfo.enable != null ? footballerBestInfo.enable.size() : 0;
            for(FootballerBestEntity.FootballerBestInfo currentInfo : footballerBestInfo.disable){
                currentModel = new FootballerBestModel();
                // total 0 is what makes the click listener refuse these rows.
                currentModel.total = 0;
                currentModel.id = typeValue;
                // All closed matches share this fixed label in place of a group date.
                currentModel.gameDate = "已截止场次";
                currentModel.startDate = currentInfo.startDate;
                currentModel.startTime = currentInfo.startTime;
                currentModel.home = currentInfo.home;
                currentModel.visitor = currentInfo.visitor;
                currentModel.homeScore = currentInfo.homeScore;
                currentModel.scheduleId = currentInfo.scheduleId;
                currentModel.tournamentName = currentInfo.tournamentName;
                currentModel.betPoints = currentInfo.betPoints;
                currentModel.bonus = currentInfo.bonus;
                currentModel.visitingScore = currentInfo.visitingScore;
                bestModels.add(currentModel);
            }
        }
        // Passes the same list object on every call; it is cleared and refilled in place.
        adapter.setModels(bestModels);
    }
    
}
