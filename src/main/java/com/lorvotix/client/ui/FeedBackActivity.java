/*
 * Lets a signed-in user type feedback and post it to the backend. onCreate sets the layout, binds
 * the views and reads the stored access token and user id; initViews then wires the back button, a
 * length-limiting watcher and two send triggers. The keyboard's done action and the confirm button
 * both reject empty text and otherwise call sendFeedback. sendFeedback posts the text with the
 * cached header and id and reports the outcome by toast.
 */
package com.lorvotix.client.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.widget.HeadControlPanel;

public class FeedBackActivity extends MyBaseActivity {
    /**
     * ButterKnife.inject in onCreate fills these fields; they are package-private so the generated
     * injector in the same package can assign them directly.
     */
    @InjectView(R.id.head_layout)
    HeadControlPanel mHeadControlPanel;
    @InjectView(R.id.nav_back)
    LinearLayout backBtn;
    @InjectView(R.id.edit_feedback)
    EditText FeedbackEt;
    @InjectView(R.id.confirm)
    Button confirmBtn;

    /**
     * Built once in onCreate from stored config, so a token saved later is not seen until the
     * screen is recreated.
     */
    private String authHeader;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        authHeader = "Bearer " +
                MyConfig.getString(this, "accresstoken", "access_token");
        userId = MyConfig.getString(this, "userinfo", "uid");

        // Runs after the token and id are read, so no listener can send before both are set.
        initViews();
    }

    void initViews() {
        mHeadControlPanel.initHeadPanel();
        mHeadControlPanel.setMiddleTitle(getString(R.string.feedback));
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The limit uses calcLength's measure, so 400 allows 400 printable ASCII characters or 200
        // Chinese characters.
        FeedbackEt.addTextChangedListener(new MagicTextLengthWatcher(400));
        FeedbackEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    // Only zero-length text is rejected; text made only of spaces passes the check
                    // and is sent.
                    if (TextUtils.isEmpty(FeedbackEt.getText().toString())) {
                        UIUtils.showToast("反馈内容不能为空");
                    } else {
                        sendFeedback(FeedbackEt.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default done
                // handling still runs after the send.
                return false;
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(FeedbackEt.getText().toString())) {
                    UIUtils.showToast("反馈内容不能为空");
                } else {
                    sendFeedback(FeedbackEt.getText().toString());
                }
            }
        });
    }

    /**
     * Posts uid and content with the bearer header, makes no retries and uses a 10 second timeout;
     * the loading dialog is shown in onStart and hidden in onFinish.
     */
    void sendFeedback(String content){
        createBtwVolley()
                .load("https://api.app-backend.example/v1/user/user/send-suggest")
                .method(Request.Method.POST).setHeader("Authorization", authHeader).setParam("uid", userId).setParam("content", content).setRetrys(0).setUIComponent(this).setTimeout(10000)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d("GCCCCCCC", "person" + response);
                        // Nothing clears the box or closes the screen on success, so the sent text
                        // stays visible.
                        UIUtils.showToast("反馈提交成功");
                    }

                    @Override
                    public void onBtwError(BtwRespError<String> error) {
                        Toast.makeText(FeedBackActivity.this,error.errorMessage, Toast.LENGTH_SHORT).show();
                        // A server error closes the screen after the toast. A network error keeps
                        // it open so the text can be sent again. onFinish is skipped for a
                        // finishing screen, so the dialog is hidden here.
                        getMaterialUIUtils().hideLoading();
                        FeedBackActivity.this.finish();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(FeedBackActivity.this, R.string.network_error,
                                Toast.LENGTH_SHORT).show();
                    }
                }).excute();
    }

    /**
     * Trims the field back to maxLength after every edit, as measured by calcLength; onTextChanged
     * records where the edit ended and afterTextChanged deletes backward from that point.
     */
    class MagicTextLengthWatcher implements TextWatcher {
        private int maxLength;
        /**
         * End index of the latest insertion; afterTextChanged moves it left as it deletes.
         */
        private int changeEnd = 0;

        /**
         * @param maxLength
         *            long text显示的最大长度
         */
        public MagicTextLengthWatcher(int maxLength) {
            setMaxLength(maxLength);
        }

        /**
         * 设置显示最大的文本长度
         */
        public final void setMaxLength(int maxLength) {
            // A negative limit is clamped to 0, which makes afterTextChanged delete everything
            // typed.
            if (maxLength >= 0) {
                this.maxLength = maxLength;
            } else {
                this.maxLength = 0;
            }
        }

        /**
         * 获得最大的文本显示长度
         */
        public int getMaxLength() {
            return maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // For "abc" with "xy" inserted at index 1, start is 1 and count is 2, so changeEnd is
            // 3, just past "y".
            changeEnd = start + count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deletes backward from the end of the inserted text, one character (a surrogate pair
            // whole) at a time, until the text fits. With limit 400, text at 399 units, and "ab"
            // appended, the total is 401, so 'b' is removed.
            while (calcLength(s) > maxLength) {
                // 将光标移动到输入的最后一个非法字符的下一个位置
                int end = changeEnd--;
                // The changeEnd > 0 check keeps charAt from reading index -1; stepping back one
                // more keeps both chars of a surrogate pair together.
                if (changeEnd > 0 && Character.isSurrogatePair(s.charAt(changeEnd - 1), s.charAt(changeEnd))) {
                    changeEnd--;
                }
                // Removes one char, or two for a surrogate pair, and the loop then measures the
                // text again.
                s.delete(changeEnd, end);
            }
        }

        /**
         * 计算文字数量
         */
        protected int calcLength(CharSequence text) {
            int len = 0;
            int length = text.length();
            for (int i = 0; i < length; i++) {
                // Chars from space to tilde count 1. All others count 2, including newline,
                // Chinese characters and each half of a surrogate pair. So "a中" measures 3 and an
                // emoji measures 4.
                if ((text.charAt(i) >= 32)
                        && (text.charAt(i) <= 126)) {
                    len++;
                } else {
                    len += 2;
                }
            }
            return len;
        }
    }
}
