/*
 * Shows one match inside GameInfoActivity: the schedule's place and time, whether betting is open,
 * the home, tie and away support shares, and the two squads side by side. Each onResume calls
 * loadMatch, which sends a GET for the schedule held by the host activity. On success, showMatch
 * fills the views and hands the merged squad rows to a fresh FootballerAdapter through
 * showFootballers. The host activity supplies the authorization header, schedule id, user id and
 * team names, so the fragment works only when attached to a GameInfoActivity and after
 * onCreateView has stored it.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.FootballerEntity;
import com.lorvotix.client.model.GameMatchEntity;
import com.lorvotix.client.ui.FootballSPFActivity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.adapter.FootballerAdapter;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.wave.WaveView;

import java.util.ArrayList;
import java.util.List;

public class DetailCompetitionFragment extends MyBaseFragment {
    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.win_wave_view)
    WaveView winWaveView;
    @InjectView(R.id.tv_win_rate)
    TextView tvWinRate;
    @InjectView(R.id.tv_win_count)
    TextView tvWinCount;
    @InjectView(R.id.flat_wave_view)
    WaveView flatWaveView;
    @InjectView(R.id.tv_flat_rate)
    TextView tvFlatRate;
    @InjectView(R.id.tv_flat_count)
    TextView tvFlatCount;
    @InjectView(R.id.lose_wave_view)
    WaveView loseWaveView;
    @InjectView(R.id.tv_lose_rate)
    TextView tvLoseRate;
    @InjectView(R.id.tv_lose_count)
    TextView tvLoseCount;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.tv_park)
    TextView tvPpark;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.lord_name)
    TextView lordName;
    @InjectView(R.id.guest_name)
    TextView guestName;
    @InjectView(R.id.bet)
    Button betBtn;
    @InjectView(R.id.news_listview)
    MyListView listView;


    /**
     * Rows built by showFootballers. Each non-empty reply clears this list before refilling it and
     * passing it to the adapter.
     */
    List<FootballerEntity> footballers = new ArrayList<>();

    GameInfoActivity gameInfoActivity;
    FootballerAdapter adapter;

    public static DetailCompetitionFragment newInstance() {
        return new DetailCompetitionFragment();
    }




    /**
     * Scratch reference for the row being built in showFootballers. Nothing reads it between
     * calls.
     */
    FootballerEntity footballer;

    public DetailCompetitionFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_competition, container, false);

        ButterKnife.inject(this, view);
        // The cast throws ClassCastException under any other host activity. loadMatch and
        // showMatch read request data and team names through this reference.
        gameInfoActivity = (GameInfoActivity) getActivity();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the fragment reloads the match
        // and rebuilds the adapter.
        loadMatch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Expects matchEntity.data with schedule, support and members all present. A null part throws
     * NullPointerException on its first access.
     */
    void showMatch(GameMatchEntity matchEntity) {
        // A new adapter is made for each reply, so rows from an earlier load are not carried over.
        // showFootballers relies on this adapter already being set.
        adapter = new FootballerAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        tvPpark.setText(matchEntity.data.schedule.address);
        tvTime.setText(matchEntity.data.schedule.time);

        // enable picks the betting state. 0 shows the not-started text and disables the button, 1
        // shows the end time and enables it, and 2 shows the end time and disables it. Any other
        // value matches no case, so the end-time text and the button keep whatever state they had.
        switch (matchEntity.data.schedule.enable) {
            case 0:
                tvEndTime.setText(getString(R.string.no_start));
                betBtn.setEnabled(false);
                betBtn.setBackgroundResource(R.drawable.button_darkgray);
                break;
            case 1:
                tvEndTime.setText(String.format(getString(R.string.end_time), matchEntity.data.schedule.endTime));
                betBtn.setEnabled(true);
                betBtn.setBackgroundResource(R.drawable.query_select_item);
                break;
            case 2:
                tvEndTime.setText(String.format(getString(R.string.end_time), matchEntity.data.schedule.endTime));
                betBtn.setEnabled(false);
                betBtn.setBackgroundResource(R.drawable.button_darkgray);
                break;
        }
        // The listener is set whatever enable holds, but a disabled button delivers no clicks, so
        // only case 1 leads to FootballSPFActivity.
        betBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FootballSPFActivity.class);
                intent.putExtra("key_gameid", 1);
                startActivity(intent);

            }
        });

        // Each support share drives one wave and is printed with a trailing percent sign, so a pct
        // of 45 becomes "45 %". Host maps to the win views, tie to the flat views and customer to
        // the lose views.
        winWaveView.setProgress(matchEntity.data.support.hostSupport.pct);
        tvWinCount.setText(String.valueOf(matchEntity.data.support.hostSupport.number));
        tvWinRate.setText(matchEntity.data.support.hostSupport.pct+" %");
        flatWaveView.setProgress(matchEntity.data.support.tieSupport.pct);
        tvFlatRate.setText(matchEntity.data.support.tieSupport.pct+" %");
        tvFlatCount.setText(String.valueOf(matchEntity.data.support.tieSupport.number));
        loseWaveView.setProgress(matchEntity.data.support.customerSupport.pct);
        tvLoseRate.setText(matchEntity.data.support.customerSupport.pct+" %");
        tvLoseCount.setText(String.valueOf(matchEntity.data.support.customerSupport.number));
        // Team names come from the host activity's game entity, not from this reply.
        lordName.setText(gameInfoActivity.gameEntity.team1Name);
        guestName.setText(gameInfoActivity.gameEntity.team2Name);
        showFootballers(matchEntity);
    }

    // One row per index, pairing the home player with the guest player at the same position
    void showFootballers(GameMatchEntity matchEntity) {
        // When both lists are empty nothing is added, so the adapter just created in showMatch has
        // no rows.
        if (matchEntity.data.members.hosts.size() > 0 || matchEntity.data.members.customers.size() > 0) {
            footballers.clear();
            // The longer list sets the row count, and the shorter one fills only the first rows.
            // Example: 3 hosts and 2 customers give 3 rows, and row 2 carries only host values,
            // with position and photoUrl left unset. Equal lengths take the else branch, which
            // gives the same result.
            if (matchEntity.data.members.hosts.size() > matchEntity.data.members.customers.size()) {
                for (int i = 0; i < matchEntity.data.members.hosts.size(); i++) {
                    footballer = new FootballerEntity();
                    // Row fields are filled in this pattern: host number into name, host name into
                    // teamName, customer number into position and customer name into photoUrl.
                    footballer.name = matchEntity.data.members.hosts.get(i).number;
                    footballer.teamName = matchEntity.data.members.hosts.get(i).name;
                    if (matchEntity.data.members.customers.size() > i) {
                        footballer.position = matchEntity.data.members.customers.get(i).number;
                        footballer.photoUrl = matchEntity.data.members.customers.get(i).name;
                    }
                    footballers.add(footballer);
                }
            } else {
                for (int i = 0; i < matchEntity.data.members.customers.size(); i++) {
                    footballer = new FootballerEntity();
                    if (matchEntity.data.members.hosts.size() > i) {
                        footballer.name = matchEntity.data.members.hosts.get(i).number;
                        footballer.teamName = matchEntity.data.members.hosts.get(i).name;

                    }
                    footballer.position = matchEntity.data.members.customers.get(i).number;
                    footballer.photoUrl = matchEntity.data.members.customers.get(i).name;
                    footballers.add(footballer);
                }
            }
            adapter.setEntities(footballers);
        }
    }


    /**
     * Sends one GET with a 10 second timeout and no retries, tagged with this fragment. onStart
     * and onFinish show and hide the base fragment's loading indicator around the request.
     */
    void loadMatch() {
        BtwVolley volley = createBtwVolley()
                .load("https://api.matchday.example/v1/team/game-match")
                .setHeader("Authorization", gameInfoActivity.authorization)
                .setParam("scheduleId", gameInfoActivity.gameEntity.footballId)
                .method(Request.Method.GET)
                .setTimeout(10000)
                .setRetrys(0)
                .setTag(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<GameMatchEntity>() {

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }


                    @Override
                    public void onResponse(GameMatchEntity data) {
                        showMatch(data);
                    }

                    @Override
                    public void onBtwError(BtwRespError<GameMatchEntity> error) {
                        // Server errors show the reply's own message in the loading frame, while
                        // network errors show a fixed string instead.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                });
        // uid is sent only for a real user id; an empty id or "0" leaves it out.
        if (!TextUtils.isEmpty(gameInfoActivity.userId) && !gameInfoActivity.userId.equals("0")) {
            volley.setParam("uid", gameInfoActivity.userId);
        }
        // The class argument makes the reply reach onResponse already parsed as a GameMatchEntity.
        volley.excute(GameMatchEntity.class);
    }

}
