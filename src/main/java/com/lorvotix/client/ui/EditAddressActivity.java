/*
 * Reads the access token and uid from MyConfig on creation, then waits for the save button.
 * saveAddress trims the four fields and stops with a toast if any is empty. Otherwise it POSTs
 * them with the uid and a Bearer Authorization header through createBtwVolley, with a ten-second
 * timeout. Any successful reply finishes the activity; server or network errors are toasted and
 * the form stays filled.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;

/**
 * Adds a shipping address: receiver, phone, area and street address, all required. On success the
 * screen closes and the caller reloads its addresses.
 */
public class EditAddressActivity extends MyBaseActivity {
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.edit_realname)
    EditText realnameEdit;
    @InjectView(R.id.edit_phone)
    EditText phoneEdit;
    @InjectView(R.id.edit_area)
    EditText areaEdit;
    @InjectView(R.id.edit_particular)
    EditText particularEdit;
    @InjectView(R.id.save)
    Button saveBtn;

    /**
     * Built once in onCreate, so a token stored later is not used until the screen is created
     * again.
     */
    private String authHeader;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Must come after setContentView, because the injector finds the views in the inflated
        // layout.
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        uid = MyConfig.getString(this, "userinfo", "uid");
        initViews();
    }

    /**
     * Called from onCreate after injection, so every view field is already set.
     */
    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.add_address));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    void saveAddress() {
        // Trimming first means a field of only spaces counts as empty; a phone entered as three
        // spaces blocks the save.
        String realname = realnameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String area = areaEdit.getText().toString().trim();
        String particular = particularEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realname) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(area) || TextUtils.isEmpty(particular)) {
            Toast.makeText(this, R.string.address_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        createBtwVolley().load("https://api.app-backend.example/v1/user/address/add-address")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("uid", uid)
                .setParam("realname", realname)
                .setParam("phone", phone)
                .setParam("area", area)
                .setParam("particular", particular)
                .setUIComponent(this)
                .setTimeout(10 * 1000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    // onStart and onFinish are empty, so no overlay is shown while the request
                    // runs.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String result) {
                        // Any successful reply closes the screen; its body is not read.
                        finish();
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        // The form keeps its text, so the entries can be corrected and saved
                        // again.
                        Toast.makeText(EditAddressActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(EditAddressActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                })
                .excute();
    }
}
