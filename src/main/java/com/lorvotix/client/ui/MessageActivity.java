/*
 * Shows the signed-in user's messages as a paged, pull-to-refresh list. onCreate reads the access
 * token and uid from stored config, sets up the views and requests page 1. loadMessages fetches
 * one page through Volley and, on success, merges it into messageDataList, which bindMessages
 * flattens into messageModels for the adapter. The page field holds the next page to request; a
 * successful load advances it and the scroll-to-end listener reads it. Tapping an item of type 3
 * or 5 opens a detail screen with that item's objId.
 */
package com.lorvotix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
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
import com.lorvotix.client.model.MessageEntity;
import com.lorvotix.client.model.MessageModel;
import com.lorvotix.client.ui.adapter.MessageAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;

public class MessageActivity extends MyBaseActivity {

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.v_frame)
    LoadingFrameLayout mLoadingFrameLayout;

    @InjectView(R.id.v_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.lv_consumption)
    LoadMoreStickyListView mLvMessage;

    /**
     * Built from the token format string and the stored access token, then sent as the
     * Authorization header.
     */
    public String token;
    public String uid;
    /**
     * Next page to request. It starts at 1 and becomes the loaded page plus one after each
     * response that has data.
     */
    int page = 1;
    /**
     * Holds the raw date groups from all loaded pages, while messageModels is their flattened
     * form, which item clicks index by list position.
     */
    ArrayList<MessageEntity.MessageData> messageDataList = new ArrayList<MessageEntity.MessageData>();
    ArrayList<MessageModel> messageModels = new ArrayList<>();
    MessageAdapter adapter;
    /**
     * Scratch fields that bindMessages overwrites for each item.
     */
    private MessageEntity.Message currentMessage;
    private MessageModel currentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        ButterKnife.inject(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        token = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        uid = MyConfig.getString(this, "userinfo", "uid");
        initViews();

        // Passing true shows the blocking loading indicator and appends to the still-empty list.
        loadMessages(1, true);

    }

    void initViews() {
        /** Nav */
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.my_message));
        backBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry clears the held data, restores load-more and reloads page 1 as an appending load.
        mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDataList.clear();
                setLoadMoreEnabled(true);
                loadMessages(1, true);
            }
        });

        setLoadMoreEnabled(true);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_blue, R.color.app_blue, R.color.app_blue, R.color.app_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setLoadMoreEnabled(true);
                // Pull-to-refresh passes false, which skips the loading dialog and replaces
                // messageDataList instead of appending.
                loadMessages(1, false);
            }
        });

        adapter = new MessageAdapter(this);
        mLvMessage.setAdapter(adapter);

        mLvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items of types other than 3 and 5 open nothing.
                if (messageModels.get(position).type == 3) {
                    Intent intent = new Intent(MessageActivity.this, LotteryDetailActivity.class);
                    intent.putExtra("key-betid",messageModels.get(position).objId);
                    MessageActivity.this.startActivity(intent);
                }
                if (messageModels.get(position).type == 5){
                    Intent intent = new Intent(MessageActivity.this, OrderDetailActivity.class);
                    intent.putExtra("key_award_id",messageModels.get(position).objId);
                    MessageActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Swaps the scroll-to-end listener. When enabled it loads the stored next page; when disabled
     * it only ends the load-more state, which happens once a page comes back without data.
     */
    final void setLoadMoreEnabled(boolean enabled){
        if(enabled){
            mLvMessage.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    loadMessages(page, true);
                }
            });
        } else{
            mLvMessage.setOnScrollToRefreshListener(new LoadMoreStickyListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mLvMessage.loadMoreComplete();
                }
            });
        }
    }

    /**
     * The page parameter shadows the field, so the request uses the argument and the field is
     * updated only on success. refreshed is true for the first, retry and scroll loads, where it
     * shows and hides the loading dialog and appends data. It is false for pull-to-refresh, where
     * the data replaces the list.
     */
    void loadMessages(final int page, final boolean refreshed) {
        createBtwVolley()
                .load("https://api.app.example/v1/user/personal/message-list")
                .setHeader("Authorization", token)
                .setParam("uid", uid)
                .setParam("page", page).method(Request.Method.GET)
                .setTimeout(10000).setRetrys(0).setTag(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<MessageEntity>() {
                    @Override
                    public void onStart() {
                        if (refreshed ) {
                            getMaterialUIUtils().showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the refresh spinner and the load-more footer whatever the
                        // outcome, and hides the dialog only for loads that showed it.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvMessage.loadMoreComplete();
                        if ( refreshed) {
                            getMaterialUIUtils().hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(MessageEntity entity) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLvMessage.loadMoreComplete();

                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                        // With no data, page 1 hides the list and shows the no-data message, while
                        // a later page keeps the list visible. In both cases load-more stays off
                        // until a refresh or retry turns it on again.
                        if (entity.data == null) {
                            if (page == 1) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                mLoadingFrameLayout.showMessage(getString(R.string.no_data), false);
                            } else {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            setLoadMoreEnabled(false);
                        } else {
                            if (refreshed) {
                                messageDataList.addAll(entity.data);
                            } else {
                                messageDataList.clear();
                                messageDataList.addAll(entity.data);
                            }
                            bindMessages(messageDataList);
                            // For example, after page 2 loads the field becomes 3 for the next
                            // scroll.
                            MessageActivity.this.page = page + 1;
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError<MessageEntity> error) {
                        // Both error paths report through the loading frame.
                        mLoadingFrameLayout.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mLoadingFrameLayout.showError(getString(R.string.network_error));
                    }
                }).excute(MessageEntity.class);
    }

    /**
     * Rebuilds messageModels from scratch on each call, and an empty list leaves the models and
     * the adapter unchanged. Each item becomes one model with its group's date. messageId is i - 1
     * when group i has the same date as group i - 1, otherwise i, and is left unset for group 0.
     * Example: dates A, A, B give groups 1 and 2 the ids 0 and 2.
     */
    void bindMessages(ArrayList<MessageEntity.MessageData> list) {
        if (!list.isEmpty()) {
            messageModels.clear();
            for (int i=0; i<list.size(); i++) {
                for (int j = 0; j<list.get(i).items.size(); j++){
                    currentMessage = list.get(i).items.get(j);
                    currentModel = new MessageModel();
                    if (i>0) {
                        if (list.get(i).date.equals(list.get(i - 1 ).date)) {
                            currentModel.messageId = i - 1;
                        } else {
                            currentModel.messageId = i;
                        }
                    }
                    currentModel.date = list.get(i).date;
                    currentModel.msg = currentMessage.msg;
                    currentModel.objId = currentMessage.objId;
                    currentModel.title = currentMessage.title;
                    currentModel.type = currentMessage.type;
                    messageModels.add(currentModel);
                }

            }
        // The adapter is updated only when the list was non-empty.
        adapter.replaceMessages(messageModels);
        }

    }
}
