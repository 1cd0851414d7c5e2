/*
 * Shows the user's awards as a list in which each row opens a detail screen. onCreate reads the
 * uid and a Bearer token, starts loadPrizes with page 0, then sets up the views. Each reply is
 * parsed from raw JSON into PrizeEntity objects, stored in prizes for item clicks, and replaces
 * the adapter contents. setLoadMoreEnabled(true) bumps page and installs a scroll-to-end listener
 * that reloads, while a reply of fewer than five prizes installs one that only ends the footer.
 */
package com.lorvotix.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.PrizeEntity;
import com.lorvotix.client.ui.adapter.PrizeListAdapter;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPrizeActivity extends MyBaseActivity{
	@InjectView(R.id.head_layout)
	HeadControlPanel mHeadControlPanel;

	@InjectView(R.id.nav_back)
	LinearLayout backBtn;

	@InjectView(R.id.v_container)
	LoadingFrameLayout mLoadingFrameLayout;

	@InjectView(R.id.listview)
	ScrollToFooterLoadMoreListView listView;

    @InjectView(R.id.nodata)
    TextView nodataTv;

    private String userId;
    private String authHeader;
    PrizeListAdapter prizeAdapter;
    PrizeEntity prize;
    /**
     * Starts at 0, so the first load passes 0; initView's setLoadMoreEnabled(true) then raises it
     * to 1 for every scroll-to-end load.
     */
    public int page = 0;
    /**
     * Rebuilt on each reply; item clicks index into it by position.
     */
    List<PrizeEntity> prizes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prize);
        ButterKnife.inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        userId = MyConfig.getString(this, "userinfo", "uid");
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        // Called before initView, while page is still 0, so an empty reply to this first call can
        // show the no-data message.
        loadPrizes(page);
        initView();
    }

    void initView(){
        setLoadMoreEnabled(true);

        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.my_prize));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        prizeAdapter = new PrizeListAdapter(this);
        listView.setAdapter(prizeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传入奖单id
                Intent intent = new Intent(MyPrizeActivity.this,OrderDetailActivity.class);
                // The position indexes prizes from the latest reply, the same list the adapter was
                // given.
                intent.putExtra("key_award_id",prizes.get(position).awardId);
                startActivity(intent);
            }
        });
    }

    final void setLoadMoreEnabled(boolean enabled) {
        if (enabled) {
            // Each enable call adds one to page; initView makes the only enable call, so page
            // stays 1.
            page ++;
            listView.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    // Reads the field when the scroll happens, so this always loads with page 1.
                    loadPrizes(page);
                }
            });
        } else {
            //设置空白监听事件，防止出现多次加载的请求
            listView.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    // Ends the footer's loading state at once, so no further request is sent.
                    listView.loadComplete();
                }
            });
        }
    }

    /**
     * The page argument shadows the field. The request sends only uid, and page only chooses
     * whether an empty reply shows the empty state (0).
     */
    void loadPrizes(final int page){
        // The handler is typed to String, so onResponse gets the body as text and parses it
        // itself.
        createBtwVolley()
                .load("https://api.lottery-app.example/v1/user/personal/my-award")
                .setHeader("Authorization", authHeader)
                .setParam("uid", userId)
                .method(Request.Method.POST)
                .setTimeout(10000).setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart(){
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish(){
                        listView.loadComplete();
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        listView.loadComplete();
                        // A new list on every reply replaces the one that item clicks read.
                        prizes = new ArrayList<PrizeEntity>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optJSONArray gives null when "data" is missing or is not an array.
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is taken back as a JSON string and handed
                                    // to Gson.
                                    String theJson = jsonArray.optString(i);
                                    prize = GsonUtil.fromJson(theJson, PrizeEntity.class);
                                    prizes.add(prize);
                                }
                            } else {
                                // A missing data array on the first page shows the empty state. On
                                // later pages, no message is shown.
                                if (page == 0) {
                                    mLoadingFrameLayout.showMessage(getString(R.string.no_data), false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Fewer than five prizes, including none, switches load-more off; with 3
                        // prizes, a scroll to the end only ends the footer.
                        if (prizes.size() < 5) {
                            setLoadMoreEnabled(false);
                        }
                        // Every reply holds the whole list, so it replaces the adapter contents.
                        if (page == 0) {
                            prizeAdapter.setPrizes(prizes);
                        } else {
                            prizeAdapter.setPrizes(prizes);
                        }
                        // Logs the raw reply body twice, under two tags.
                        Log.d("GCCCCCCCC","onresponse"+response);
                        Log.d("GCCCCCC","myprize"+response);
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {

                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {

                    }
                }).excute();
    }

}
