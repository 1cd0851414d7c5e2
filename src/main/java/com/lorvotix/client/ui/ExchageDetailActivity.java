/*
 * Shows one exchangeable item passed in the launching intent, fetches the user's shipping address
 * each time the screen resumes, and lets the user submit a single-unit exchange once an address is
 * present. onCreate reads the item and builds the auth header and uid that both requests reuse.
 * onResume calls loadAddress, whose response sets the shared address field and, through
 * showAddress, enables the exchange button. submitExchange posts the item and address ids.
 * handleShopResponse then stores awardId, sets canExchange to false and opens a dialog whose
 * choices close this screen, one of them first opening the order detail with that id.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.ExchageAddrEntity;
import com.lorvotix.client.model.ExchageEntity;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换详情
 */

public class ExchageDetailActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.phone_text)
    TextView phoneText;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.full_address_text)
    TextView fullAddressText;
    @InjectView(R.id.exchage_name)
    TextView exchageName;
    @InjectView(R.id.exchage_point)
    TextView exchagePoint;
    @InjectView(R.id.exchage)
    Button exchageBtn;
    @InjectView(R.id.edit)
    Button editBtn;

    /**
     * Read from the intent extra in onCreate. initViews and submitExchange dereference it, so the
     * launching intent must carry it.
     */
    ExchageEntity.ExchageInfo exchageInfo;
    /**
     * Null until an address response arrives with data. It decides which screen the edit button
     * opens and supplies addressId for the exchange request.
     */
    ExchageAddrEntity.AddrInfo address;

    public String authHeader;
    public String uid;
    /**
     * Taken from the exchange response and passed as the key_award_id extra by openActivity. It
     * stays 0 until a response sets it.
     */
    int awardId;

    /**
     * Set to false after a successful exchange, so later address reloads on resume show the
     * address but do not enable the button again.
     */
    boolean canExchange = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchage_detail);
        ButterKnife.inject(this);

        // Lets the window draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        exchageInfo = (ExchageEntity.ExchageInfo)getIntent().getSerializableExtra("key_exchage_info");
        // Fills the token string resource's format with the stored access token. The same header
        // is sent on both the address request and the exchange request.
        authHeader = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
        uid = MyConfig.getString(this, "userinfo", "uid");

        // Must run after ButterKnife.inject and after exchageInfo is read, because it uses both
        // the injected views and the item.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the address list or edit screen refreshes the
        // shown address.
        loadAddress();
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.exchage_detail));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        exchageName.setText(exchageInfo.name);
        exchagePoint.setText(String.format(getString(R.string.exchage_detail_point), exchageInfo.points));

        // Stays disabled until showAddress enables it, so no exchange can be submitted before an
        // address has loaded.
        exchageBtn.setEnabled(false);
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an address, the button opens the address list. Without one, it opens the
                // edit screen to create one.
                if (address != null) {
                    Intent intent = new Intent(ExchageDetailActivity.this, AddressActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ExchageDetailActivity.this, EditAddressActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Fills the address views and relabels the edit button. The exchange button is enabled and
     * wired only while canExchange is true.
     */
    void showAddress(ExchageAddrEntity.AddrInfo addr) {
        editBtn.setText("编辑");
        nameText.setText(addr.realName);
        phoneText.setText(addr.phone);
        addressText.setText(addr.area);
        fullAddressText.setText(addr.particular);
        fullAddressText.setVisibility(View.VISIBLE);

        if (canExchange) {
            exchageBtn.setEnabled(true);
            exchageBtn.setBackgroundResource(R.drawable.query_select_item);
            exchageBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitExchange();
                }
            });
        }
    }

    void loadAddress() {
        // GET request carrying uid, with no retries and a 10 second timeout. The body is parsed
        // into ExchageAddrEntity. Both error callbacks do nothing, so on failure the views and
        // button keep their previous state.
        createBtwVolley().load("https://api.sports-app.example/v1/shop/address-info")
                .method(Request.Method.GET)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setRetrys(0)
                .setUIComponent(this)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>(){
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleAddressResponse((ExchageAddrEntity)response);
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {

                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError err) {

                    }
                })
                .excute(ExchageAddrEntity.class);
    }

    /**
     * A null data field still clears address and disables the exchange button, but leaves the
     * views unchanged.
     */
    public void handleAddressResponse(ExchageAddrEntity entity){
        // Overwritten before the null check, so after an empty response the edit button routes to
        // the edit screen.
        address = entity.addrInfo;

        if (address != null) {
            showAddress(address);
        } else {
            exchageBtn.setEnabled(false);
        }
    }

    void submitExchange() {
        // POST for quantity 1 of the item's shopId, delivered to address.addressId. The button
        // that triggers it is enabled only after showAddress runs with a non-null address.
        // onResponse casts the response to String.
        createBtwVolley().load("https://api.sports-app.example/v1/shop")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("shopId", exchageInfo.shopId)
                .setParam("number", 1)
                .setParam("addressId", address.addressId)
                .setRetrys(0)
                .setUIComponent(this)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>(){
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleShopResponse((String)response);
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // Shows the server's message. canExchange is unchanged, so the user can
                        // try again.
                        Toast.makeText(ExchageDetailActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError err) {
                        Toast.makeText(ExchageDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                })
                .excute();
    }

    /**
     * If parsing fails or data is missing, awardId keeps its previous value (0 by default), and
     * the exchange is still treated as successful.
     */
    public void handleShopResponse(String resp){
        try {
            JSONObject obj = new JSONObject(resp);
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                // optInt returns 0 when shopId is absent. For example, {"data":{"shopId":12}} sets
                // awardId to 12.
                awardId = data.optInt("shopId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set before the dialog opens, so a later resume cannot re-enable the button.
        canExchange = false;
        showSuccessDialog();
    }

    /**
     * Builds a success dialog 60 percent of the display width (648 px on a 1080 px display),
     * offset 80 pixels upward, and sets up three exits. The check-order button marks the exchange
     * button as done, opens OrderDetailActivity with awardId and finishes this screen. The
     * continue button dismisses the dialog and finishes this screen. Cancelling only marks the
     * exchange button as done and leaves this screen open.
     */
    final void showSuccessDialog() {
        final Dialog dialog = new Dialog(ExchageDetailActivity.this,
                R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_bet_success_dialog);

        Window window = dialog.getWindow();
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = -80;
        wl.width = (int) (dis.getWidth() * 0.6);
        window.setAttributes(wl);

        ImageView topImg = (ImageView)dialog.findViewById(R.id.top_layout);
        // The dialog reuses a betting layout; its continue button is given a new label below.
        Button coutinueBet = (Button)dialog.findViewById(R.id.coutinue_bet);
        topImg.setImageResource(R.drawable.exchage_success);
        coutinueBet.setText("继续兑换");

        dialog.findViewById(R.id.check_order)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchageBtn.setBackgroundResource(R.drawable.button_darkgray);
                        exchageBtn.setText("兑换成功");
                        exchageBtn.setEnabled(false);
                        // openActivity attaches awardId, so the order detail receives the id
                        // parsed from the exchange response.
                        openActivity(OrderDetailActivity.class);
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.findViewById(R.id.coutinue_bet)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
        // Touches outside the dialog are disabled, so this runs when the dialog is cancelled
        // another way, such as the back key. The screen stays open with the button disabled.
        dialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                exchageBtn.setBackgroundResource(R.drawable.button_darkgray);
                exchageBtn.setText("兑换成功");
                exchageBtn.setEnabled(false);
            }
        });

        dialog.setCanceledOnTouchOutside(false); // 点击Dialog外部区域不关闭Dialog
        dialog.show();
    }

    /**
     * Starts the given activity with awardId under key_award_id.
     */
    public void openActivity(Class<?> pClass) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("key_award_id", awardId);
        startActivity(intent);
    }
}
