/*
 * Shows a paged help list from the helps-lst endpoint. onCreate builds the Authorization value
 * from the stored access token, wires the views and requests page 0. Each response either replaces
 * the adapter's list (page 0) or extends it, then stores the next page number in the page field,
 * which the scroll-to-end listener reads for its next request. Pull-to-refresh and the retry
 * button first turn load-more back on and then reload page 0, undoing the switch-off that a short
 * or empty page causes.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.HelpEntity;
import com.lorvotix.client.ui.adapter.HelpListAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class HelpActivity extends MyBaseActivity {

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;


    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;

    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.lv_help)
    ScrollToFooterLoadMoreListView mLvHelp;

    HelpListAdapter adapter;
    private String token;
    /**
     * Pages count from 0. This holds the next page to request and is set only by a response that
     * arrives.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The R.string.token format filled with the stored access token, sent as the Authorization
        // header.
        token = String.format(getString(R.string.token), MyConfig.getString(this , "accresstoken" , "access_token"));
        initViews();
        loadPage(page , true);
    }

    void initViews(){
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.help));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load-more is turned back on before reloading, because an earlier short or empty
                // page may have switched it off.
                setupLoadMore(true);
                loadPage(0,true);
            }
        });
        setupLoadMore(true);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.app_blue,
                R.color.app_blue,
                R.color.app_blue,
                R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setupLoadMore(true);
                loadPage(0, false);
            }
        });
        adapter = new HelpListAdapter(this);
        mLvHelp.setAdapter(adapter);
    }

    /**
     * With enabled true, scrolling to the footer loads the page held in the page field. With
     * enabled false, the footer is just marked complete. Each call replaces the listener.
     */
    final void setupLoadMore(boolean enabled) {
        if (enabled) {
            mLvHelp.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    loadPage(page, true);
                }
            });
        } else {
            mLvHelp.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mLvHelp.loadComplete();
                }
            });
        }
    }


    /**
     * The page argument shadows the field. It is sent as the "page" parameter and also decides
     * whether the results replace or extend the list.
     */
    void loadPage(final int page, final boolean showProgress) {
        createBtwVolley().load("https://api.app.example/v1/user/personal/helps-lst").method(Request.Method.GET).setHeader("Authorization", token).setParam("page", page).setTimeout(10000).setRetrys(0).setUIComponent(this).setResponseHandler(new BtwVolley.ResponseHandler<HelpEntity>() {
            @Override
            public void onStart() {
                if (showProgress) {
                    getMaterialUIUtils().showLoading();
                }
            }

            @Override
            public void onFinish() {
                // Runs on every outcome and closes both the refresh spinner and the footer, so
                // neither stays busy after an error.
                mSwipeRefreshLayout.setRefreshing(false);
                mLvHelp.loadComplete();
                if (showProgress) {
                    getMaterialUIUtils().hideLoading();
                }
            }

            @Override
            public void onResponse(HelpEntity result) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLvHelp.loadComplete();
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                // Page 0 replaces the list, so a refresh does not stack duplicates. Later pages
                // are appended.
                if (result.items != null) {
                    if (page == 0) {
                        adapter.setHelps(result.items);
                    } else {
                        adapter.appendHelps(result.items);
                    }
                }
                // A null items list ends paging. On page 0 it also hides the list.
                if (result.items == null) {
                    if (page == 0) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                    } else {
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    setupLoadMore(false);
                }
                // A page shorter than 10 items is taken as the last one. For example, 10 items on
                // page 0 leave load-more on and set page to 1; 4 items on page 1 are appended,
                // load-more is turned off, and page becomes 2.
                if (result.items != null && result.items.size() < 10) {
                    setupLoadMore(false);
                }
                // Set from the request's own page plus one, not by incrementing the field, so a
                // refresh of page 0 always resets it to 1.
                HelpActivity.this.page = page + 1;
                // Only an empty first page shows the no_data error; an empty later page leaves the
                // list as it is.
                if (page == 0 && (result.items == null || result.items.isEmpty())) {
                    mLoadingFrameLayout.showError(getString(R.string.no_data));
                }
            }

            @Override
            public void onBtwError(BtwRespError<HelpEntity> error) {
                // Errors do not change page, so the next scroll to the footer asks for the same
                // page again.
                mLoadingFrameLayout.showError(error.errorMessage);
            }

            @Override
            public void onNetworkError(VolleyUtils.NetworkError networkError) {
                mLoadingFrameLayout.showError(getString(R.string.network_error));
            }
        }).excute(HelpEntity.class);
    }

}
