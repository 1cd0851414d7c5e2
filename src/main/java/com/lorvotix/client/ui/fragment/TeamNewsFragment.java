/*
 * Lists a team's news in numbered pages and opens each item in WebActivity. onViewCreated installs
 * the load-more listener, which also moves page to 1, and requests page 0. Each later scroll to
 * the footer requests the current page and increments it. Replies are parsed into pageNews, given
 * to the adapter and appended to allNews, whose positions the click handler reads. A reply with
 * fewer than 5 entries, or any error, swaps in a listener that fetches nothing, which ends paging.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.TeamNewsEntity;
import com.lorvotix.client.ui.TeamIntroduceActivity;
import com.lorvotix.client.ui.WebActivity;
import com.lorvotix.client.ui.adapter.TeamNewsListAdapter;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamNewsFragment extends MyBaseFragment {
    public static TeamNewsFragment newInstance() {
        return new TeamNewsFragment();
    }

    @InjectView(R.id.game_listview)
    ScrollToFooterLoadMoreListView mGameLv;
    @InjectView(R.id.no_data)
    TextView noData;
    /**
     * Scratch reference for the entry being parsed.
     */
    TeamNewsEntity currentNews;
    /**
     * Holds the entries given to the adapter, in the order given. A page 0 reply clears and
     * refills it.
     */
    List<TeamNewsEntity> allNews = new ArrayList<TeamNewsEntity>();
    List<TeamNewsEntity> pageNews;
    HashMap<String, List<TeamNewsEntity>> newsByDate;
    TeamNewsListAdapter adapter;
    TeamIntroduceActivity teamActivity;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mVContainer;
    /**
     * Next page number to request.
     */
    public int page = 0;
    private Calendar calendar;
    private String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_team_news, container, false);
        ButterKnife.inject(this, root);
        teamActivity = (TeamIntroduceActivity) getActivity();

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
        loadNews(0);
    }

    private void initList() {
        setScrollListener(true);
        adapter = new TeamNewsListAdapter(getActivity());
        mGameLv.setAdapter(adapter);
        mGameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // An entry without a url opens a page built from the news_url format with the web
                // host and aid, flagged with key_rul_type 1. Otherwise the entry's own url opens.
                // Both cases add the image URI with a thumbnail query and the describe text.
                if (TextUtils.isEmpty(allNews.get(position).url)) {
                    intent.putExtra("key_url", String.format(getString(R.string.news_url), YDApplication.getInstance().getWebHost(), allNews.get(position).aid));
                    intent.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + allNews.get(position).showImg + "?imageMogr2/thumbnail/!100x100r");
                    intent.putExtra("describe", allNews.get(position).describe);
                    intent.putExtra("key_rul_type", 1);
                } else {
                    intent.putExtra("key_url", allNews.get(position).url);
                    intent.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + allNews.get(position).showImg + "?imageMogr2/thumbnail/!100x100r");
                    intent.putExtra("describe", allNews.get(position).describe);
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Requests one page of news. requestPage 0 resets the list, and any other value appends.
     */
    private void loadNews(final int requestPage) {
        Log.d("handler response", "jinlailea");
        // The bearer token is read from stored config on each call.
        createBtwVolley()
                .load("https://api.matchday.example/v1/news/get-team-news")
                .setHeader("Authorization", "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token"))
                .setParam("team_id", teamActivity.teamId)
                .setParam("page", requestPage)
                .method(Request.Method.POST)
                .setTimeout(10000).setRetrys(0)
                .setUIComponent(this).setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
            public void onResponse(Object response) {
                handleResponse((String) response);
            }

            public void onStart() {
                getMaterialUIUtils().showLoading();
            }


            // Ends the footer load after every outcome, so the list can ask again.
            public void onFinish() {
                getMaterialUIUtils().hideLoading();
                mGameLv.loadComplete();
            }


            public void handleResponse(String json) {
                pageNews = new ArrayList<TeamNewsEntity>();
                try {
                    JSONObject jo = new JSONObject(json);
                    JSONArray ja = jo.optJSONArray("data");
                    // A missing data array leaves pageNews empty, which the size check below
                    // treats as the last page.
                    if (ja != null) {
                        for (int i = 0; i < ja.length(); i++) {
                            String newsJson = ja.optString(i);
                            currentNews = GsonUtil.fromJson(newsJson, TeamNewsEntity.class);
                            pageNews.add(currentNews);
                        }
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                // Fewer than 5 entries marks the last page. Example: a page 0 reply with 3 entries
                // replaces the listener, so later scrolls only end the footer load.
                if (pageNews.size() < 5) {
                    setScrollListener(false);
                }

                // A page 0 reply replaces the adapter content, clears allNews for the addAll below
                // and sets page to 1 for the next load-more. An empty first page shows the no-data
                // message in the loading container.
                if (requestPage == 0) {
                    adapter.setNews(pageNews);
                    allNews.clear();
                    page = 1;
                    if (pageNews.isEmpty()) {
                        mVContainer.showMessage(getString(R.string.no_data), false);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                } else {
                    adapter.addNews(pageNews);
                }
                // Runs for every page, also after a parse failure, with whatever entries were
                // read.
                allNews.addAll(pageNews);

            }


            // Errors show in the loading container and end paging, because the replaced listener
            // no longer loads.
            public void onBtwError(BtwRespError error) {
                mVContainer.showError(error.errorMessage);
                setScrollListener(false);
            }


            public void onNetworkError(VolleyUtils.NetworkError error) {
                mVContainer.showError(error.message);
                setScrollListener(false);
            }
        }).excute();
    }

    /**
     * With true, page is incremented before the listener is installed, and onLoadMore sends the
     * current value and then increments it. Example: initList makes page 1, so the first load-more
     * requests page 1 and leaves page at 2. A page 0 reply sets page back to 1.
     */
    private void setScrollListener(boolean refresh) {
        if (refresh) {
            page++;
            mGameLv.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {

                @Override
                public void onScrollToRefresh() {
                    loadNews(page++);

                }
            });
        } else {
            // Fetches nothing. It only ends the footer load so the list does not stay waiting.
            mGameLv.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mGameLv.loadComplete();

                }
            });
        }

    }


}
