/*
 * Lets the user submit a name and ID-card number for verification, or view an earlier verification
 * read-only. onCreate reads the prior state from the intent and the token and uid from stored
 * config before initViews runs. initViews either fills and locks the form with a masked ID, or
 * leaves it editable. Tapping commit validates the input, posts it with the uid and disables the
 * button. A failure re-enables the button, while success relabels it and locks the fields, leaving
 * it disabled.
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
import com.lorvotix.client.utils.Validation;
import com.lorvotix.client.widget.HeadControlPanel;

public class AttestationActivity extends MyBaseActivity {

    private String authHeader;
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.attestation_name)
    EditText attestationName;

    @InjectView(R.id.attestation_idcard)
    EditText attestationIdcard;

    @InjectView(R.id.commit)
    Button commitBtn;

    /**
     * Taken from the intent. It decides in initViews whether the form starts locked and the button
     * unclickable.
     */
    private boolean isAttested;
    /**
     * name and idCard start as the intent's values for display. validateInput then overwrites them
     * with the field text that submitAttestation sends.
     */
    private String name;
    private String idCard;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Must run before initViews, which reads isAttested, name and idCard.
        readIntentExtras();
        initViews();
    }

    void readIntentExtras() {
        isAttested = getIntent().getBooleanExtra("is_attestation", false);
        name = getIntent().getStringExtra("attestation_name");
        idCard = getIntent().getStringExtra("is_attestation_idcard");
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        uid = MyConfig.getString(this, "userinfo", "uid");
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.attestation_name));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isAttested) {
            commitBtn.setText(getString(R.string.attestation_succeed));
            attestationName.setText(name);
            // Only the masked ID is shown. The fields are locked and the button stays unclickable,
            // so this text is never validated or sent.
            attestationIdcard.setText(maskIdCard(idCard));
            attestationName.setFocusable(false);
            attestationIdcard.setFocusable(false);
        }

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitAttestation();
                    // Disabled after a submit so repeat taps do not send duplicates. The error
                    // handlers turn it back on, and success leaves it off.
                    commitBtn.setClickable(false);
                }
            }
        });
        // After setOnClickListener, which makes the button clickable again.
        commitBtn.setClickable(!isAttested);
    }

    /**
     * Checks the name before the ID card and emptiness before format. It stops at the first
     * failure with a single toast and returns true only when all four checks pass. It also copies
     * the field text into name and idCard for submitAttestation to send.
     */
    final boolean validateInput() {
        boolean result = false;
        name = attestationName.getText().toString();
        idCard = attestationIdcard.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.attestation_name_null, Toast.LENGTH_SHORT).show();
        } else if (!Validation.isValidName(name)) {
            Toast.makeText(this, R.string.attestation_name_illegal, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, R.string.attestation_idcard_null, Toast.LENGTH_SHORT).show();
        } else if (!Validation.isValidIdCard(idCard)) {
            Toast.makeText(this, R.string.attestation_idcard_illegal, Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    final void submitAttestation() {
        String url = "https://api.app.example/v1/extension/add-identity";
        // POST with no retries and a 10 second timeout. excute is called without a type, and the
        // handler receives the response as a String.
        createBtwVolley()
                .load(url)
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("name", name)
                .setParam("identity", idCard)
                .setParam("uid", uid)
                .setRetrys(0)
                .setUIComponent(this)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onResponse(String s) {
                        commitBtn.setText(getString(R.string.attestation_succeed));
                        attestationName.setFocusable(false);
                        attestationIdcard.setFocusable(false);
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> errorObj) {
                        // Re-enabled on either kind of failure so the user can correct the input
                        // and submit again.
                        commitBtn.setClickable(true);
                        Toast.makeText(AttestationActivity.this, errorObj.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        commitBtn.setClickable(true);
                        Toast.makeText(AttestationActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }).excute();
    }

    /**
     * Keeps the first four and last four characters and replaces every one between them with '*'.
     * Null or shorter input is returned unchanged. For an 18-character ID, indices 4 to 13 become
     * ten stars. An 8-character ID has nothing between the kept ends and comes back as is.
     */
    private String maskIdCard(String idCard) {
        if (idCard == null || idCard.length() < 8) {
            return idCard;
        }
        char[] chars = idCard.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            if (i >= 4 && (len - i) > 4) {
                chars[i] = '*';
            }
        }
        return String.valueOf(chars);
    }
}
