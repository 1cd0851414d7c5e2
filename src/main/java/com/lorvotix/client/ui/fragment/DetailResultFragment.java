/*
 * Shows match statistics and an optional video for the game held by the host GameInfoActivity.
 * onCreateView inflates and binds the views and keeps the activity, onViewCreated fills the team
 * names, logos and list adapter, and every onResume posts a request whose StokeEntity reply goes
 * to StrokeResponseHandler. showStroke turns such a reply into the video panel and eleven paired
 * statistic rows for ResultListAdapter, and showAlertDialog asks before a video url is played. The
 * activity's game and user fields must be set before the view is created, since both initViews and
 * loadStroke read them.
 */
package com.lorvotix.client.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.model.ResultEntity;
import com.lorvotix.client.model.StokeEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.adapter.ResultListAdapter;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

public class DetailResultFragment extends MyBaseFragment {
    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    @InjectView(R.id.news_listview)
    MyListView myListView;
    /**
     * Rebuilt on each showStroke call and handed to the adapter; null until the first reply
     * arrives.
     */
    private List<ResultEntity> resultList;
    ResultListAdapter resultAdapter;
    @InjectView(R.id.video_layout)
    RelativeLayout videoLayout;
    @InjectView(R.id.video_bg)
    ImageView videoBg;
    @InjectView(R.id.video_iv)
    public ImageView videoIv;
    @InjectView(R.id.video_text)
    TextView videoTv;
    @InjectView(R.id.tv_guest_name)
    TextView guestName;
    @InjectView(R.id.iv_guest)
    ImageView ivGuest;
    @InjectView(R.id.tv_lord_name)
    TextView lordName;
    @InjectView(R.id.iv_lord)
    ImageView ivLord;

    GameInfoActivity gameInfoActivity;

    StokeEntity strokeEntity;
    /**
     * Scratch reference reused for each row while showStroke builds the list; afterwards it holds
     * the last row added.
     */
    ResultEntity resultEntity;

    public static DetailResultFragment newInstance() {
        return new DetailResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_result, container, false);
        ButterKnife.inject(this, view);
        // The host must be a GameInfoActivity; its gameEntity, authorization, team ids and userId
        // are read later by initViews and loadStroke.
        gameInfoActivity = (GameInfoActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs after injection, so the bound views and gameInfoActivity are already set.
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the fragment requests the statistics again.
        loadStroke();
    }

    void initViews() {
        resultAdapter = new ResultListAdapter(getActivity());
        myListView.setAdapter(resultAdapter);
        // The list sits inside the scroll view and is made non-focusable so it cannot take focus.
        myListView.setFocusable(false);
        // team1 goes to the lord views and team2 to the guest views; the logos below follow the
        // same pairing.
        lordName.setText(gameInfoActivity.gameEntity.team1Name);
        guestName.setText(gameInfoActivity.gameEntity.team2Name);
        // A logo is loaded only when its path is non-empty; otherwise the ImageView keeps what the
        // layout gives it. The path is appended to the application's image base URL and the image
        // is scaled into a 27 dp square, with the default round icon shown while loading and on
        // error.
        if (!TextUtils.isEmpty(gameInfoActivity.gameEntity.logo1)) {
            Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + gameInfoActivity.gameEntity.logo1)
                    .resize(DensityUtil.dip2px(getActivity(), 27), DensityUtil.dip2px(getActivity(), 27)).centerInside()
                    .placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                    .into(ivLord);
        }
        if (!TextUtils.isEmpty(gameInfoActivity.gameEntity.logo2)) {
            Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + gameInfoActivity.gameEntity.logo2)
                    .resize(DensityUtil.dip2px(getActivity(), 27), DensityUtil.dip2px(getActivity(), 27)).centerInside()
                    .placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                    .into(ivGuest);
        }

    }


    /**
     * Posts the game's football id, status and both team ids with the authorization header; like
     * the odds request it has a 10 s timeout and no retries.
     */
    void loadStroke() {
            BtwVolley volley = createBtwVolley().load("https://api.matchapp.example/v1/schedule/get-stroke")
                    .setHeader("Authorization", gameInfoActivity.authorization)
                    .setParam("football_id", gameInfoActivity.gameEntity.footballId)
                    .setParam("status", gameInfoActivity.gameEntity.status)
                    .setParam("team1_id", gameInfoActivity.lordTeamId)
                    .setParam("team2_id", gameInfoActivity.guestTeamId)
                    .method(Request.Method.POST).setTimeout(10000)
                    .setRetrys(0).setUIComponent(this)
                    .setResponseHandler(new StrokeResponseHandler(this));
            // uid is attached only when userId is neither empty nor "0", the same rule as the odds
            // request.
            if (!TextUtils.isEmpty(gameInfoActivity.userId) && !gameInfoActivity.userId.equals("0")) {
                volley.setParam("uid", gameInfoActivity.userId);
            }
            // The response is parsed as StokeEntity and handled by StrokeResponseHandler.
            volley.excute(StokeEntity.class);

    }

    /**
     * Confirmation before playing the video. "继续播放" plays url through ContinuePlayClickListener.
     * "取消播放" only closes the dialog.
     */
    final void showAlertDialog(String title, String tip, String url) {
        // Uses the loading_dialog style with the shared alert layout; the button texts are set
        // below, replacing the layout's own.
        final Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.setContentView(R.layout.ui_alert_dialog);
        Window dialogWindow = dialog.getWindow();
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.y = -80; // 新位置Y坐标
        // For a display 1080 px wide this gives (int) 1026.0 = 1026 px; the cast drops any
        // fraction.
        p.width = (int) (d.getWidth() * 0.95); // 宽度为屏幕宽度95%
        dialogWindow.setAttributes(p);
        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_title);
        TextView tipTv = (TextView) dialog.findViewById(R.id.alert_tip);
        TextView alertOk = (TextView) dialog.findViewById(R.id.alert_ok);
        TextView alertCancel = (TextView) dialog.findViewById(R.id.alert_cancel);
        titleTv.setText(title);
        tipTv.setText(tip);
        alertOk.setText("继续播放");
        alertCancel.setText("取消播放");
        // Both listeners get the dialog so they can close it; only the confirm listener also gets
        // url.
        dialog.findViewById(R.id.alert_ok).setOnClickListener(new ContinuePlayClickListener(this, dialog, url));
        dialog.findViewById(R.id.alert_cancel).setOnClickListener(new CancelPlayClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Fills the video panel and the statistics list from one reply. A null video hides the panel;
     * otherwise the digest, cover image, play icon and click listener are set. The rows always
     * come in the same eleven-label order, from possession to red cards, so the adapter sees a
     * fixed layout whatever the data.
     */
    void showStroke(final StokeEntity json) {
        if (json.data.video == null) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
            videoTv.setText(json.data.video.digest);
            // The cover is loaded only when videoImg is non-empty, fitted and center-cropped into
            // videoBg; the digest and play icon are set either way.
            if (!TextUtils.isEmpty(json.data.video.videoImg)) {
                Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + json.data.video.videoImg)
                        .fit().centerCrop()
                        .placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                        .into(videoBg);
            }
            videoIv.setImageResource(R.drawable.zt);

            // The click target is the cover image, and the listener gets the whole reply, not just
            // the video.
            videoBg.setOnClickListener(new VideoClickListener(this, json));
        }
        // A new list per call, so rows from an earlier reply are never mixed in.
        resultList = new ArrayList<ResultEntity>();
        // Fewer than two entries cannot fill both sides, so every row gets zero for code and
        // count; for example a one-entry list gives eleven rows of 0 against 0.
        if (json.data.strokeInfos.isEmpty() || json.data.strokeInfos.size() < 2) {
            // no stats for both teams: show zeros
            resultEntity = new ResultEntity();
            resultEntity.message = "控球率";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "射门";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "射正";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "封堵";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "任意球";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "角球";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "越位";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "换人";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "犯规";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "黄牌";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "红牌";
            resultEntity.code = 0;
            resultEntity.count = 0;
            resultList.add(resultEntity);

        } else {
            // Entry 0 fills code and entry 1 fills count for every row; entries past the second
            // are ignored. For example possession values 55 and 45 give a row with code 55 and
            // count 45.
            resultEntity = new ResultEntity();
            resultEntity.message = "控球率";
            resultEntity.code = json.data.strokeInfos.get(0).possession;
            resultEntity.count = json.data.strokeInfos.get(1).possession;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "射门";
            resultEntity.code = json.data.strokeInfos.get(0).shoot;
            resultEntity.count = json.data.strokeInfos.get(1).shoot;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "射正";
            resultEntity.code = json.data.strokeInfos.get(0).hit;
            resultEntity.count = json.data.strokeInfos.get(1).hit;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "封堵";
            resultEntity.code = json.data.strokeInfos.get(0).block;
            resultEntity.count = json.data.strokeInfos.get(1).block;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "任意球";
            resultEntity.code = json.data.strokeInfos.get(0).freeKick;
            resultEntity.count = json.data.strokeInfos.get(1).freeKick;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "角球";
            resultEntity.code = json.data.strokeInfos.get(0).corner;
            resultEntity.count = json.data.strokeInfos.get(1).corner;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "越位";
            resultEntity.code = json.data.strokeInfos.get(0).offside;
            resultEntity.count = json.data.strokeInfos.get(1).offside;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "换人";
            resultEntity.code = json.data.strokeInfos.get(0).substitution;
            resultEntity.count = json.data.strokeInfos.get(1).substitution;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "犯规";
            resultEntity.code = json.data.strokeInfos.get(0).foul;
            resultEntity.count = json.data.strokeInfos.get(1).foul;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "黄牌";
            resultEntity.code = json.data.strokeInfos.get(0).yellowCard;
            resultEntity.count = json.data.strokeInfos.get(1).yellowCard;
            resultList.add(resultEntity);

            resultEntity = new ResultEntity();
            resultEntity.message = "红牌";
            resultEntity.code = json.data.strokeInfos.get(0).redCard;
            resultEntity.count = json.data.strokeInfos.get(1).redCard;
            resultList.add(resultEntity);
        }

        // The adapter receives the whole eleven-row list in one call.
        resultAdapter.setResults(resultList);
    }

}
