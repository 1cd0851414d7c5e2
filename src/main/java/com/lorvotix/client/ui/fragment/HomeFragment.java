/*
 * Shows the home screen: a rotating banner, two counters, the user's followed games and teams, and
 * a paged news list inside a scroll view. onCreateView injects the views and reads the user id and
 * token, and onViewCreated sets up the news adapter and loads news page 0. Each onResume restarts
 * paging and requests the follow info; its parsed response fills carouselList, competitionList,
 * teamList and the two counts, then bindView builds the banner, counters, click handlers and the
 * game and team rows. Tapping a row's follow icon sends a follow or unfollow request, and its
 * response updates that row's entity or removes it and rebuilds the rows. Reaching the bottom
 * loads the next news page while pages keep coming back with at least 15 items, and the banner
 * turns only between onResume and onPause.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.CarouselInfoEntity;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.model.TeamInfoEntity;
import com.lorvotix.client.model.TeamNewsEntity;
import com.lorvotix.client.ui.AttentionActivity;
import com.lorvotix.client.ui.FootballBSActivity;
import com.lorvotix.client.ui.FootballChampionActivity;
import com.lorvotix.client.ui.FootballCornerActivity;
import com.lorvotix.client.ui.FootballSPFActivity;
import com.lorvotix.client.ui.FootballerBestActivity;
import com.lorvotix.client.ui.GameInfoActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.MainActivity;
import com.lorvotix.client.ui.SurprisedActivity;
import com.lorvotix.client.ui.TeamIntroduceActivity;
import com.lorvotix.client.ui.TeamListActivity;
import com.lorvotix.client.ui.WebActivity;
import com.lorvotix.client.ui.adapter.TeamNewsListAdapter;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.convenientbanner.ConvenientBanner;
import com.lorvotix.client.widget.convenientbanner.holder.CBViewHolderCreator;
import com.lorvotix.client.widget.convenientbanner.holder.Holder;
import com.lorvotix.client.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner reports page changes here, and all three of those callbacks are empty. It reports
 * taps through onItemClick.
 */
public class HomeFragment extends MyBaseFragment implements ViewPager.OnPageChangeListener, OnItemClickListener {

    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    @InjectView(R.id.layout)
    LinearLayout layout;
    @InjectView(R.id.fl_loading)
    LoadingFrameLayout mFlLoading;
    //轮播广告
    @InjectView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @InjectView(R.id.contend_count)
    TextView contendCount;
    @InjectView(R.id.guessing_count)
    TextView guessingCount;

    @InjectView(R.id.contend_layout)
    RelativeLayout contendLayout;
    @InjectView(R.id.guessing_layout)
    RelativeLayout guessingLayout;
    @InjectView(R.id.no_competion)
    LinearLayout noCompetion;
    @InjectView(R.id.my_comptetion_list)
    LinearLayout myComptetionLayout;
    @InjectView(R.id.attention_competion)
    Button attentionCompetion;
    @InjectView(R.id.no_team)
    LinearLayout noTeam;
    @InjectView(R.id.my_team_list)
    LinearLayout myTeamLayout;
    @InjectView(R.id.attention_team)
    Button attentionTeam;


    @InjectView(R.id.compeption_new_list)
    LinearLayout compeptionNewLayout;
    /**
     * Besides the conditional use in the two load methods, requestAttention always sends it as the
     * uid parameter, whatever it holds.
     */
    private String uid;

    @InjectView(R.id.news_listview)
    MyListView mGameLv;
    /**
     * parseNews clears it once a page returns fewer than 15 items, and only onResume sets it
     * again. While it is false, reaching the bottom of the scroll view loads nothing.
     */
    boolean hasMore = true;
    /**
     * The team whose follow icon or row was tapped last. handleAttentionResult reads it when the
     * response arrives, to mark or remove that entity.
     */
    TeamInfoEntity selectedTeam;
    /**
     * currentTeam, currentNews and currentCarousel, like parsedGame below, only hold the entity a
     * parse loop handled last. The views read the lists.
     */
    TeamInfoEntity currentTeam;
    /**
     * The game whose follow icon or row was tapped last. The follow response marks it followed or
     * removes it from competitionList.
     */
    LeagueGameEntity currentGame;
    TeamNewsEntity currentNews;
    CarouselInfoEntity currentCarousel;
    private String authHeader;
    @InjectView(R.id.game_more)
    TextView gameMore;
    @InjectView(R.id.team_more)
    TextView teamMore;
    boolean isTeamAttention, isGameAttention;
    /**
     * Counter texts from the follow-info response. They stay null until a response holds those
     * keys, and bindView writes them into contendCount and guessingCount.
     */
    String proceedCount, gameCount;
    MainActivity mainActivity;

    /**
     * Replaced by new lists on every follow-info response, and null before the first one.
     * refreshGameList and refreshTeamList iterate them, and an unfollow removes from them.
     */
    List<LeagueGameEntity> competitionList;
    List<TeamInfoEntity> teamList;
    @InjectView(R.id.load)
    RelativeLayout loadLayout;

    private int pendingCount;

    private int pendingIndex;
    private List<String> bannerList;
    /**
     * The banner is given this list, and onItemClick indexes it by banner position, so the two
     * stay aligned only while bindView has run with the current list.
     */
    List<CarouselInfoEntity> carouselList;
    LeagueGameEntity parsedGame;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_home, container, false);
        // Fills every @InjectView field from v by id. onViewCreated and onResume touch those views
        // after this returns.
        ButterKnife.inject(this, v);
        // The cast throws ClassCastException unless the fragment is hosted by MainActivity. The
        // tab buttons in bindView rely on it.
        mainActivity = (MainActivity) getActivity();
        // The uid is read here and again in onResume. Both load methods send it only when it is
        // non-empty and not "0", so "0" counts as no user.
        uid = MyConfig.getString(getActivity(), "userinfo", "uid");
        // The token is read here and again in onResume, prefixed with "Bearer ".
        authHeader = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before loadNews(0) returns, because parseNews calls setNews or
        // addNews on it.
        initGameList();
        loadNews(0);
    }


    /**
     * The loading frame's retry button repeats the follow-info request and not the news request,
     * because only loadFollowInfo shows errors in that frame.
     */
    void initGameList() {
        mFlLoading.setRetryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFollowInfo();
            }
        });
        newsAdapter = new TeamNewsListAdapter(getActivity());
        mGameLv.setAdapter(newsAdapter);
        // Keeps the list inside the scroll view from taking focus.
        mGameLv.setFocusable(false);
        mGameLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(getActivity(), WebActivity.class);
                // A row without its own url opens a page built from the news_url format with the
                // web host and the article's aid, marked with key_rul_type 1. A row with a url
                // opens it directly and also passes its title.
                if (TextUtils.isEmpty(allNews.get(position).url))
                    intent.putExtra("key_url", String.format(getString(R.string.news_url), YDApplication.getInstance().getWebHost(), allNews.get(position).aid));
                else
                    intent.putExtra("key_url", allNews.get(position).url);
                // The image is requested as a 100x100 thumbnail, through the query appended to the
                // image base URL plus showImg.
                intent.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + allNews.get(position).showImg + "?imageMogr2/thumbnail/!100x100r");
                if (!TextUtils.isEmpty(allNews.get(position).url))
                    intent.putExtra("key_title", allNews.get(position).title);
                intent.putExtra("describe", allNews.get(position).describe);
                if (TextUtils.isEmpty(allNews.get(position).url))
                    intent.putExtra("key_rul_type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs after every follow-info response. Each call registers the listeners again and rebuilds
     * the banner pages and both row lists from the lists parsed that time.
     */
    void bindView() {
        scrollView.setScrollBottomListener(new MyScrollView.ScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // currentPage is raised before the call, so the first bottom after a reset asks
                // for page 1. The footer stays visible until loadNews's onFinish hides it.
                if (hasMore) {
                    currentPage++;
                    loadLayout.setVisibility(View.VISIBLE);
                    loadNews(currentPage);
                }
                //底部是刷新的布局
            }
        });

        bannerList = Arrays.asList(bannerUrls);

        // Each banner page gets a LocalImageHolderView, which loads the carouselList entry for its
        // position.
        convenientBanner.setPages(new CBViewHolderCreator() {


            @Override

            public LocalImageHolderView createHolder() {

                return new LocalImageHolderView();

            }

        }, carouselList)

                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})

                        //设置指示器的方向

                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

                        //监听翻页事件

                .setOnPageChangeListener(this)

                .setOnItemClickListener(this);
        // Looping is turned off with 0 or 1 carousel entries. For example, a single entry shows
        // one page that does not wrap.
        if (carouselList.size() < 2) {
            convenientBanner.setCanLoop(false);

        }
        contendCount.setText(proceedCount);
        guessingCount.setText(gameCount);
        // The counter cards switch MainActivity's tabs: guessing selects tab 2 and contend selects
        // tab 1, both passing false. The follow-competition button selects tab 1 passing true.
        guessingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.selectTab(2, false);
            }
        });
        contendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.selectTab(1, false);
            }
        });
        attentionCompetion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.selectTab(1, true);
            }
        });
        attentionTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking teams needs a login. Without one, the button opens the login screen
                // instead of the team list.
                if (LoginControl.getInstance(getActivity()).isLogin()) {
                    Intent intent = new Intent(getActivity(), TeamListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginAndRegistActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Both "more" links open the same AttentionActivity.
        gameMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AttentionActivity.class);
                startActivity(i);
            }
        });
        teamMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AttentionActivity.class);
                startActivity(i);
            }
        });

        // The rows are built only here, after parsing, because both methods iterate
        // competitionList and teamList, which are null until the first response.
        refreshGameList();

        refreshTeamList();
    }

    @Override

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override

    public void onPageSelected(int position) {

    }


    @Override

    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 轮播广告条
     */

    public class LocalImageHolderView implements Holder<CarouselInfoEntity> {

        /**
         * createView sets this and UpdateUI reads it, so each holder fills the one ImageView it
         * created.
         */
        private ImageView imageView;

        @Override

        public View createView(Context context) {

            imageView = new ImageView(context);

            // 设置Imageview的属性

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;

        }


        @Override

        public void UpdateUI(Context context, int position, CarouselInfoEntity data) {


            // The URL joins a base read from stored user info on each update with the entry's
            // imageUrl. The default icon shows while loading and on failure.
            Picasso.with(getActivity())

                    .load(MyConfig.getString(getActivity(), "userinfo", "qiniuurl")+data.imageUrl)

                    .fit().centerCrop()

                    .placeholder(R.drawable.default_round_icon)

                    .error(R.drawable.default_round_icon)

                    .into(imageView);

        }

    }


    private String[] bannerUrls = new String[]{
            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"
    };

    private ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    private ArrayList<String> pendingUrls = new ArrayList<String>();

    /**
     * Every news entry loaded since the last page 0, in list order. The click handler reads it by
     * position, so it must match the adapter's rows.
     */
    List<TeamNewsEntity> allNews = new ArrayList<>();


    /**
     * The last page requested by scrolling. onResume sets it back to 0.
     */
    public int currentPage = 0;

    /**
     * Created in initGameList. parseNews replaces its rows on page 0 and appends to them on later
     * pages.
     */
    TeamNewsListAdapter newsAdapter;

    /**
     * The page parsed last, replaced by a new list on each news response.
     */
    List<TeamNewsEntity> newsPage;

    @Override
    public void onResume() {
        super.onResume();
        // Paging restarts here on every resume. After that, the next scroll-to-bottom asks for
        // page 1, because the listener increments currentPage before loading. A list paged past
        // page 0 is loaded again from page 0, which replaces allNews and the adapter's rows, so
        // the pages asked for next are not added twice.
        hasMore = true;
        if (currentPage > 0) {
            loadNews(0);
        }
        currentPage = 0;
        uid = MyConfig.getString(getActivity(), "userinfo", "uid");
        authHeader = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
        // The follow info is fetched again on every resume, with the uid and token just read, so a
        // change of login is reflected in the rows.
        loadFollowInfo();
        // Automatic turning starts with 5000 as its interval. onPause stops it, so the banner
        // turns only while the fragment is resumed.
        convenientBanner.startTurning(5000);

    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * POSTs to the follow-info endpoint with a timeout of 10000 and no retries. It shows the
     * loading frame on start and its error view on failure, and parses a response into the lists
     * before binding them.
     */
    void loadFollowInfo() {
        BtwVolley volley = createBtwVolley()
                .load("https://api.app.example/v1/home/user-follow-info")
                .setHeader("Authorization", authHeader)
                .method(Request.Method.POST)

                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        parseFollowInfo((String) response);
                    }

                    @Override
                    public void onStart() {
                        mFlLoading.showLoading();
                    }

                    @Override
                    public void onFinish() {

                    }

                    public void parseFollowInfo(String response) {
                        // The content is shown before parsing, so a body that fails to parse still
                        // takes the frame out of its loading state.
                        mFlLoading.showContent(false);

                        // New lists on each response drop the rows of the previous load rather
                        // than adding to them.
                        carouselList = new ArrayList<>();
                        competitionList = new ArrayList<>();
                        teamList = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Without a data object no key is read: the three lists stay empty,
                            // the counts keep their last values, and bindView then shows the empty
                            // placeholders.
                            object = object.optJSONObject("data");

                            if (object != null) {
                                Iterator<String> keys = object.keys();
                                // Keys are matched by name in any order, and any key not listed
                                // here is skipped.
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    if (key.equals("carouselInfo")) {
                                        JSONArray carousel = object.optJSONArray(key);
                                        if (carousel != null) {
                                            for (int i = 0; i < carousel.length(); i++) {

                                                // Each array element is taken back out as a JSON
                                                // string and turned into the entity by
                                                // GsonUtil.fromJson.
                                                String json = carousel.optString(i);
                                                currentCarousel = GsonUtil.fromJson(json, CarouselInfoEntity.class);
                                                carouselList.add(currentCarousel);
                                            }
                                        }

                                    } else if (key.equals("scheduleInfo")) {
                                        JSONArray schedules = object.optJSONArray(key);
                                        if (schedules != null) {
                                            for (int i = 0; i < schedules.length(); i++) {

                                                String json = schedules.optString(i);
                                                parsedGame = GsonUtil.fromJson(json, LeagueGameEntity.class);
                                                competitionList.add(parsedGame);
                                            }
                                        }
                                    } else if (key.equals("teamInfo")) {
                                        JSONArray teams = object.optJSONArray(key);
                                        if (teams != null) {
                                            for (int i = 0; i < teams.length(); i++) {

                                                String json = teams.optString(i);
                                                currentTeam = GsonUtil.fromJson(json, TeamInfoEntity.class);
                                                teamList.add(currentTeam);
                                            }
                                        }
                                    } else if (key.equals("proceedScheduleCount")) {
                                        proceedCount = object.optString(key);
                                    } else if (key.equals("gameCount")) {
                                        gameCount = object.optString(key);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A parse error is only logged. Entries parsed before it stay in the
                            // lists, and bindView still runs below.
                            e.printStackTrace();
                        }
                        bindView();
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // The server's message replaces the content. The frame's retry button then
                        // calls loadFollowInfo again.
                        mFlLoading.showError(error.errorMessage);
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        mFlLoading.showError(getString(R.string.network_error));
                    }
                });
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            volley.setParam("uid", uid);
        }
        volley.excute();
    }

    /**
     * The parameter shadows the currentPage field, so parseNews below compares against the page
     * this request asked for, not the field's later value. A response arriving after a newer
     * request therefore still applies its own page rule.
     */
    void loadNews(int currentPage) {
        Log.d("GCCCCCCCCChah", "kulea" + currentPage);
        BtwVolley volley = createBtwVolley()
                .load("https://api.app.example/v1/home/get-index-news")
                .setHeader("Authorization", authHeader)
                .setParam("page", currentPage)
                .method(Request.Method.POST)

                .setTimeout(10000)
                .setRetrys(0)
                .setUIComponent(this)
                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        parseNews((String) response);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // Hides the footer that the scroll-bottom listener showed, and ends the
                        // scroll view's load state.
                        loadLayout.setVisibility(View.INVISIBLE);
                        scrollView.onLoadComplete();
                    }

                    public void parseNews(String response) {
                        Log.d("GCCCCC??", response);
                        // A new list per response means a body that is not JSON, or has no data
                        // array, yields an empty page. On page 0 that clears allNews and the
                        // adapter, and because 0 < 15 it also stops paging.
                        newsPage = new ArrayList<>();
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray newsArray = object.optJSONArray("data");
                            if (newsArray != null) {
                                for (int i = 0; i < newsArray.length(); i++) {
                                    String json = newsArray.optString(i);
                                    currentNews = GsonUtil.fromJson(json, TeamNewsEntity.class);
                                    newsPage.add(currentNews);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Page 0 starts allNews afresh and later pages are appended. The news
                        // click handler indexes allNews by list position.
                        if (currentPage == 0) {
                            allNews.clear();
                        }
                        allNews.addAll(newsPage);
                        mGameLv.setVisibility(View.VISIBLE);
                        // A full page is 15 items. If page 3 returns 15, hasMore stays true and
                        // the next bottom asks for page 4; if it returns 9, paging ends until
                        // onResume sets hasMore again.
                        if (newsPage.size() < 15) {
                            hasMore = false;
                        }
                        if (currentPage == 0) {
                            newsAdapter.setNews(newsPage);
                        } else {
                            newsAdapter.addNews(newsPage);
                        }
                    }

                    // News errors leave the list and hasMore as they were. currentPage has already
                    // advanced, so the next bottom asks for the page after the failed one.
                    @Override
                    public void onBtwError(BtwRespError error) {
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                    }
                });
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            volley.setParam("uid", uid);
        }
        volley.excute();


    }


    /**
     * Rebuilds the followed-game rows from competitionList. An empty list shows noCompetion
     * instead, and each entry adds a row followed by a divider. The more link shows only at
     * exactly 5 entries: 5 games give 10 children and a visible link, while 4 give 8 children and
     * no link.
     */
    void refreshGameList() {

        // Clearing first stops repeated calls, after each response or unfollow, from stacking
        // rows.
        myComptetionLayout.removeAllViews();
        if (competitionList.isEmpty()) {
            myComptetionLayout.setVisibility(View.GONE);
            noCompetion.setVisibility(View.VISIBLE);
        } else {
            myComptetionLayout.setVisibility(View.VISIBLE);
            noCompetion.setVisibility(View.GONE);
        }
        for (LeagueGameEntity item : competitionList) {
            myComptetionLayout.addView(createGameItem(item, gameClickListener));
            addGameDivider();
        }
        if (competitionList.size() == 5) {
            gameMore.setVisibility(View.VISIBLE);
        } else {
            gameMore.setVisibility(View.GONE);
        }
    }

    /**
     * A full-width line of the one_px dimension in app_tiny_gray, appended after every game row
     * including the last.
     */
    private void addGameDivider() {
        View v = new View(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.one_px));
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);
        v.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        myComptetionLayout.addView(v);
    }

    View createGameItem(LeagueGameEntity item, View.OnClickListener listener) {
        return createGameItem(item, listener, null);
    }

    /**
     * Inflates one game row and fills it from item. Tapping the row calls listener with item as
     * the row's tag, and tapping the follow area calls requestAttention with follow type 2.
     */
    View createGameItem(final LeagueGameEntity item, View.OnClickListener listener, Drawable divider) {
        View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_league_game_list, null);
        LinearLayout rl_global = (LinearLayout) itemView.findViewById(R.id.rl_global);
        TextView tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        TextView tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        TextView tv_wheel = (TextView) itemView.findViewById(R.id.tv_wheel);
        TextView tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        TextView tv_loard_name = (TextView) itemView.findViewById(R.id.tv_loard_name);
        TextView tv_uest_name = (TextView) itemView.findViewById(R.id.tv_uest_name);
        ImageView iv_loard = (ImageView) itemView.findViewById(R.id.iv_loard);
        ImageView iv_guest = (ImageView) itemView.findViewById(R.id.iv_guest);
        final ImageView iv_remind = (ImageView) itemView.findViewById(R.id.iv_remind);
        RelativeLayout remind_layout = (RelativeLayout) itemView.findViewById(R.id.remind_layout);
        // startDate keeps the characters from index 5 on, and startTime keeps its first five
        // characters. Shorter strings throw StringIndexOutOfBoundsException.
        tv_date.setText(item.startDate.substring(5));
        tv_time.setText(item.startTime.substring(0, 5));
        // Status 1 shows a fixed text and hides the label. Statuses 2, 3 and 4 show score1 and
        // score2 through the score format, each with its own label. Any other status leaves the
        // row's inflated texts.
        switch (item.status) {
            case 1:
                tv_score.setText("未开赛");
                tv_status.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_score.setText(String.format(getString(R.string.score), item.score1, item.score2));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("直播中");
                break;
            case 3:
                tv_score.setText(String.format(getString(R.string.score), item.score1, item.score2));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("已结束");
                break;
            case 4:
                tv_score.setText(String.format(getString(R.string.score), item.score1, item.score2));
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText("集锦");
                break;
        }
        // League games show name and round. Other games show name, group and round when a group is
        // set; otherwise they use round3, with "1/2" mapped to a fixed text, "0" to an empty
        // string, and any other round shown as it is.
        if (item.tournamentType == Constants.TOURNAMENT_TYPE_LEAGUE)
            tv_wheel.setText(String.format(getString(R.string.round), item.tournamentName, item.round));
        else {
            if (TextUtils.isEmpty(item.group)) {
                if (item.round.equals("1/2"))
                    tv_wheel.setText(String.format(getString(R.string.round3), item.tournamentName, "半"));
                else {
                    if (item.round.equals("0")) {
                        tv_wheel.setText(String.format(getString(R.string.round3), item.tournamentName, ""));
                    } else
                        tv_wheel.setText(String.format(getString(R.string.round3), item.tournamentName, item.round));
                }
            } else
                tv_wheel.setText(String.format(getString(R.string.round2), item.tournamentName, item.group, item.round));
        }

        tv_loard_name.setText(item.team1Name);
        tv_uest_name.setText(item.team2Name);
        // Logos load only when their path is set, resized to 32 dp square. An empty path leaves
        // the image from the layout.
        if (!TextUtils.isEmpty(item.logo1)) {
            Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + item.logo1).resize(DensityUtil.dip2px(getActivity(), 32), DensityUtil.dip2px(getActivity(), 32)).centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                    .into(iv_loard);
        }

        if (!TextUtils.isEmpty(item.logo2)) {
            Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + item.logo2).resize(DensityUtil.dip2px(getActivity(), 32), DensityUtil.dip2px(getActivity(), 32)).centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                    .into(iv_guest);
        }
        if (item.isFollow == Constants.FOLLOWED) {
            iv_remind.setImageResource(R.drawable.attention_game);
            isGameAttention = true;
        } else {
            iv_remind.setImageResource(R.drawable.unattention_game);
            isGameAttention = false;
        }
        remind_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentGame decides which row the unfollow response removes. The row's own
                // follow state decides the action; a follow that succeeds sets it.
                currentGame = item;
                isGameAttention = item.isFollow == Constants.FOLLOWED;
                if (isGameAttention) {
                    iv_remind.setImageResource(R.drawable.unattention_game);
                    requestAttention(item.footballId, 2, 2);
                } else {
                    iv_remind.setImageResource(R.drawable.attention_game);
                    requestAttention(item.footballId, 1, 2);
                }
            }
        });

        // The tag carries item, so the shared gameClickListener knows which game was tapped.
        rl_global.setTag(item);
        rl_global.setOnClickListener(listener);
        return itemView;
    }

    /**
     * Uses the same scheme as refreshGameList, applied to teamList: noTeam shows for an empty
     * list, and the more link shows only at exactly 3 entries.
     */
    void refreshTeamList() {
        myTeamLayout.removeAllViews();
        if (teamList.isEmpty()) {
            myTeamLayout.setVisibility(View.GONE);
            noTeam.setVisibility(View.VISIBLE);
        } else {
            myTeamLayout.setVisibility(View.VISIBLE);
            noTeam.setVisibility(View.GONE);
        }
        for (TeamInfoEntity item : teamList) {
            myTeamLayout.addView(createTeamItem(item, teamClickListener));
            addTeamDivider();
        }
        if (teamList.size() == 3) {
            teamMore.setVisibility(View.VISIBLE);
        } else {
            teamMore.setVisibility(View.GONE);
        }
    }

    private void addTeamDivider() {
        View v = new View(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.one_px));
        lp.setMargins(0, 0, 0, 0);
        v.setLayoutParams(lp);
        v.setBackgroundColor(getResources().getColor(R.color.app_tiny_gray));
        myTeamLayout.addView(v);
    }

    View createTeamItem(TeamInfoEntity item, View.OnClickListener listener) {
        return createTeamItem(item, listener, null);

    }

    /**
     * Inflates one team row. The row click goes to listener with item as the tag, and the follow
     * icon itself, not a wrapping layout as for games, takes the follow tap.
     */
    View createTeamItem(final TeamInfoEntity item, View.OnClickListener listener, Drawable divider) {
        View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_team_list, null);
        RelativeLayout rl_team = (RelativeLayout) itemView.findViewById(R.id.rl_team);
        TextView team_name = (TextView) itemView.findViewById(R.id.team_name);
        TextView league = (TextView) itemView.findViewById(R.id.league);
        ImageView team_logo = (ImageView) itemView.findViewById(R.id.img_logo);
        final ImageView iv_remind = (ImageView) itemView.findViewById(R.id.iv_remind);

        team_name.setText(item.name);

        league.setText(item.tournamentName);
        // The logo is resized to 36 dp square and loads only when logoUrl is set.
        if (!TextUtils.isEmpty(item.logoUrl)) {
            Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + item.logoUrl).resize(DensityUtil.dip2px(getActivity(), 36), DensityUtil.dip2px(getActivity(), 36)).centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                    .into(team_logo);
        }
        if (item.isFollow == Constants.FOLLOWED) {
            isTeamAttention = true;
            iv_remind.setImageResource(R.drawable.attention_team);
        } else {
            iv_remind.setImageResource(R.drawable.unattention_team);
            isTeamAttention = false;
        }
        // Type 1 marks a team. selectedTeam decides which row the unfollow response removes. The
        // row's own follow state decides the action; a follow that succeeds sets it.
        iv_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTeam = item;
                isTeamAttention = item.isFollow == Constants.FOLLOWED;
                if (isTeamAttention) {
                    iv_remind.setImageResource(R.drawable.unattention_team);
                    requestAttention(item.teamId, 2, 1);
                } else {
                    iv_remind.setImageResource(R.drawable.attention_team);
                    requestAttention(item.teamId, 1, 1);
                }
            }
        });
        rl_team.setTag(item);
        rl_team.setOnClickListener(listener);
        return itemView;
    }

    /**
     * Sends one follow change. status 1 follows and 2 unfollows; followType is 1 for a team and 2
     * for a game, as the row handlers pass it; referId is that team's or game's id. The shared
     * loading dialog shows from start to finish of the request.
     */
    public void requestAttention(int referId, final int status, final int followType) {
        createBtwVolley()
                .load("https://api.app.example/v1/follow/click-atten")
                .method(Request.Method.POST)
                .setHeader("Authorization", authHeader)
                .setParam("type", followType)
                .setParam("follow_id", referId)
                .setParam("status", status)
                .setParam("uid", uid)
                .setUIComponent(this)
                .setRetrys(0)
                .setTimeout(10000)

                .setResponseHandler(new BtwVolley.ResponseHandler<Object>() {

                    @Override
                    public void onStart() {
                        getMaterialUIUtils().showLoading();
                    }

                    @Override
                    public void onResponse(Object resp) {
                        handleAttentionResult((String) resp);
                    }

                    @Override
                    public void onFinish() {
                        getMaterialUIUtils().hideLoading();
                    }

                    // The response body is not read: any response counts as success. Following
                    // shows a toast and marks the current item followed. Unfollowing also removes
                    // the current item and rebuilds its list.
                    public void handleAttentionResult(String result) {
                        switch (status) {
                            case 1:
                                Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_SHORT).show();
                                if (followType == 2) {
                                    currentGame.isFollow = Constants.FOLLOWED;
                                } else {
                                    selectedTeam.isFollow = Constants.FOLLOWED;
                                }
                                break;
                            case 2:
                                Toast.makeText(getActivity(), R.string.follow_cancel, Toast.LENGTH_SHORT).show();
                                if (followType == 2) {
                                    // Removal waits for the answer and reads currentGame at that
                                    // point, so it removes whichever game was tapped last.
                                    competitionList.remove(currentGame);
                                    refreshGameList();
                                } else {
                                    teamList.remove(selectedTeam);
                                    refreshTeamList();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onBtwError(BtwRespError error) {
                        // The entity's follow flag is left unchanged on failure, so the next tap
                        // on that row sends the same action again.
                        Toast.makeText(getActivity(), error.errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetworkError(VolleyUtils.NetworkError error) {
                        Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                }).excute();
    }

    /**
     * Takes the game from the tapped row's tag, makes it currentGame, and passes the whole entity
     * to GameInfoActivity under league_game_entity.
     */
    View.OnClickListener gameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            currentGame = (LeagueGameEntity) v.getTag();
            Intent intent = new Intent(getActivity(), GameInfoActivity.class);
            intent.putExtra("league_game_entity", currentGame);
            startActivity(intent);
        }
    };

    /**
     * Takes the team from the tapped row's tag, makes it selectedTeam, and opens its introduction
     * with the team's id and name.
     */
    View.OnClickListener teamClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectedTeam = (TeamInfoEntity) v.getTag();
            Intent intent = new Intent(getActivity(), TeamIntroduceActivity.class);
            intent.putExtra("team_id", selectedTeam.teamId);
            intent.putExtra("team_name", selectedTeam.name);
            startActivity(intent);
        }
    };


    /**
     * position indexes carouselList. Type 1 opens game info for skipId. Type 2 opens the web
     * screen with the entry's share, login and phone flags. Type 3 hands skipId to
     * openSpecialActivity. Any other type does nothing.
     */
    @Override
    public void onItemClick(int position) {
        switch (carouselList.get(position).type) {
            case 1:
                Intent i = new Intent(getActivity(), GameInfoActivity.class);
                i.putExtra("key_football_id", carouselList.get(position).skipId);
                startActivity(i);
                break;
            case 2:

                Intent intent = new Intent(getActivity(), SurprisedActivity.class);
                intent.putExtra("key_url", carouselList.get(position).url);
                intent.putExtra("key_image_uri", YDApplication.getInstance().getImageBaseUrl() + carouselList.get(position).imageUrl + "?imageMogr2/thumbnail/!100x100r");
                intent.putExtra("key_is_share", carouselList.get(position).isShare);
                intent.putExtra("key_is_login", carouselList.get(position).userLogin);
                intent.putExtra("key_is_phone", carouselList.get(position).iphotoNum);
                intent.putExtra("key_new_id", carouselList.get(position).carouselId);
                intent.putExtra("describe", carouselList.get(position).describe);

                startActivity(intent);
                break;
            case 3:
                openSpecialActivity(carouselList.get(position).skipId);
                break;
        }
    }


    /**
     * Ids 1 to 5 each open a different football screen and pass the same id on as key_gameid; any
     * other id opens nothing. For example, a carousel entry of type 3 with skipId 4 opens
     * FootballChampionActivity with key_gameid 4.
     */
    void openSpecialActivity(int id) {
        switch (id) {
            case 1:
                Intent intent1 = new Intent(getActivity(), FootballSPFActivity.class);
                intent1.putExtra("key_gameid", id);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(getActivity(), FootballBSActivity.class);
                intent2.putExtra("key_gameid", id);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getActivity(), FootballCornerActivity.class);
                intent3.putExtra("key_gameid", id);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(getActivity(), FootballChampionActivity.class);
                intent4.putExtra("key_gameid", id);
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(getActivity(), FootballerBestActivity.class);
                intent5.putExtra("key_gameid", id);
                startActivity(intent5);
                break;
        }
    }
}
