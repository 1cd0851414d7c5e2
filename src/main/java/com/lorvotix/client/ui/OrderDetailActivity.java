/*
 * Shows the details of one points-exchange order. onCreate reads the award id passed under
 * key_award_id, builds the Authorization header from the stored access token, reads the stored
 * uid, sets up the title bar and calls loadOrderDetail. showOrderDetail copies the fields of an
 * OrderEntity.OrderDetail into the text views.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.model.OrderEntity;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;

public class OrderDetailActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;//控制面板

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.name_text)
    TextView nameText;

    @InjectView(R.id.phone_text)
    TextView phoneText;

    @InjectView(R.id.address_text)
    TextView addressText;

    @InjectView(R.id.exchage_name)
    TextView exchageName;

    @InjectView(R.id.exchage_point)
    TextView exchagePoint;

    @InjectView(R.id.exchage_time)
    TextView exchageTime;

    @InjectView(R.id.order_number)
    TextView orderNumber;

    @InjectView(R.id.order_status)
    TextView orderStatus;

    @InjectView(R.id.logistics)
    TextView logistics;

    @InjectView(R.id.express)
    TextView express;

    /**
     * Set in onCreate; both go into the detail request, as the Authorization header and the uid
     * parameter.
     */
    public String authHeader, userId;
    private int awardId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must come after setContentView and before initTitleBar, which uses the injected header
        // panel and back button.
        ButterKnife.inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The token string resource is a format pattern, and the access token stored under
        // "accresstoken" is substituted into it to form the header value.
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        userId = MyConfig.getString(OrderDetailActivity.this, "userinfo", "uid");
        // MyReceiver supplies this from a type 5 push; a launch without the extra requests award
        // 0.
        awardId = getIntent().getIntExtra("key_award_id",0);
        initTitleBar();
        loadOrderDetail();
    }

    void initTitleBar() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.order_detail));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new OrderDetailBackListener(this));

    }

    void showOrderDetail( OrderEntity.OrderDetail orderDetail){
        nameText.setText(orderDetail.receivedName);
        phoneText.setText(orderDetail.receivedPhone);
        // All spaces are stripped from the address, so "12 Main St" is shown as "12MainSt".
        addressText.setText(orderDetail.receivedAddress.replace(" ", ""));
        exchageName.setText(orderDetail.shopName);
        exchagePoint.setText(orderDetail.points);
        exchageTime.setText(orderDetail.exchangeTime);
        orderNumber.setText(orderDetail.orderNum);
        orderStatus.setText(orderDetail.epStatus);
        logistics.setText(orderDetail.epCompany);
        express.setText(orderDetail.epNum);
    }

    /**
     * The request is made once with no retries. OrderDetailResponseHandler handles the reply.
     */
    void loadOrderDetail() {

        // uid and award_id are sent as parameters of the GET, and the reply is parsed as
        // OrderEntity.
        createBtwVolley().load("https://api.app-server.example/v1/user/personal/award-info")
                .method(Request.Method.GET)
                .setHeader("Authorization", authHeader)
                .setParam("uid", userId)
                .setParam("award_id",awardId)
                .setRetrys(0)
                .setUIComponent(OrderDetailActivity.this)
                .setTimeout(10000)
                .setResponseHandler(new OrderDetailResponseHandler(this))
                .excute(OrderEntity.class);
    }

}
