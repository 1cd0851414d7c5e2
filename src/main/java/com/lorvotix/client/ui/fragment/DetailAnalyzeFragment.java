/*
 * Shows a head-to-head analysis of the two teams of the hosting GameInfoActivity: their past
 * meetings and each team's recent matches. onCreateView binds the views and keeps the activity.
 * onViewCreated starts loadAnalyzeData, which posts both team ids and passes the JSON reply to
 * handleResponse. handleResponse fills three match lists from the reply's data object, then either
 * shows a no-data message or calls showData, which sets team names and logos and fills one
 * container per list. These lists and the activity field are state shared between the network
 * callback and the show methods, and the retry button reruns the same load.
 */
package com.lorvotix.client.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.ScheduleInfoEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by a GameInfoActivity, because onCreateView casts getActivity() to that type, and
 * both loading and display read its team ids and gameEntity.
 */
public class DetailAnalyzeFragment extends MyBaseFragment {

    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.title_layout)
    LinearLayout titleLayout;
    @InjectView(R.id.no_history)
    LinearLayout noHistory;
    @InjectView(R.id.history_layout)
    LinearLayout historyLayout;
    @InjectView(R.id.history_list)
    LinearLayout historyList;
    @InjectView(R.id.lately_layout)
    LinearLayout latelyLayout;
    @InjectView(R.id.no_lately)
    LinearLayout noLately;
    @InjectView(R.id.result_layout)
    LinearLayout resultLayout;
    @InjectView(R.id.lard_layout)
    LinearLayout lardLayout;
    @InjectView(R.id.lard_result_list)
    LinearLayout lardResultList;
    @InjectView(R.id.guest_layout)
    LinearLayout guestLayout;
    @InjectView(R.id.guest_result_list)
    LinearLayout guestResultList;
    @InjectView(R.id.lard_tv)
    TextView tvLard;
    @InjectView(R.id.guest_tv)
    TextView tvGuest;
    @InjectView(R.id.lard_iv)
    ImageView ivLard;
    @InjectView(R.id.guest_iv)
    ImageView ivGuest;

    /**
     * Meetings between the two teams, taken from the reply's history key; it is replaced by a new
     * list only when that key holds an array.
     */
    List<ScheduleInfoEntity> historyMatches = new ArrayList<>();
    /**
     * Entries from team1_history; lard is the team1 side throughout, matching tvLard and ivLard,
     * which show team1Name and logo1.
     */
    List<ScheduleInfoEntity> lardHistory = new ArrayList<>();
    /**
     * Entries from team2_history; guest is the team2 side, shown next to team2Name and logo2.
     */
    List<ScheduleInfoEntity> guestHistory = new ArrayList<>();
    /**
     * Each of these three fields holds the last entity its parsing loop produced.
     */
    ScheduleInfoEntity historyEntity;
    ScheduleInfoEntity lardHistoryEntity;
    ScheduleInfoEntity guestHistoryEntity;
    /**
     * Set in onCreateView and read for lordTeamId, guestTeamId and gameEntity.
     */
    GameInfoActivity activity;


    public static DetailAnalyzeFragment newInstance() {
        return new DetailAnalyzeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies only layout parameters; the fragment framework attaches the
        // returned view itself, so attachToRoot must stay false.
        View view = inflater.inflate(R.layout.fragment_analyze, container, false);
        // Binding has to follow inflation so the finder has a view tree in which to look up each
        // id.
        ButterKnife.inject(this, view);
        activity = (GameInfoActivity) getActivity();
        return view;
    }





    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry listener is set before the first load, so a failing first request can already
        // be retried.
        setupListeners();
        loadAnalyzeData();
    }

    private void setupListeners() {
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAnalyzeData();
            }
        });
    }


    /**
     * Each call sends one POST whose callbacks drive the loading frame: onStart shows loading, a
     * reply goes to handleResponse, and either error callback shows its message.
     */
    final void loadAnalyzeData(){
        Log.d("handler response", "jinlailea");
        // The bearer token is read from MyConfig at call time, and team1 and team2 carry the
        // activity's lordTeamId and guestTeamId. The request is set to a 10000 ms timeout and zero
        // retries.
        createBtwVolley().load("https://api.matchdata.example/v1/schedule/get-analyze")
                .setHeader("Authorization", "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token"))
                .setParam("team1", activity.lordTeamId)
                .setParam("team2", activity.guestTeamId)
                .method(Request.Method.POST)
                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {


                    @Override
                    public void onResponse(String response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {

                    }

                    public void handleResponse(String response) {
                        // Leaves the loading state before parsing, so the content area is up even
                        // when a no-data message replaces it below.
                        mFlLoading.showContent(false);
                        Log.d("GCCCCCCCC", "onresponse" + response.toString());
                        try {
                            JSONObject dataJsonObject;
                            // optJSONObject yields null when data is absent or is not an object,
                            // which leads to the no-data branch. A reply that is not valid JSON
                            // throws here and goes to the catch.
                            dataJsonObject = new JSONObject(response).optJSONObject("data");
                            if (dataJsonObject != null) {
                                Iterator<String> iterator = dataJsonObject.keys();

                                // Keys are matched by exact name and any other key is ignored. A
                                // key whose value is not an array leaves its list as it was, so on
                                // a retry that list keeps its earlier entries.
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    Log.d("GCCCCCCCCC???", key);
                                    if(key.equals("team1_history")) {
                                        JSONArray dataArrayJsonObject = dataJsonObject.optJSONArray(key);
                                        if(dataArrayJsonObject != null ){
                                        lardHistory = new ArrayList<>();
                                        // Each element is turned back into its JSON text and
                                        // parsed by GsonUtil. For a two-element array, lardHistory
                                        // ends with two entries and lardHistoryEntity holds the
                                        // second.
                                        for(int i = 0; i < dataArrayJsonObject.length(); i++) {
                                            String json = dataArrayJsonObject.optString(i);
                                            lardHistoryEntity = GsonUtil.fromJson(json, ScheduleInfoEntity.class);
                                            lardHistory.add(lardHistoryEntity);
                                        }
                                    }
                                    }else if(key.equals("team2_history")){
                                        JSONArray dataArrayJsonObject = dataJsonObject.optJSONArray(key);
                                        if(dataArrayJsonObject != null ){
                                        guestHistory = new ArrayList<>();
                                        for(int i = 0; i < dataArrayJsonObject.length(); i++) {
                                            String json = dataArrayJsonObject.optString(i);
                                            guestHistoryEntity = GsonUtil.fromJson(json, ScheduleInfoEntity.class);
                                            guestHistory.add(guestHistoryEntity);
                                        }
                                    }
                                    }else if(key.equals("history")){
                                        JSONArray dataArrayJsonObject = dataJsonObject.optJSONArray(key);
                                        if(dataArrayJsonObject != null ){
                                        historyMatches = new ArrayList<>();
                                        for(int i = 0; i < dataArrayJsonObject.length(); i++) {
                                            String json = dataArrayJsonObject.optString(i);
                                            historyEntity = GsonUtil.fromJson(json, ScheduleInfoEntity.class);
                                            historyMatches.add(historyEntity);
                                        }
                                    }
                                    }
                                }
                            } else {
                                // After this message, the emptiness check below still runs on
                                // whatever the three lists currently hold.
                                mFlLoading.showMessage(getString(R.string.no_data), false);
                            }
                        }  catch (JSONException e) {
                            // A parse failure is only logged, and control falls through to the
                            // emptiness check, so entries parsed before the failure are still
                            // shown.
                            e.printStackTrace();
                        }


                        // The no-data message appears only when all three lists are empty. A
                        // single non-empty list is enough for showData, which hides the empty
                        // sections itself.
                        if(historyMatches.isEmpty() && guestHistory.isEmpty() && lardHistory.isEmpty()){
                            mFlLoading.showMessage(getString(R.string.no_data), false);
                        }else {
                            showData();
                        }

                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // Both error paths show the message carried by their error object in the
                        // loading frame.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mFlLoading.showError(networkError.message);
                    }
                }).excute();
    }







    void showData() {
        // The no-recent placeholder shows only when both teams' lists are empty. When just one is
        // empty, showLardHistory or showGuestHistory hides that team's section instead.
        if (lardHistory.isEmpty() && guestHistory.isEmpty()) {
            noLately.setVisibility(View.VISIBLE);
        } else {
            noLately.setVisibility(View.GONE);
        }

        tvLard.setText(activity.gameEntity.team1Name);
        tvGuest.setText(activity.gameEntity.team2Name);

        // A logo loads only for a non-empty path, which is appended to the application's image
        // base URL. It is resized to 25 dp square, converted to pixels for the screen, and the
        // default round icon shows while it loads and if it fails.
        if (!TextUtils.isEmpty(activity.gameEntity.logo1)) {
            Picasso.with(getActivity())
                    .load(YDApplication.getInstance().getImageBaseUrl() + activity.gameEntity.logo1)
                    .resize(DensityUtil.dip2px(getActivity(), 25.0F), DensityUtil.dip2px(getActivity(), 25.0F))
                    .centerInside()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .into(ivLard);
        }
        if (!TextUtils.isEmpty(activity.gameEntity.logo2)) {
            Picasso.with(getActivity())
                    .load(YDApplication.getInstance().getImageBaseUrl() + activity.gameEntity.logo2)
                    .resize(DensityUtil.dip2px(getActivity(), 25.0F), DensityUtil.dip2px(getActivity(), 25.0F))
                    .centerInside()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .into(ivGuest);
        }
        // All three fillers run on every showData call, and each sets its own visibility from its
        // own list.
        showLardHistory();
        showGuestHistory();
        showHistory();
    }

    void showHistory() {
        // The list and its empty placeholder are toggled as a pair, so exactly one of the two is
        // visible.
        if (historyMatches.isEmpty()) {
            historyList.setVisibility(View.GONE);
            noHistory.setVisibility(View.VISIBLE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            noHistory.setVisibility(View.GONE);
        }
        // Null entries are skipped, and each shown match is followed by a divider. Three matches
        // therefore append six children after any already present, and the last one is a divider.
        for (ScheduleInfoEntity match : historyMatches) {
            if (match != null) {
                View matchView = createMatchView(match);
                historyList.addView(matchView);
                addHistoryDivider();
            }
        }
    }

    /**
     * Appends a full-width divider, one_px tall and coloured app_tiny_gray, to historyList;
     * addLardDivider and addGuestDivider do the same for their own lists.
     */
    private void addHistoryDivider() {
        View divider = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.one_px));
        layoutParams.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        historyList.addView(divider);
    }

    /**
     * Builds one row from item_analyze_list for any of the three lists; the caller attaches the
     * row to its container.
     */
    View createMatchView(ScheduleInfoEntity match) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View matchItemView = layoutInflater.inflate(R.layout.item_analyze_list, null);

        TextView year = (TextView) matchItemView.findViewById(R.id.year);
        TextView date = (TextView) matchItemView.findViewById(R.id.date);
        TextView score = (TextView) matchItemView.findViewById(R.id.score);
        TextView lard = (TextView) matchItemView.findViewById(R.id.lard);
        TextView guest = (TextView) matchItemView.findViewById(R.id.guest);
        TextView league = (TextView) matchItemView.findViewById(R.id.leauge);
        if (match != null) {
            // year takes the first four characters and date takes everything from index 5, so a
            // startDate shaped YYYY-MM-DD hh:mm gives YYYY and MM-DD hh:mm. startDate needs at
            // least five characters, or substring throws.
            year.setText(match.startDate.substring(0, 4));
            date.setText(match.startDate.substring(5));
            // The two scores are joined with a hyphen, so 2 and 1 display as 2-1.
            score.setText(match.score1 + "-" + match.score2);
            lard.setText(match.team1Name);
            guest.setText(match.team2Name);
            league.setText(match.tournamentName);
        }
        return matchItemView;
    }


    void showLardHistory() {
        // Unlike showHistory, an empty list hides this team's whole section instead of showing a
        // placeholder; noLately in showData covers the case where both teams' lists are empty.
        if (lardHistory.isEmpty()) {
            lardResultList.setVisibility(View.GONE);
            lardLayout.setVisibility(View.GONE);
        } else {
            lardResultList.setVisibility(View.VISIBLE);
            lardLayout.setVisibility(View.VISIBLE);
        }
        for (ScheduleInfoEntity match : lardHistory) {
            if (match != null) {
                View matchView = createMatchView(match);
                lardResultList.addView(matchView);
                addLardDivider();
            }
        }
    }

    private void addLardDivider() {
        View divider = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.one_px));
        layoutParams.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        lardResultList.addView(divider);
    }


    void showGuestHistory() {
        // Follows the same rules as showLardHistory, applied to the team2 list and its section.
        if (guestHistory.isEmpty()) {
            guestResultList.setVisibility(View.GONE);
            guestLayout.setVisibility(View.GONE);
        } else {
            guestResultList.setVisibility(View.VISIBLE);
            guestLayout.setVisibility(View.VISIBLE);
        }
        for (ScheduleInfoEntity match : guestHistory) {
            if (match != null) {
                View matchView = createMatchView(match);
                guestResultList.addView(matchView);
                addGuestDivider();
            }
        }

    }

    private void addGuestDivider() {
        View divider = new View(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.one_px));
        layoutParams.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        guestResultList.addView(divider);
    }




}
