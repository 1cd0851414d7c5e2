/*
 * Lists news for the two teams of the game shown by GameInfoActivity, one page at a time, and
 * opens a tapped item in WebActivity. onViewCreated wires up the list through setupList and
 * requests page 0. Scrolling to the footer asks for later pages through the listener that
 * setupRefresh installs. Each reply is parsed item by item, replaces the list on page 0 or is
 * appended otherwise, and is also kept in allNews so clicks can find the item. A reply shorter
 * than five items swaps the footer listener for one that fetches nothing.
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
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.WebActivity;
import com.lorvotix.client.ui.adapter.TeamNewsListAdapter;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailNewsFragment extends MyBaseFragment {


    /**
     * This is the page the footer listener requests. setupRefresh(true) raises it by one, so after
     * setupList it is 1; a page 0 reply sets it back to 1.
     */
    public int pageIndex = 0;

    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    @InjectView(R.id.game_listview)
    ScrollToFooterLoadMoreListView mGameLv;
    @InjectView(R.id.no_data)
    TextView noData;

    /**
     * Holds the items from the latest reply only; each onResponse rebuilds it.
     */
    List<TeamNewsEntity> newsList;
    HashMap<String, List<TeamNewsEntity>> newsByDate;
    TeamNewsListAdapter adapter;
    GameInfoActivity gameInfoActivity;
    /**
     * Scratch reference for the item being parsed in onResponse.
     */
    TeamNewsEntity teamNews;


    private String dateText;
    private Calendar calendar;

    /**
     * Holds every item loaded since the last page 0 in arrival order; item clicks index into it by
     * list position.
     */
    List<TeamNewsEntity> allNews = new ArrayList<>();

    public static DetailNewsFragment newInstance() {
        return new DetailNewsFragment();
    }

    public DetailNewsFragment() {
        // Required empty public constructor

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_team_news, container, false);
        ButterKnife.inject(this, view);
        // The cast throws under any other host activity. loadNews reads the header, both team ids
        // and the user id through it.
        gameInfoActivity = (GameInfoActivity) getActivity();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupList must run first, because it creates the adapter that the page 0 reply fills.
        setupList();
        loadNews(0);
    }

    private void setupList() {
        // Retry always restarts from page 0, which clears allNews and resets pageIndex when the
        // reply arrives.
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNews(0);
            }
        });
        setupRefresh(true);

        adapter = new TeamNewsListAdapter(getActivity());
        mGameLv.setAdapter(adapter);
        mGameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), WebActivity.class);

                // Items without a thirdUrl open the app's own news page, built from the web host
                // and aid, with url type 1. Items with a thirdUrl open that link directly. Both
                // pass a thumbnail address made of the image base URL, showImg and a fixed 100x100
                // suffix.
                if (TextUtils.isEmpty(allNews.get(position).thirdUrl)) {
                    intent.putExtra("key_url", String.format(getString(R.string.news_url), YDApplication.getInstance().getWebHost(), allNews.get(position).aid));
                    intent.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + allNews.get(position).showImg + "?imageMogr2/thumbnail/!100x100r");
                    intent.putExtra("key_rul_type",1);
                } else {
                    intent.putExtra("key_url", allNews.get(position).thirdUrl);
                    intent.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + allNews.get(position).showImg + "?imageMogr2/thumbnail/!100x100r");

                }
                startActivity(intent);
            }
        });

    }


    /**
     * page is final so the callbacks can compare it to 0. The same method serves the first load,
     * retry and footer paging.
     */
    private void loadNews(final int page) {
        Log.d("handler response", "jinlailea");
        BtwVolley volley = createBtwVolley()
                .load("https://api.matchday.example/v1/news/get-news")
                .setHeader("Authorization", gameInfoActivity.authorization)
                .setParam("team1_id", gameInfoActivity.lordTeamId)
                .setParam("team2_id", gameInfoActivity.guestTeamId)
                .setParam("page", page)
                .method(Request.Method.POST)
                .setTimeout(10000)
                .setRetrys(0)
                .setTag(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<String>() {

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                        // Ends the footer's loading state once the request finishes, so the next
                        // footer scroll can fire again.
                        mGameLv.loadComplete();
                    }

                    @Override
                    public void onResponse(String response) {

                        // Only the JSONObject constructor here can throw. An unparseable body, or
                        // a data field that is missing or not an array, leaves newsList empty, and
                        // the code below then treats the reply as an empty page.
                        newsList = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(response);
                            JSONArray jsonArray = json.optJSONArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String news = jsonArray.optString(i);
                                    teamNews = GsonUtil.fromJson(news, TeamNewsEntity.class);
                                    newsList.add(teamNews);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A short page means there is nothing more to load
                        if (newsList.size() < 5) {
                            // Example: a reply of 3 items replaces the footer listener, so later
                            // scrolls only call loadComplete. A reply of 5 or more leaves the
                            // current listener in place.
                            setupRefresh(false);
                        }

                        // Page 0 replaces the adapter's rows and restarts allNews. An empty page 0
                        // shows the no-data message in the loading frame; otherwise the noData
                        // view is hidden.
                        if (page == 0) {

                            adapter.setNews(newsList);
                            allNews.clear();
                            pageIndex = 1;
                            if (newsList.isEmpty()) {
                                mFlLoading.showMessage(getString(R.string.no_data), false);
                            } else {
                                noData.setVisibility(View.GONE);

                            }
                        } else {
                            adapter.addNews(newsList);
                        }

                        // Runs after the clear on page 0, so allNews keeps the same order as the
                        // adapter rows and clicks index the right item.
                        allNews.addAll(newsList);

                        Log.d("GCCCCCCCC", "detailnews" + response.toString());
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError networkError) {
                        mFlLoading.showError(networkError.message);
                    }
                });
        // uid is sent only for a real user id; an empty id or "0" leaves it out.
        if (!TextUtils.isEmpty(gameInfoActivity.userId) && !gameInfoActivity.userId.equals("0")) {
            volley.setParam("uid", gameInfoActivity.userId);
        }
        // Params must be added before this call, which sends the request and passes the raw body
        // to onResponse as a String.
        volley.excute();
    }

    /**
     * With true, pageIndex is bumped and the installed listener requests pageIndex and then
     * advances it, so from 1 successive footer scrolls ask for pages 1, 2 and 3. With false, the
     * listener only ends the footer's loading state, which stops paging.
     */
    private void setupRefresh(boolean isOpenRefresh) {

        if (isOpenRefresh) {

            pageIndex = pageIndex + 1;

            mGameLv.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    loadNews(pageIndex++);
                }
            });
        } else {

            mGameLv.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
                @Override
                public void onScrollToRefresh() {
                    mGameLv.loadComplete();

                }

            });
        }

    }


}
