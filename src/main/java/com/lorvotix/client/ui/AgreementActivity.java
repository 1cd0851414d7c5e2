/*
 * Shows the user agreement text fetched from the server. onCreate builds a Bearer authorization
 * header from the stored access token, starts the GET request and then wires the views. The
 * request handler moves the LoadingFrameLayout through its loading, content and error states as
 * its callbacks fire. The layout's retry button reissues the same request. The header is set
 * before loadAgreement runs, and every retry reuses it.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.text.Html;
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
import com.lorvotix.client.model.AgreementEntity;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class AgreementActivity extends MyBaseActivity {

    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @InjectView(R.id.v_container)
    LoadingFrameLayout mFlLoading;

    @InjectView(R.id.agreement)
    TextView agreement;

    /**
     * Built once in onCreate from the stored token, so retries send the token value read at
     * creation, not one stored later.
     */
    private String authHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        // Injection above has to come before these calls, because both the request handlers and
        // initViews use the bound views.
        loadAgreement();
        initViews();
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.my_agreement));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAgreement();
            }
        });
    }

    void loadAgreement() {
        String url = "https://api.app.example/v1/user/get-clause";
        // No automatic retries and a 10 second timeout. After a failure the error state's retry
        // button is the only path to a new attempt.
        createBtwVolley()
                .load(url)
                .method(Request.Method.GET)
                .setHeader("Authorization", authHeader)
                .setRetrys(0)
                .setUIComponent(this)
                .setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<AgreementEntity>() {
                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onResponse(AgreementEntity agreementEntity) {
                        mFlLoading.showContent(false);
                        // The content string is parsed as HTML, so markup in the response renders
                        // as formatting rather than as literal tags.
                        agreement.setText(Html.fromHtml(agreementEntity.content));
                    }

                    @Override
                    public void onBtwError(BtwRespError<AgreementEntity> errorObj) {
                        // Server-reported failures show the server's own message. Transport
                        // failures below fall back to a fixed local string.
                        mFlLoading.showError(errorObj.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                }).excute(AgreementEntity.class);
    }
}
