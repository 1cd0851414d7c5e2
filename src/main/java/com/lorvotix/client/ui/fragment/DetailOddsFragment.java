/*
 * Loads the odds for the game held by the host GameInfoActivity and lists them in a sticky list
 * that can be scrolled to refresh. onCreateView inflates and binds the views and keeps the
 * activity, onViewCreated attaches the adapter, and each onResume sends a new GET whose reply
 * OddsResponseHandler receives. The activity's authorization, game id and user id are read when
 * the request is built, so they must be set before the fragment resumes.
 */
package com.lorvotix.client.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.model.OddsEntity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.adapter.OddsListAdapter;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class DetailOddsFragment extends MyBaseFragment {
    OddsListAdapter oddsAdapter;
    @InjectView(R.id.listview)
    LoadMoreStickyListView mListview;
    @InjectView(R.id.nodata)
    TextView mNodata;
    @InjectView(R.id.v_container)
    LoadingFrameLayout mVContainer;

    GameInfoActivity gameInfoActivity;

    public static DetailOddsFragment newInstance() {
        return new DetailOddsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_odds, container, false);
        ButterKnife.inject(this, view);
        // The cast needs the host to be a GameInfoActivity; any other host throws
        // ClassCastException here.
        gameInfoActivity = (GameInfoActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView();
    }

    void initListView() {
        oddsAdapter = new OddsListAdapter(getActivity());
        mListview.setAdapter(oddsAdapter);
        mListview.setOnScrollToRefreshListener(new OddsStopLoadListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment fetches the odds again.
        loadOdds();
    }


    /**
     * One attempt only: 10 s timeout and no retries. Results go to OddsResponseHandler.
     */
    void loadOdds() {
        BtwVolley volley = createBtwVolley().load("https://api.matchapp.example/v1/team/game-bet")
                .setHeader("Authorization", gameInfoActivity.authorization)
                .setParam("scheduleId", gameInfoActivity.gameEntity.footballId)
                .method(Request.Method.GET).setTimeout(10000)
                .setRetrys(0).setUIComponent(this)
                .setResponseHandler(new OddsResponseHandler(this));
        // uid is sent only for a real user id: null, an empty string or "0" leave it out.
        if (!TextUtils.isEmpty(gameInfoActivity.userId) && !gameInfoActivity.userId.equals("0")) {
            volley.setParam("uid", gameInfoActivity.userId);
        }
        volley.excute(OddsEntity.class);
    }

}
