/*
 * Shows the details of one bet, identified by an integer id passed in the launching intent under
 * "key-betid". onCreate binds the views, builds the Authorization header from a resource format
 * string and the stored access token, reads the stored user id, and sets up the header and back
 * button. requestDetail then fetches the bet information with a GET request. A successful response
 * that carries data is passed to showDetail, which copies its fields into the eight labels.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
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
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.LotteryDetailEntity;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;

public class LotteryDetailActivity extends MyBaseActivity {

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.my_game)
    TextView myGame;
    @InjectView(R.id.my_field)
    TextView myField;
    @InjectView(R.id.my_number)
    TextView myNumber;
    @InjectView(R.id.my_status)
    TextView myStatus;
    @InjectView(R.id.my_content)
    TextView myContent;
    @InjectView(R.id.my_lottery_content)
    TextView myLotteryContent;
    @InjectView(R.id.my_points)
    TextView myPoints;
    @InjectView(R.id.my_gain_points)
    TextView myGainPoints;
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;


    public String userId;
    public int betId;
    public String authToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_detail);
        ButterKnife.inject(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Defaults to 0 when the extra is missing, and that value is still sent as the betId
        // parameter.
        betId = getIntent().getIntExtra("key-betid", 0);
        // R.string.token is used as a format string with the stored token as its argument. This is
        // the same token, read from "accresstoken"/"access_token", that HonourActivity prefixes
        // with "Bearer ".
        authToken = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken",
                "access_token"));
        userId = MyConfig.getString(this, "userinfo",
                "uid");
        initViews();
        requestDetail();

    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();

        mHeadControlPanel.setMiddleTitle(getString(R.string.lottery_detail));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The builder is kept in a local variable so that the uid parameter can be added conditionally
     * before excute sends the request. The loading indicator runs from onStart to onFinish, and
     * both error callbacks do nothing.
     */
    void requestDetail() {
        BtwVolley volley = createBtwVolley()
                .load("https://api.service.example/v1/user/personal/bet-info").setHeader("Authorization", authToken)
                .setParam("betId", betId).method(Request.Method.GET).setTimeout(10000)
                .setTag(this).setResponseHandler(new BtwVolley.ResponseHandler<LotteryDetailEntity>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onBtwError(BtwRespError<LotteryDetailEntity> error) {
                    }


                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                    }

                    @Override
                    public void onResponse(LotteryDetailEntity entity) {
                        if (entity.data != null) {
                            showDetail(entity.data);
                        }
                    }
                });
        // uid is sent only when the stored id is non-empty and not "0"; for example, a stored "0"
        // or an empty string results in a request carrying only betId.
        if (!TextUtils.isEmpty(userId) && !userId.equals("0")) {
            volley.setParam("uid", userId);
        }
        volley.excute(LotteryDetailEntity.class);
    }

    /**
     * detail must not be null, which onResponse checks before calling this method. Each text field
     * is assigned as it arrives, and betPoints goes through String.valueOf to turn the number into
     * text.
     */
    void showDetail(LotteryDetailEntity.LotteryDetail detail) {
        myGame.setText(detail.game);
        myField.setText(detail.scheduleInfo);
        myNumber.setText(detail.orderNum);
        myStatus.setText(detail.status);
        myContent.setText(detail.betResult);
        myLotteryContent.setText(detail.lotteryResult);
        myPoints.setText(String.valueOf(detail.betPoints));
        myGainPoints.setText(detail.getPoints);
    }
}
