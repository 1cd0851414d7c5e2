/*
 * Shows the signed-in user's bets as a paged list that a row of status tabs filters. onCreate
 * reads the token and uid from MyConfig, wires the views in initView, then requests page 1.
 * Pull-to-refresh, the retry button and a tab click each request page 1 again for the current
 * statusFilter, while the list's scroll-to-end callback requests the page number held in page. The
 * response handler replaces or appends rows in both orderAdapter and the lotteries list, and turns
 * load-more off when a page holds fewer than ten items. A fling toward later rows hides the tab
 * row, and a fling back shows it.
 */
package com.lorvotix.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.lorvotix.client.common.utils.DLog;
import com.lorvotix.client.model.LotteryEntity;
import com.lorvotix.client.ui.adapter.MyOrderAdapter;
import com.lorvotix.client.ui.adapter.MyOrderStatusAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.HorizontalListView;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLotteryActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;

    /**
     * Adapter for the status tabs; its selected index is kept equal to statusFilter by the tab
     * click listener.
     */
    MyOrderStatusAdapter statusAdapter;

    @InjectView(R.id.lv_order_status)
    HorizontalListView mLvOrderStatus;

    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.lv_consumption)
    LoadMoreStickyListView mLvConsumption;

    MyOrderAdapter orderAdapter;

    public String authHeader;

    public String userId;
    /**
     * Holds the same rows in the same order as orderAdapter, so that a click position in the
     * consumption list maps to a betId; both are replaced on page 1 and appended on later pages.
     */
    List<LotteryEntity.Lottery> lotteries = new ArrayList<>();
    /**
     * Index of the selected tab; 0 sends no status parameter, so the server applies no status
     * filter.
     */
    int statusFilter = 0;
    /**
     * Next page number for load-more, set to newPage + 1 after each accepted response; after page
     * 1 loads it is 2.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lottery);
        ButterKnife.inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The token string resource is used as a format pattern, with the stored access token
        // filled into it.
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        userId = MyConfig.getString(this, "userinfo", "uid");
        initView();
        loadData(page, statusFilter);

    }

    void initView(){
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.my_lottery));

        //设置返回
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置错误发生点击后的监听
        mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables load-more because an empty or short earlier page may have switched it
                // off, then restarts from page 1.
                setLoadMoreEnabled(true);
                loadData(1, statusFilter);
            }
        });

        setLoadMoreEnabled(true);

        //设置刷新显示的颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.app_blue, R.color.app_blue, R.color.app_blue);
        //下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setLoadMoreEnabled(true);
                loadData(1, statusFilter);
            }
        });

        statusAdapter = new MyOrderStatusAdapter(this);

        //订单状态
        statusAdapter.setSelectedIndex(0);
        mLvOrderStatus.setAdapter(statusAdapter);
        mLvOrderStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moves the tab highlight, stores the new filter before the request, and reloads
                // page 1, because onResponse compares against this field.
                statusAdapter.setSelectedIndex(position);
                statusFilter = position;
                setLoadMoreEnabled(true);
                loadData(1, statusFilter);
            }
        });


        orderAdapter = new MyOrderAdapter(this);
        mLvConsumption.setAdapter(orderAdapter);


        mLvConsumption.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Only a fling sets scrolling, so slow drags and touches never hide or
                        // show the tab row.
                        scrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrolling = false;
                        break;
                    case SCROLL_STATE_FLING:
                        scrolling = true;
                        // A drag may have moved the list since the index was last stored.
                        lastFirstVisibleItem = view.getFirstVisiblePosition();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The row is only toggled while flinging, and only when the first visible index
                // changes; from 3 to 5 it hides, and from 5 to 4 it shows again.
                if (scrolling) {
                    if (firstVisibleItem > lastFirstVisibleItem) {
                        DLog.d("上滑");
                        mLvOrderStatus.setVisibility(View.GONE);
                    } else if (firstVisibleItem < lastFirstVisibleItem) {
                        DLog.d("下滑");
                        mLvOrderStatus.setVisibility(View.VISIBLE);
                    } else {

                        // An unchanged index returns early, so lastFirstVisibleItem keeps its
                        // value.
                        return;
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        });


        mLvConsumption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyLotteryActivity.this,LotteryDetailActivity.class);
                // The position indexes lotteries, which holds the loaded rows in adapter order.
                intent.putExtra("key-betid", (lotteries.get(position)).betId);
                startActivity(intent);
            }
        });

    }


    /**
     * Shared state for the scroll listener: the last first-visible index seen during a fling, and
     * whether a fling is in progress.
     */
    int lastFirstVisibleItem = 0;
    boolean scrolling = false;

    /**
     * Reads the height of the default display from the window manager service.
     */
    public static int getScreenHeight(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    public static int getViewBottom(View view) {
        return view.getBottom();
    }

    /**
     * The statusFilter parameter shadows the field; the value captured here is compared in
     * onResponse against the field, so a reply is dropped if the tab changed in the meantime.
     */
    void loadData(final int newPage, final int statusFilter){
        BtwVolley btwVolley = createBtwVolley()
                .load("https://api.lottery-app.example/v1/user/personal/bet-list")
                .setHeader("Authorization", authHeader)
                .setParam("page", newPage)
                .method(Request.Method.GET)
                .setTimeout(10000).setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<LotteryEntity>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        // Stops the loading dialog, the refresh spinner and the load-more footer
                        // once a request ends.
                        getMaterialUIUtils().hideLoading();
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvConsumption.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(LotteryEntity response) {
                        // A late reply for a tab no longer selected is dropped.
                        if (statusFilter != MyLotteryActivity.this.statusFilter) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvConsumption.loadMoreComplete();
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows in both the adapter and lotteries, while later
                        // pages append to both, keeping their positions aligned.
                        if (newPage == 1) {
                            orderAdapter.replaceOrders(response.data.items);
                            lotteries.clear();
                            lotteries.addAll(response.data.items);
                        } else {
                            lotteries.addAll(response.data.items);
                            orderAdapter.appendOrders(response.data.items);
                        }
                        // An empty first page hides the list and shows the no-data message; an
                        // empty later page keeps the rows already shown. In both cases load-more
                        // is switched off.
                        if (response.data.items.isEmpty()) {
                            //如果是第一页
                            if (newPage == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                mLoadingFrameLayout.showMessage(getString(R.string.no_data), false);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            setLoadMoreEnabled(false);
                        } else {
                            mLoadingFrameLayout.showContent(false);
                            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                        // Fewer than ten items is treated as the last page; with 7 items,
                        // scrolling to the end no longer loads. Page still advances below.
                        if (response.data.items.size() < 10) {
                            setLoadMoreEnabled(false);
                        }
                        // A refresh with newPage 1 sets page to 2, whatever page had been reached
                        // before.
                        page = newPage + 1;
                    }

                    @Override
                    public void onBtwError(BtwRespError<LotteryEntity> error) {
                        // Server and network errors are shown in the loading frame, and load-more
                        // stays as it was.
                        mLoadingFrameLayout.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mLoadingFrameLayout.showError(getString(R.string.network_error));
                    }
                });
        // uid is only sent when one is stored and it is not "0".
        if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
            btwVolley.setParam("uid", userId);
        }

        // Tab 0 sends no status parameter; any other tab sends its index.
        if (statusFilter != 0) {
            btwVolley.setParam("status", statusFilter);
        }
        btwVolley.excute(LotteryEntity.class);

    }

    /**
     * 开启或关闭 自动加载更多功能
     */
    final void setLoadMoreEnabled(boolean enabled) {
        // Each call installs a new scroll-to-end listener, replacing the previous one.
        if (enabled) {
            mLvConsumption.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    // Reads the page field when the scroll happens, so it requests whatever page
                    // the last accepted response set.
                    loadData(page, statusFilter);
                }
            });
        } else {
            //设置空白监听事件，防止出现多次加载的请求
            mLvConsumption.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    // Ends the footer's loading state at once, so reaching the end shows no
                    // lasting spinner.
                    mLvConsumption.loadMoreComplete();
                }
            });
        }
    }
}
