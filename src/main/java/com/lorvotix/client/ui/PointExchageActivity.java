/*
 * Shows a paged list from the shop endpoint in mLvExchage through ExchageListAdapter. onCreate
 * builds the Authorization header, reads the uid and wires the back, retry, swipe-refresh and
 * scroll-to-footer listeners in initViews. It then requests page 1 with the loading view shown.
 * Each load passes its page number and loading flag to PointExchageResponseHandler, and
 * enableLoadMore swaps the footer listener to turn paging on or off.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.model.ExchageEntity;
import com.lorvotix.client.ui.adapter.ExchageListAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class PointExchageActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;//控制面板

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;


    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;

    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.lv_consumption)
    ScrollToFooterLoadMoreListView mLvExchage;

    @InjectView(R.id.current_points)
    TextView currentPoints;

    /**
     * Starts at 1; onCreate requests the first page by passing the literal 1, not this field.
     */
    int page = 1;
    ExchageListAdapter adapter;

    public String authHeader, userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_exchage);
        // Must precede initViews, which dereferences every injected view.
        ButterKnife.inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        userId = MyConfig.getString(PointExchageActivity.this, "userinfo", "uid");
        initViews();
        loadPoints(1, true);
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.exchage));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new PointExchageBackListener(this));

        mLoadingFrameLayout.setRetryButtonClickListener(new PointExchageRetryListener(this));


        // Runs before the adapter is set, so the list has a load-more listener from the start.
        enableLoadMore(true);
        // The refresh spinner cycles through four colours, all set to app_blue.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.app_blue, R.color.app_blue, R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new PointExchageRefreshListener(this));


        adapter = new ExchageListAdapter(PointExchageActivity.this);
        mLvExchage.setAdapter(adapter);
    }

    /**
     * Both branches install a listener: false swaps in PointExchageStopLoadListener rather than
     * clearing it.
     */
    final void enableLoadMore(boolean enable) {
        if (enable) {
            mLvExchage.setOnScrollToRefreshListener(new PointExchageLoadMoreListener(this));
        } else {
            mLvExchage.setOnScrollToRefreshListener(new PointExchageStopLoadListener(this));
        }
    }

    void loadPoints(final int pageNo, final boolean showLoading) {

        // Kept in a variable so that the uid parameter can be added conditionally before excute
        // sends the request.
        BtwVolley btwbuilder = createBtwVolley().load("https://api.app-server.example/v1/shop")
                .setHeader("Authorization", authHeader)
                .setParam("page", pageNo)
                .method(Request.Method.GET)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(PointExchageActivity.this)
                .setResponseHandler(new PointExchageResponseHandler(this, showLoading, pageNo));
        // TextUtils.isEmpty also treats null as empty, so a null, "" or "0" uid sends the request
        // without uid. A uid of "42", for example, adds uid=42.
        if (!TextUtils.isEmpty(userId) && !userId.equals("0"))
            btwbuilder.setParam("uid", userId);
        btwbuilder.excute(ExchageEntity.class);
    }
}
