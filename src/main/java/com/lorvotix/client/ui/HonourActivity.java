/*
 * Shows either an honour board or a blacklist board, chosen by the integer passed in the launching
 * intent under "key_honour". onCreate binds the views, reads the type and the stored access token,
 * then lets initViews set the title, back button, list adapter and header image before
 * loadHonourBoard sends a GET request. The response handler gives the entries to the adapter and
 * then calls showHonourData, which fills the header texts and chooses between the list area and
 * the empty layout. The type and the authorization header must be set before initViews and
 * loadHonourBoard run, because both read them.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.HonourEntity;
import com.lorvotix.client.ui.adapter.HonourListAdapter;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.MyListView;

public class HonourActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.honour_listview)
    MyListView listView;
    @InjectView(R.id.update_time)
    TextView updateTime;
    @InjectView(R.id.lottery_time)
    TextView lotteryTime;
    @InjectView(R.id.explain)
    TextView explain;
    @InjectView(R.id.logo_bg)
    ImageView logoBg;
    @InjectView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @InjectView(R.id.rl_global)
    RelativeLayout rlGlobal;

    /**
     * Created in initViews and filled only from the response handler, so the list stays empty
     * until a response with entries arrives.
     */
    HonourListAdapter listAdapter;
    /**
     * The value 1 selects the honour board; any other value, including the default 0 when the
     * extra is absent, selects the blacklist.
     */
    private int honourType;
    private String authorization;
    private String requestUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honour);
        ButterKnife.inject(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        honourType = getIntent().getIntExtra("key_honour", 0);
        // The token is read with MyConfig under the keys "accresstoken" and "access_token" and
        // prefixed with "Bearer " to form the Authorization header that loadHonourBoard sends.
        authorization = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        // initViews has to run before loadHonourBoard, because the response handler writes into
        // listAdapter and initViews is where it is created.
        initViews();
        loadHonourBoard(honourType);
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        if (honourType == 1) {//honour
            mHeadControlPanel.setMiddleTitle(getString(R.string.honour));
        } else {
            mHeadControlPanel.setMiddleTitle(getString(R.string.blacklist));
        }
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listAdapter = new HonourListAdapter(this);
        listView.setAdapter(listAdapter);
        if (honourType == 1) {
            logoBg.setImageResource(R.drawable.honour_bg);
        } else {
            logoBg.setImageResource(R.drawable.blacklist_bg);
        }
    }

    /**
     * The time labels and notice are filled only when data is present, with every space removed
     * from the notice. After that, the empty layout is shown when data or its entries are null,
     * and the global layout is shown otherwise; neither branch hides the other view, so that view
     * keeps the visibility it already had.
     */
    void showHonourData(HonourEntity.HonourData data) {
        if (data != null) {
            // String.format puts the server's updatedTime into the update_time resource text, and
            // the next line does the same for lotteryTime.
            updateTime.setText(String.format(getString(R.string.update_time), data.time.updatedTime));
            lotteryTime.setText(String.format(getString(R.string.lottery_time), data.time.lotteryTime));
            explain.setText(data.notice.replace(" ", ""));
        }

        if (data == null) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else if (data.entries == null) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            rlGlobal.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Chooses the endpoint the same way honourType is read elsewhere: 1 gives the red board and
     * anything else the black board. It then sends a GET request with the Authorization header and
     * a 10000 ms timeout, tagged with this activity.
     */
    void loadHonourBoard(int type) {

        if (type == 1) {
            requestUrl = "https://api.service.example/v1/game/red-board";
        } else {
            requestUrl = "https://api.service.example/v1/game/black-board";
        }

        // The loading indicator is shown in onStart and hidden in onFinish. Both error callbacks
        // are empty, so on an error the screen keeps the views set up by initViews.
        createBtwVolley().load(requestUrl).method(Request.Method.GET)
                .setHeader("Authorization", authorization)
                .setTag(this).setTimeout(10000).setResponseHandler(new BtwVolley.ResponseHandler<HonourEntity>() {
            @Override
            public void onStart() {
                getMaterialUIUtils().showLoading();
            }

            @Override
            public void onFinish() {
                getMaterialUIUtils().hideLoading();
            }

            @Override
            public void onBtwError(BtwRespError<HonourEntity> error) {
            }

            @Override
            public void onNetworkError(VolleyUtils.NetworkError error) {
            }

            @Override
            public void onResponse(HonourEntity entity) {
                // Entries go to the adapter only when both data and entries exist, while
                // showHonourData still runs with a null data so that the empty layout appears.
                if (entity.data != null && entity.data.entries != null) {
                    listAdapter.setHonours(entity.data.entries);
                }
                showHonourData(entity.data);
            }
        }).excute(HonourEntity.class);
    }
}
