/*
 * Shows one match: a header with both teams, a score, countdown or live area that depends on the
 * match status, a follow toggle, and five tabbed fragments below. onCreate takes the match either
 * from the launching intent or, when that is absent, from a GET request keyed by the football_id
 * extra. In both paths bindGameData fills the header and builds the pager once gameEntity is set.
 * Follow changes and live-source lookups go through BtwVolley requests whose handlers update the
 * icon or fill a chooser dialog, and playVideo drives the VideoView overlay. The authorization and
 * userId fields feed every request and are refreshed in onResume.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.TabPageIndicator;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils.NetworkError;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.model.VideoEntity;
import com.lorvotix.client.ui.fragment.DetailAnalyzeFragment;
import com.lorvotix.client.ui.fragment.DetailCompetitionFragment;
import com.lorvotix.client.ui.fragment.DetailNewsFragment;
import com.lorvotix.client.ui.fragment.DetailOddsFragment;
import com.lorvotix.client.ui.fragment.DetailResultFragment;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.GsonUtil;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.NetUtil;
import com.lorvotix.client.utils.TimeUtil;
import com.lorvotix.client.utils.UIUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 比赛详情
 */
public class GameInfoActivity extends MyBaseActivity implements OnBufferingUpdateListener, OnInfoListener{
	@InjectView(R.id.iv_loard)  ImageView ivLoard;
	@InjectView(R.id.attention)  ImageView attention;
	@InjectView(R.id.right_layout)  LinearLayout rightLayout;
	@InjectView(R.id.iv_guest)  ImageView ivGuest;
	@InjectView(R.id.tv_loard_name)  TextView tvLoardName;
	@InjectView(R.id.countdown)  CountdownView countdown;
	@InjectView(R.id.tv_score)  TextView tvScore;
	@InjectView(R.id.live_text)  TextView liveText;//直播
	@InjectView(R.id.score_ll)  LinearLayout scoreLayout; //比分的容器
	@InjectView(R.id.live_ll)  LinearLayout bfLayout;//直播的容器
	@InjectView(R.id.live_image)  ImageView bfImage;//直播箭头
	@InjectView(R.id.lord_score)  TextView lordScore;
	@InjectView(R.id.guest_score)  TextView guestScore;
	@InjectView(R.id.live_layout)  RelativeLayout liveLayout;
	@InjectView(R.id.tv_uest_name)  TextView tvUestName;
	@InjectView(R.id.indicator)  TabPageIndicator indicator;
	@InjectView(R.id.pager)  ViewPager pager;
	@InjectView(R.id.nav_back)  LinearLayout backBtn;
	/**
	 * The order fixes the tab positions: index i labels the fragment that getItem returns for
	 * position i, and getCount returns this array's length, 5.
	 */
	private static final String[] tabTitles = {"资讯", "赛况", "赛事", "竞彩","分析"};
	/**
	 * Built by formatting the R.string.token template with the stored access token. It is sent as
	 * the Authorization header by all three requests in this class.
	 */
	public String authorization;
	public String userId;//用户id
	/**
	 * Copied from team1Id and team2Id on both load paths, whenever a non-null match is bound.
	 */
	public int lordTeamId;
	public int guestTeamId;
	/**
	 * Comes from the key_football_id extra and is 0 when that extra is missing. It is read only as
	 * the football_id parameter of loadGameInfo.
	 */
	int footballId; //比赛id
	/**
	 * Either taken from the intent or replaced by loadGameInfo's parsed response. Once it is set,
	 * it supplies the header data, the follow_id of toggleAttention and the football_id of
	 * loadVideoWay.
	 */
	public LeagueGameEntity gameEntity;
	/**
	 * Each fragment field is filled lazily by TabPageIndicatorAdapter.getItem. Keeping them here
	 * lets the playVideo handlers reach resultFragment directly.
	 */
	DetailAnalyzeFragment analyzeFragment;
	DetailNewsFragment newsFragment;
	DetailCompetitionFragment competitionFragment;
	DetailResultFragment resultFragment;
	DetailOddsFragment oddsFragment;
	@InjectView(R.id.probar) ProgressBar pb;
	private Uri videoUri;
	@InjectView(R.id.video_layout)RelativeLayout videoLayout;
	@InjectView(R.id.buffer) VideoView mVideoView;
	@InjectView(R.id.ib_size)  ImageButton ibSize;//放缩视频图片
	@InjectView(R.id.video_close)  LinearLayout videoClose;
	@InjectView(R.id.media_controller)MediaController mediaController;
	/**
	 * playVideo overwrites this with its url argument before reading it.
	 */
	private String videoUrl = "http://cctv5.vtime.cntv.cloudcdn.net:8500/cache/212_/seg0/index.m3u8";
	/**
	 * Mirrors the follow state shown by the attention icon. It is set from isFollow when binding
	 * and flipped by each toggle response. The click handler sends status 2 when it is true and
	 * status 1 when it is false.
	 */
	boolean attended; //是否已经关注

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Vitamio.isInitialized(getApplicationContext());
		setContentView(R.layout.activity_game_info);
		// Must come after setContentView, because the generated injector looks up each required id
		// in the layout that call inflated.
		ButterKnife.inject(this);
		// Lets the window content extend under a translucent status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// The id, token and uid are all read before the branch below, because loadGameInfo sends
		// all three.
		footballId = getIntent().getIntExtra("key_football_id", 0);
		authorization = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
		userId = MyConfig.getString(this, "userinfo","uid");
		// A match passed by the caller skips the network fetch. Otherwise bindGameData runs later,
		// from loadGameInfo's response handler.
		gameEntity = (LeagueGameEntity) getIntent().getSerializableExtra("league_game_entity");
		if(gameEntity != null) {
			lordTeamId = gameEntity.team1Id;
			guestTeamId = gameEntity.team2Id;
			bindGameData();
		} else {
			loadGameInfo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so a user who just logged in from the follow button sends the
		// new uid and token on the next toggle.
		authorization = String.format(getString(R.string.token), MyConfig.getString(this, "accresstoken", "access_token"));
		userId = MyConfig.getString(this, "userinfo","uid");
	}

	/**
	 * Fills the header from gameEntity, then creates the adapter and wires the pager and
	 * indicator. It runs after gameEntity is set, either directly from onCreate or from
	 * parseResponse. The status check near the end reads gameEntity outside the null guard.
	 */
	void bindGameData() {
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 设置顶部布局的数据
		if(gameEntity != null) {
			if(!TextUtils.isEmpty(gameEntity.logo1)) {
				Picasso.with(this)
						.load(YDApplication.getInstance().getImageBaseUrl() + gameEntity.logo1)
						.resize(DensityUtil.dip2px(this,60.0f), DensityUtil.dip2px(this,60.0f))
						.centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
						.into(ivLoard);
			}
			if(!TextUtils.isEmpty(gameEntity.logo2)) {
				Picasso.with(this)
						.load(YDApplication.getInstance().getImageBaseUrl() + gameEntity.logo2)
						.resize(DensityUtil.dip2px(this,60.0f), DensityUtil.dip2px(this,60.0f))
						.centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
						.into(ivGuest);
			}
			tvLoardName.setText(gameEntity.team1Name);
			tvUestName.setText(gameEntity.team2Name);
			// Status picks which header widget becomes visible. 1 shows a countdown when TimeUtil
			// allows one, otherwise a not-started label. 2 shows the live entry when videoType is
			// 1, otherwise the score. 3 and 4 show the score. Any other value changes no
			// visibility.
			switch (gameEntity.status) {
			case 1: // 未开赛
				// The date and time are joined with one space, and the same joined string is
				// passed to both TimeUtil calls.
				if(TimeUtil.canCountdown(gameEntity.startDate + " " + gameEntity.startTime)) {
					// 显示倒计时控件
					countdown.setVisibility(View.VISIBLE);
					countdown.start(TimeUtil.getCountdownMillis(gameEntity.startDate + " " + gameEntity.startTime));
				} else {
					tvScore.setVisibility(View.VISIBLE);
					tvScore.setText("未开赛");
				}
				break;
			case 2:
				if(gameEntity.videoType == 1) { // 视频直播
					bfLayout.setVisibility(View.VISIBLE);
					// The list of live sources is requested only when the arrow is tapped, not
					// while binding.
					bfImage.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							loadVideoWay();
						}
					});
				} else {
					scoreLayout.setVisibility(View.VISIBLE);
					lordScore.setText(String.valueOf(gameEntity.score1)); //主队比分
					guestScore.setText(String.valueOf(gameEntity.score2)); //客队比分
				}
				break;
			case 3:
				scoreLayout.setVisibility(View.VISIBLE);
				lordScore.setText(String.valueOf(gameEntity.score1)); //主队比分
				guestScore.setText(String.valueOf(gameEntity.score2)); //客队比分
				break;
			case 4:
				scoreLayout.setVisibility(View.VISIBLE);
				lordScore.setText(String.valueOf(gameEntity.score1)); //主队比分
				guestScore.setText(String.valueOf(gameEntity.score2)); //客队比分
				break;
			default:
				break;
			}
			// The icon and attended are set together, so the click handler below always sends the
			// opposite of what is shown.
			if(gameEntity.isFollow == Constants.FOLLOWED) {
				attention.setImageResource(R.drawable.attention_game);
				attended = true;
			} else {
				attention.setImageResource(R.drawable.attention);
				attended = false;
			}
			// 添加关注的点击事件
			rightLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Logged-out users go to the login screen instead. onResume then reloads the
					// uid and token for the retry.
					if(LoginControl.getInstance(GameInfoActivity.this).isLogin()) {
						// 切换关注状态
						if(attended) {
							toggleAttention(gameEntity.footballId, 2, 2);
						} else {
							toggleAttention(gameEntity.footballId, 1, 2);
						}
					} else {
						Intent intent = new Intent(GameInfoActivity.this, LoginAndRegistActivity.class);
						startActivity(intent);
					}
				}
			});
			// 添加主队图标的点击事件
			ivLoard.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GameInfoActivity.this, TeamIntroduceActivity.class);
					intent.putExtra("team_id", gameEntity.team1Id);
					intent.putExtra("team_name", gameEntity.team1Name);
					startActivity(intent);
				}
			});
			// 添加客队图标的点击事件
			ivGuest.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GameInfoActivity.this, TeamIntroduceActivity.class);
					intent.putExtra("team_id", gameEntity.team2Id);
					intent.putExtra("team_name", gameEntity.team2Name);
					startActivity(intent);
				}
			});
		}
		// 主体的数据
		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getFragmentManager());
		pager.setAdapter(adapter);
		indicator.setVisibility(View.VISIBLE);
		indicator.setViewPager(pager);
		// Chooses the opening tab. Status 1 or 2 selects position 2 (DetailCompetitionFragment).
		// Any other status, for example 3, selects position 1 (DetailResultFragment).
		if(gameEntity.status == 1 || gameEntity.status == 2) {
			indicator.setCurrentItem(2);
		} else {
			indicator.setCurrentItem(1);
		}
		// onPageSelected re-selects the indicator tab for the page that was swiped to. The other
		// two callbacks do nothing.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				indicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 刷新比赛的数据
	 */
	void refreshGameData() {
		// Repeats the header half of bindGameData from the current gameEntity and installs fresh
		// click listeners. It leaves the pager and indicator as they are. Views made visible by an
		// earlier binding are not hidden again.
		if(!TextUtils.isEmpty(gameEntity.logo1)) {
			Picasso.with(this)
					.load(YDApplication.getInstance().getImageBaseUrl() + gameEntity.logo1)
					.resize(DensityUtil.dip2px(this,60.0f), DensityUtil.dip2px(this,60.0f))
					.centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
					.into(ivLoard);
		}
		if(!TextUtils.isEmpty(gameEntity.logo2)) {
			Picasso.with(this)
					.load(YDApplication.getInstance().getImageBaseUrl() + gameEntity.logo2)
					.resize(DensityUtil.dip2px(this,60.0f), DensityUtil.dip2px(this,60.0f))
					.centerInside().placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
					.into(ivGuest);
		}
		tvLoardName.setText(gameEntity.team1Name);
		tvUestName.setText(gameEntity.team2Name);
		switch (gameEntity.status) {
		case 1: // 未开赛
			if(TimeUtil.canCountdown(gameEntity.startDate + " " + gameEntity.startTime)) {
				// 显示倒计时控件
				countdown.setVisibility(View.VISIBLE);
				countdown.start(TimeUtil.getCountdownMillis(gameEntity.startDate + " " + gameEntity.startTime));
			} else {
				tvScore.setVisibility(View.VISIBLE);
				tvScore.setText("未开赛");
			}
			break;
		case 2:
			if(gameEntity.videoType == 1) { // 视频直播
				bfLayout.setVisibility(View.VISIBLE);
				bfImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadVideoWay();
					}
				});
			} else {
				scoreLayout.setVisibility(View.VISIBLE);
				lordScore.setText(String.valueOf(gameEntity.score1)); //主队比分
				guestScore.setText(String.valueOf(gameEntity.score2)); //客队比分
			}
			break;
		case 3:
			scoreLayout.setVisibility(View.VISIBLE);
			lordScore.setText(String.valueOf(gameEntity.score1)); //主队比分
			guestScore.setText(String.valueOf(gameEntity.score2)); //客队比分
			break;
		case 4:
			scoreLayout.setVisibility(View.VISIBLE);
			lordScore.setText(String.valueOf(gameEntity.score1)); //主队比分
			guestScore.setText(String.valueOf(gameEntity.score2)); //客队比分
			break;
		default:
			break;
		}
		if(gameEntity.isFollow == Constants.FOLLOWED) {
			attention.setImageResource(R.drawable.attention_game);
			attended = true;
		} else {
			attention.setImageResource(R.drawable.attention);
			attended = false;
		}
		// 添加关注的点击事件
		rightLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(LoginControl.getInstance(GameInfoActivity.this).isLogin()) {
					// 切换关注状态
					if(attended) {
						toggleAttention(gameEntity.footballId, 2, 2);
					} else {
						toggleAttention(gameEntity.footballId, 1, 2);
					}
				} else {
					Intent intent = new Intent(GameInfoActivity.this, LoginAndRegistActivity.class);
					startActivity(intent);
				}
			}
		});
		// 添加主队图标的点击事件
		ivLoard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameInfoActivity.this, TeamIntroduceActivity.class);
				intent.putExtra("team_id", gameEntity.team1Id);
				intent.putExtra("team_name", gameEntity.team1Name);
				startActivity(intent);
			}
		});
		// 添加客队图标的点击事件
		ivGuest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameInfoActivity.this, TeamIntroduceActivity.class);
				intent.putExtra("team_id", gameEntity.team2Id);
				intent.putExtra("team_name", gameEntity.team2Name);
				startActivity(intent);
			}
		});
	}

	/**
	 * Fetches one match by footballId. parseResponse reads the data field of the JSON body into
	 * gameEntity and, when that yields a non-null entity, copies the team ids and calls
	 * bindGameData.
	 */
	void loadGameInfo() {
		// 加载比赛的详情数据
		BtwVolley volley = createBtwVolley().load("https://api.matchday.example/v1/schedule/get-one-schedule")
				.method(Request.Method.GET)
				.setHeader("Authorization", authorization)
				.setParam("football_id", footballId)
				.setRetrys(0)
				.setTimeout(10 * 1000)
				.setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					@Override
					public void onBtwError(BtwRespError error) {

					}

					@Override
					public void onNetworkError(NetworkError error) {

					}

					@Override
					public void onResponse(Object response) {
						parseResponse((String) response);
					}

					public void parseResponse(String response) {
						// A body that is not valid JSON ends in the catch block, which only prints
						// the stack trace, and nothing is bound.
						try {
							JSONObject json = new JSONObject(response);
							String data = json.optString("data");
							gameEntity = GsonUtil.fromJson(data, LeagueGameEntity.class);
							if(gameEntity != null) {
								lordTeamId = gameEntity.team1Id;
								guestTeamId = gameEntity.team2Id;
								bindGameData();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		// uid is added after the handler is set but before excute, and only for a non-empty id
		// other than "0".
		if(!TextUtils.isEmpty(userId) && !userId.equals("0")) {
			volley.setParam("uid", userId);
		}
		volley.excute();
	}

	/**
	 * 切换关注状态
	 */
	public void toggleAttention(int followId, final int status, int type) {
		// Posts a change of follow state for one id. Both callers pass type 2, with status 1 when
		// the match is not followed and 2 when it is. Only onResponse changes attended and the
		// icon. A business error toasts its errorMessage and a network error toasts the
		// network_error string, and neither changes any state.
		createBtwVolley().load("https://api.matchday.example/v1/follow/click-atten")
				.method(Request.Method.POST)
				.setHeader("Authorization", authorization)
				.setParam("type", type)
				.setParam("follow_id", followId)
				.setParam("status", status)
				.setParam("uid", userId)
				.setUIComponent(this)
				.setRetrys(0)
				.setTimeout(10 * 1000)
				.setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					@Override
					public void onBtwError(BtwRespError error) {
						Toast.makeText(GameInfoActivity.this, error.errorMessage, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNetworkError(NetworkError error) {
						Toast.makeText(GameInfoActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(Object response) {
						// The body is not parsed: reaching onResponse alone is treated as success.
						onAttentionChanged((String) response);
					}

					public void onAttentionChanged(String response) {
						// attended flips for any status, while the icon follows status: 1 sets
						// attention_game and 2 sets attention. For example, with attended false a
						// click sends 1, attended becomes true and the followed icon appears.
						attended = !attended;
						switch (status) {
						case 1:
							attention.setImageResource(R.drawable.attention_game);
							break;
						case 2:
							attention.setImageResource(R.drawable.attention);
							break;
						default:
							break;
						}
					}
				}).excute();
	}

	/**
	 * 播放直播视频
	 * @param url
	 */
	public void playVideo(String url) {
		// Opens the video overlay, then, for a non-empty url, sets up the controller and starts
		// streaming into mVideoView. It also installs the completion, close and resize handlers.
		videoLayout.setVisibility(View.VISIBLE);
		// Giving the overlay a click listener makes it clickable, so taps on it are consumed
		// instead of reaching the views beneath it.
		videoLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {  }
		});
		videoUrl = url;
		// With an empty url only the toast is shown, and no player or handler is set up.
		if (TextUtils.isEmpty(videoUrl)) {
			Toast.makeText(GameInfoActivity.this, "暂无直播地址", Toast.LENGTH_LONG).show();
		} else {
			// The controller's view is built and attached before the URI and the controller are
			// handed to the VideoView.
			mediaController.initControllerView(mediaController.makeControllerView());
			videoUri = Uri.parse(videoUrl);
			mVideoView.setVideoURI(videoUri);
			mVideoView.setMediaController(mediaController);
			mVideoView.requestFocus();
			// Both listener interfaces are implemented by this activity; onInfo hides the progress
			// bar when buffering ends.
			mVideoView.setOnInfoListener(this);
			mVideoView.setOnBufferingUpdateListener(this);

			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					// Sets normal playback speed once the stream is prepared.
					mediaPlayer.setPlaybackSpeed(1.0f);
				}
			});
			mVideoView.start();
			mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Completion and the close button run the same teardown. They force portrait,
					// reset the overlay height to 200 dp, stop playback, hide the overlay and set
					// the result tab's videoIv to the zt drawable.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.
							LayoutParams.MATCH_PARENT, DensityUtil.dip2px(GameInfoActivity.this,200));
					videoLayout.setLayoutParams(layoutParams);
					mVideoView.stopPlayback();
					videoLayout.setVisibility(View.GONE);
					// Needs resultFragment to have been created by getItem at position 1 and to
					// have its videoIv set.
					resultFragment.videoIv.setImageResource(R.drawable.zt);
				}
			});
			videoClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							DensityUtil.dip2px(GameInfoActivity.this,200));
					videoLayout.setLayoutParams(layoutParams);
					mVideoView.stopPlayback();
					videoLayout.setVisibility(View.GONE);
					resultFragment.videoIv.setImageResource(R.drawable.zt);
				}
			});
			ibSize.setOnClickListener(new OnClickListener() {
				     @Override
				     public void onClick(View v) {
					      // Toggles on the current orientation. Portrait switches to a full-screen
					      // landscape layout, and any other orientation switches back to a 200 dp
					      // portrait strip.
					      if(GameInfoActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
							   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							   // The display size is read right after landscape is requested and
							   // then used as the fixed size of the video surface.
							   Display display = getWindowManager().getDefaultDisplay();
							   final int screenWidth  = display.getWidth(); //得到屏幕的宽度
							   final int screenHeight = display.getHeight();//得到屏幕的高度
							   RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									   ViewGroup.LayoutParams.MATCH_PARENT);
							   // One params object, pinned to all four parent edges, is applied to
							   // both the VideoView and its container.
							   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							   mVideoView.setLayoutParams(layoutParams);
							   videoLayout.setLayoutParams(layoutParams);
							   mVideoView.setVideoLayout(2,0);
							   mVideoView.getHolder().setFixedSize(screenWidth, screenHeight);
						} else {
							   // The width is read before portrait is requested, then paired with
							   // a 200 dp height for the surface and both layouts.
							   int screenWidth  = GameInfoActivity.this.getWindowManager().getDefaultDisplay().getWidth();
							   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							   RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(GameInfoActivity.this,200));

							   mVideoView.setVideoLayout(1,0);
							   mVideoView.getHolder().setFixedSize(screenWidth, DensityUtil.dip2px(GameInfoActivity.this,200));
							   mVideoView.setLayoutParams(layoutParams);
							   videoLayout.setLayoutParams(layoutParams);
						}
				     }
			});
		}
	}

	/**
	 * Buffering progress is not used.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Only MEDIA_INFO_BUFFERING_END has an effect. Every info code, handled or not, returns
		// true.
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				pb.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		return true;
	}


	/**
	 * 直播
	 */
	void loadVideoWay(){
		// Requests the live sources for gameEntity.footballId. Passing VideoEntity.class to excute
		// is what makes onResponse receive a VideoEntity, so the cast there depends on it. The
		// result is offered as a dialog of choices.
		createBtwVolley().load("https://api.matchday.example/v1/video/video-way")
				.method(Request.Method.GET)
				.setHeader("Authorization",authorization)
				.setParam("football_id", gameEntity.footballId)
				.setRetrys(0)
				.setUIComponent(this)
				.setTimeout(10 * 1000)
				.setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					@Override
					public void onBtwError(BtwRespError error) {}

					@Override
					public void onNetworkError(NetworkError error) {}

					@Override
					public void onResponse(Object response) {
						showVideoList((VideoEntity)response);
					}

					public void showVideoList(final VideoEntity entity){
						// A null data list shows nothing. Otherwise the dialog gets one row per
						// entry, labelled with that entry's digest.
						if(entity.data !=null){
							Dialog dialog = UIUtils.createItemDialog(GameInfoActivity.this);
							dialog.setCanceledOnTouchOutside(false);
							for(int i = 0; i< entity.data.size(); i++) {
								// j is a final copy of i, so each anonymous listener captures the
								// index of its own row.
								final int j = i;
								UIUtils.addDialogItem(dialog, entity.data.get(i).digest, new android.view.View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Type 1 opens the url in SurprisedActivity. Type 2 plays
										// in place, directly on Wi-Fi or after the data-cost
										// prompt otherwise. Any other type does nothing on tap.
										if (entity.data.get(j).type == 1) {
											Intent intent = new Intent(GameInfoActivity.this, SurprisedActivity.class);
											intent.putExtra("key_url", entity.data.get(j).url);
											startActivity(intent);
										} else if (entity.data.get(j).type == 2) { // 直播
											if (NetUtil.isWifiConnected(GameInfoActivity.this)) {
												playVideo(entity.data.get(j).url);
											} else {
												showPlayTipDialog("温馨提示", "您正在使用非WIFI网络，继续播放将产生流量费用。", entity.data.get(j).url);
											}
										}
									}
								});
							}
						}
					}
				}).excute(VideoEntity.class);
	}

	/**
	 * 显示播放提示对话框
	 */
	private void showPlayTipDialog(String title, String tip, final String url) {
		// Builds a confirmation dialog from ui_alert_dialog. The OK button dismisses the dialog
		// and then plays url, and the cancel button only dismisses it.
		final Dialog dialog_alert = new Dialog(this, R.style.loading_dialog);
		dialog_alert.setContentView(R.layout.ui_alert_dialog);
		Window window = dialog_alert.getWindow();
		Display display = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = window.getAttributes();
		// y is an offset of -80 from the position set by the window's gravity.
		lp.y = -80; // 设置对话框的位置
		// The cast truncates. For example, a display 1000 px wide gives (int)(1000 * 0.95) = 950
		// px.
		lp.width = (int) (display.getWidth() * 0.95); // 宽度为屏幕的95%
		window.setAttributes(lp);
		TextView alert_title  = (TextView) dialog_alert.findViewById(R.id.alert_title);
		TextView alert_tip    = (TextView) dialog_alert.findViewById(R.id.alert_tip);
		TextView alert_ok     = (TextView) dialog_alert.findViewById(R.id.alert_ok);
		TextView alert_cancel = (TextView)  dialog_alert.findViewById(R.id.alert_cancel);
		alert_title.setText(title);
		alert_tip.setText(tip);
		alert_ok.setText("继续播放");
		alert_cancel.setText("取消播放");
		dialog_alert.findViewById(R.id.alert_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before playVideo, so it is gone by the time the overlay
				// appears.
				dialog_alert.dismiss();
				playVideo(url);
			}
		});
		dialog_alert.findViewById(R.id.alert_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { dialog_alert.dismiss(); }
		});
		dialog_alert.show();
	}



	/**
	 * Maps positions 0 to 4 to the news, result, competition, odds and analyze fragments. Each one
	 * is created on first request and stored in the activity's field.
	 */
	class TabPageIndicatorAdapter extends FragmentPagerAdapter {
		public TabPageIndicatorAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each case builds its fragment only when the field is still null, so one instance per
			// field is kept and returned on every call. A position outside 0 to 4 returns null.
			MyBaseFragment fragment = null;
			switch (position) {
			case 0:
				if (newsFragment == null) {
					newsFragment = DetailNewsFragment.newInstance();
				}
				fragment = newsFragment;
				break;
			case 1:
				if (resultFragment == null) {
					resultFragment = new DetailResultFragment();
					resultFragment = DetailResultFragment.newInstance();
				}
				fragment = resultFragment;
				break;
			case 2:
				if (competitionFragment == null) {
					competitionFragment = DetailCompetitionFragment.newInstance();
				}
				fragment = competitionFragment;
				break;
			case 3:
				if (oddsFragment == null) {
					oddsFragment = new DetailOddsFragment();
					oddsFragment = DetailOddsFragment.newInstance();
				}
				fragment = oddsFragment;
				break;
			case 4:
				if(analyzeFragment == null) {
					analyzeFragment = DetailAnalyzeFragment.newInstance();
				}
				fragment = analyzeFragment;
				break;
			default:
				fragment = null;
				break;
			}
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps a non-negative index inside the array, for example position 7 gives
			// 7 % 5 = 2.
			return tabTitles[position % tabTitles.length];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}
	}
}
