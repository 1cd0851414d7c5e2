/*
 * Runs the personal settings screen. onCreate inflates the layout, binds the views through
 * ButterKnife and shows the current cache size. Each onResume reads the stored token and uid into
 * fields, asks the server for the identity verification status, and sets the row listeners and the
 * logout button state again. Clearing the cache goes through a confirmation dialog that then
 * deletes the cache and refreshes the size label. Logout sends an authorized DELETE; on success it
 * blanks the stored uid, disables the button and closes the screen.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.lorvotix.client.utils.DataCleanManager;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.HeadControlPanel;

/**
 * 个人设置界面
 */
public class SettingActivity extends MyBaseActivity {

    /**
     * These view fields stay null until ButterKnife.inject runs in onCreate, so no method that
     * uses them may be called earlier.
     */
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;//头部布局

    @InjectView(R.id.aotunym_layout)
    RelativeLayout aotumymLayout;//认证

    @InjectView(R.id.addr_layout)
    RelativeLayout addrLayout;//管理配送地址

    @InjectView(R.id.clear_layout)
    RelativeLayout clearLayout;//清空缓存

    @InjectView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;//意见反馈

    @InjectView(R.id.praise_layout)
    RelativeLayout praiseLayout;//应用评论

    @InjectView(R.id.about_layout)
    RelativeLayout aboutLayout;//关于

    @InjectView(R.id.tv_aotunym)
    TextView aotunymTv;

    @InjectView(R.id.cache_data)
    TextView cacheData;

    @InjectView(R.id.logout)
    Button logoutBtn;

    /**
     * Both are filled in onResume before any request is built. requestAttestation sends both, and
     * requestLogout sends only authHeader.
     */
    private String authHeader;
    private String userId;

    @InjectView(R.id.nav_back)
    LinearLayout backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView so that the views exist, and before
        // refreshCacheSize, which writes to cacheData.
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);   //透明状态栏;
        // The size is read here and after each clear, not on resume, so a cache that grows while
        // the screen is open is not shown until it is cleared.
        refreshCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the verification label and the logout button reflect a
        // login made on another screen. The listeners are set again each time, replacing the
        // earlier ones. The token and uid read here are sent with the requests below.
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        userId = MyConfig.getString(this, "userinfo", "uid");
        requestAttestation();
        setupViews();
    }

    void setupViews() {
        // The header is reset and retitled on every resume because setupViews is called from
        // onResume.
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.setting));

        /**
         * 返回键
         */
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        if (LoginControl.getInstance(this).isLogin()) {
            aotumymLayout.setClickable(false);
        } else {
            aotumymLayout.setClickable(false);
        }
        // Opens AttestationActivity with the is_attestation, attestation_name and
        // is_attestation_idcard extras set to fixed values.
        aotumymLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AttestationActivity.class);
                intent.putExtra("is_attestation", false);
                intent.putExtra("attestation_name", "张三");
                intent.putExtra("is_attestation_idcard", "11010119900101001");
                startActivity(intent);
            }
        });

        // The login check happens at click time: a logged-in user goes to the address list, and
        // anyone else goes to the login and registration screen.
        addrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginControl.getInstance(SettingActivity.this).isLogin()) {
                    Intent intent = new Intent(SettingActivity.this, AddressActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SettingActivity.this, LoginAndRegistActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Clearing never starts directly from this row; it waits for the OK button in the dialog.
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog("温馨提示", "缓存清除将无法恢复");
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, FeedBackActivity.class);
                startActivity(intent);
            }
        });

        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        // The button's look and enabled state follow the login state at the time of this resume:
        // the gray background and disabled state when logged out.
        if (LoginControl.getInstance(this).isLogin()) {
            logoutBtn.setBackgroundResource(R.drawable.query_select_item);
            logoutBtn.setEnabled(true);
        } else {
            logoutBtn.setBackgroundResource(R.drawable.button_darkgray);
            logoutBtn.setEnabled(false);
        }
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again when the button is clicked, so no logout request is sent
                // if the login ended after setupViews ran.
                if (LoginControl.getInstance(SettingActivity.this).isLogin()) {
                    requestLogout();
                }
            }
        });
    }

    /**
     * Deletes the cache, then reads the size again so the label shows the new total, not the old
     * one.
     */
    void clearCache() {
        DataCleanManager.clearAllCache(this);
        refreshCacheSize();
    }

    void refreshCacheSize() {
        // If computing the size throws, the trace is printed and the label keeps whatever text it
        // had.
        try {
            cacheData.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * * 自定义提示框
     */
    final void showAlertDialog(String title, String content) {

        // The dialog uses the loading_dialog style with the ui_alert_dialog layout, which must
        // contain the four IDs looked up below.
        final Dialog dialog = new Dialog(SettingActivity.this,
                R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_alert_dialog);

        Window window = dialog.getWindow();
        // 获取windowManager
        WindowManager windowManager = getWindowManager();

        // 获取屏幕宽度
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A y of -80 moves the dialog 80 pixels away from its default vertical position.
        lp.y = -80;
        // 设置对话框的宽度为屏幕宽度的95%
        lp.width = ((int) (display.getWidth() * 0.95));
        // For a display 1080 pixels wide the width becomes (int)(1080 * 0.95) = 1026;
        // setAttributes applies both the width and the offset.
        window.setAttributes(lp);

        TextView mTitle = ((TextView) dialog.findViewById(R.id.alert_title));
        TextView mContent = ((TextView) dialog.findViewById(R.id.alert_tip));
        TextView alert_ok = ((TextView) dialog.findViewById(R.id.alert_ok));
        TextView alert_cancel = ((TextView) dialog.findViewById(R.id.alert_cancel));
        mTitle.setText(title);
        mContent.setText(content);
        alert_ok.setText("继续");
        alert_cancel.setText("取消");

        // OK clears the cache before it dismisses the dialog, while Cancel only dismisses it and
        // leaves the cache as it was.
        dialog.findViewById(R.id.alert_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearCache();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.alert_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Any BtwRespError marks the label as not verified; a network error only shows a toast and
     * leaves the label as it was.
     */
    void requestAttestation() {
        // The request makes one attempt with no retries and a 10 s timeout. It sends the bearer
        // token and uid read in onResume.
        BtwVolley request = createBtwVolley().load("https://api.app.example/v1/extension/add-identity")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("uid", userId)
                .setRetrys(0)
                .setUIComponent(this)
                .setTimeout(10 * 1000)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResponse(Object response) {
                        // The response is cast to String, and the handler does not read its
                        // content.
                        handleAttestationSuccess((String) response);
                    }


                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        aotunymTv.setText(getString(R.string.attestation_null));
                        aotunymTv.setTextColor(getResources().getColor(R.color.no_aotunym));
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(SettingActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
        request.excute();
    }

    /**
     * Any successful reply counts as verified: the label gets the succeed text and color whatever
     * the body holds.
     */
    public void handleAttestationSuccess(String response) {
        aotunymTv.setText(getString(R.string.attestation_succeed));
        aotunymTv.setTextColor(getResources().getColor(R.color.aotunym));
        aotumymLayout.setClickable(false);
    }

    /**
     * Sends no uid, only the bearer token. A loading indicator is shown from onStart until
     * onFinish, and a server error shows its errorMessage in a toast.
     */
    void requestLogout() {
        BtwVolley request = createBtwVolley().load("https://api.app.example/v1/users/logout")
                .method(Request.Method.DELETE)
                .setHeader("Authorization", authHeader)
                .setRetrys(0)
                .setTimeout(10 * 1000)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onResponse(Object response) {
                        handleLogoutSuccess((String) response);
                    }


                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        Toast.makeText(SettingActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(SettingActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                });
        request.excute();
    }


    /**
     * Blanking the uid marks the user as logged out in the stored user info. The button is grayed
     * and disabled before finish so it cannot send a second request while the screen closes.
     */
    public void handleLogoutSuccess(String response) {
        //清除保存的uid
        MyConfig.putString(this, "userinfo", "uid", "");
        logoutBtn.setBackgroundResource(R.drawable.button_darkgray);
        logoutBtn.setEnabled(false);
        finish();
    }
}
