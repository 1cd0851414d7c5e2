/*
 * Shows the current month's sign-in calendar and lets the user sign today. onCreate draws an
 * unmarked grid at once, then loads the sign-in state with a GET. The sign button sends a POST to
 * a second endpoint. Both replies are SignEntity and pass through the same handler into
 * showSignInfo. That method resets the summary, the button and the marked days, so each reply
 * redraws the whole screen from the server's data. The token and uid are read once in onCreate and
 * reused by every request.
 */
package com.lorvotix.client.ui.signcalendar;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.SignEntity;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.TimeUtil;
import com.lorvotix.client.widget.HeadControlPanel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The sign-in calendar: this month's days with the signed ones marked, and signing today for points.
 */
public class CalendarActivity extends MyBaseActivity {

    private GridView daysGrid;
    private TextView summary;
    private Button signBtn;
    /**
     * Built once in onCreate, so a token stored later while this screen is open is never sent.
     */
    private String authHeader;
    /**
     * Sent as the "uid" parameter on both requests. It is read from the same "userinfo" group and
     * key that LoginControl checks.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_calendar);
        HeadControlPanel headControlPanel = (HeadControlPanel) findViewById(R.id.head_layout);
        headControlPanel.initHeadPanel();
        headControlPanel.setMiddleTitle("签到");
        View backBtn = findViewById(R.id.nav_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Calendar months are zero-based, hence the +1 in the title.
        Calendar today = Calendar.getInstance();
        ((TextView) findViewById(R.id.main_calendar_month)).setText(
                today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月");
        daysGrid = (GridView) findViewById(R.id.main_calendar_days);
        summary = (TextView) findViewById(R.id.main_calendar_summary);
        signBtn = (Button) findViewById(R.id.main_calendar_sign);
        signBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request("https://api.gameclient.example/v1/user/user/sign", Request.Method.POST);
            }
        });
        authHeader = "Bearer " + MyConfig.getString(this, "accresstoken", "access_token");
        userId = MyConfig.getString(this, "userinfo", "uid");
        // Draws the month before the network answers. An empty list leaves every day unmarked,
        // just as null would.
        showDays(new ArrayList<String>());
        // First load: fetches the sign-in state.
        request("https://api.gameclient.example/v1/user/user/sign-info", Request.Method.GET);
    }

    /** Both calls answer the same SignEntity: sign-info by GET, sign by POST. */
    void request(String url, final int method) {
        // The uid parameter and bearer header go out identically on the GET and the POST. The
        // final method parameter is what lets the handler tell the two apart.
        createBtwVolley()
                .load(url)
                .method(method)
                .setHeader("Authorization", authHeader)
                .setParam("uid", userId)
                .setRetrys(0)
                .setTimeout(10000)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<SignEntity>() {
                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    @Override
                    public void onResponse(SignEntity entity) {
                        // Only a sign POST toasts the points earned. The same getPoint value also
                        // feeds the summary text.
                        if (method == Request.Method.POST) {
                            Toast.makeText(CalendarActivity.this, "签到成功，获得" + entity.data.getPoint + "积分", Toast.LENGTH_SHORT).show();
                        }
                        // Runs for both methods. After signing, the button and the marks are
                        // refreshed from the server's answer rather than changed locally.
                        showSignInfo(entity.data);
                    }

                    @Override
                    public void onBtwError(BtwRespError<SignEntity> error) {
                        // Failures leave every view as it was, including the button's enabled
                        // state.
                        Toast.makeText(CalendarActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        // Network failures use a fixed string resource instead of the error
                        // object's contents.
                        Toast.makeText(CalendarActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }).excute(SignEntity.class);
    }

    /**
     * enable == 1 means signing is still allowed today. Any other value, such as 0 in the reply to
     * a successful POST, disables the button and shows the already-signed label.
     */
    void showSignInfo(SignEntity.SignInfo info) {
        summary.setText("已连续签到" + info.continueSignDay + "天，本月共签到" + info.signNumbers + "天，每次签到得"
                + info.getPoint + "积分");
        signBtn.setEnabled(info.enable == 1);
        signBtn.setText(info.enable == 1 ? "签到" : "今日已签到");
        showDays(info.signDays);
    }

    /** Weekday labels, blanks up to the month's first day, then the days; signed days ("yyyy-MM-dd") are marked. */
    void showDays(final List<String> signDays) {
        // Parallel lists indexed by grid position. getView reads signed.get(position), so every
        // add to cells must be matched by an add to signed.
        final List<String> cells = new ArrayList<String>();
        final List<Boolean> signed = new ArrayList<Boolean>();
        for (String weekday : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            cells.add(weekday);
            signed.add(false);
        }
        // A copy of now, moved to day 1 to find the month's first weekday, then stepped through
        // each day.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the label order. If the
        // 1st is a Wednesday (4), i = 1..3 adds three blanks, so at seven cells per row day 1 sits
        // under the fourth label. A month starting on Sunday gets no blanks.
        for (int i = 1; i < day.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
            signed.add(false);
        }
        // The number of days in the current month, from 28 to 31.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            // Moving the calendar each step makes formatDate produce that day's yyyy-MM-dd string.
            day.set(Calendar.DAY_OF_MONTH, i);
            cells.add(String.valueOf(i));
            // contains is an exact string match, so server dates must be zero-padded the way
            // formatDate pads them, e.g. day 5 as ...-05. A null list leaves every day unmarked.
            signed.add(signDays != null && signDays.contains(TimeUtil.formatDate(day, "-")));
        }
        // A new adapter on each call. The anonymous class captures both final lists, so each
        // redraw uses that call's marks.
        daysGrid.setAdapter(new ArrayAdapter<String>(this, R.layout.main_item_calendar_day, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Set on every call because convertView may be a recycled cell that was marked for
                // another position.
                view.setBackgroundResource(signed.get(position) ? R.color.app_blue : android.R.color.transparent);
                view.setActivated(signed.get(position));
                return view;
            }
        });
    }
}
