/*
 * Lists the teams of one champion-guess game, chosen by the key_gameid extra, and lets a logged-in
 * user stake points on one of them. Every resume fetches the list and the user's points balance.
 * Tapping a team arrives through the adapter callback and opens the stake dialog, whose plus and
 * minus buttons post messages to BetCountHandler. That handler and this class share betPoints,
 * winPoints, odds, points and the dialog's views, so showBetDialog must assign those views before
 * any message is sent. Confirming sends the bet, and a success dialog then opens the bet's detail
 * or closes the screen; the rule button fetches and shows the game rules.
 */
package com.lorvotix.client.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseActivity;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.FootballChampionEntity;
import com.lorvotix.client.model.RuleEntity;
import com.lorvotix.client.ui.adapter.FootballChampionAdapter;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.utils.UIUtils;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 趣味竞猜(参与竞猜)
 * 
 */
public class FootballChampionActivity extends MyBaseActivity implements
		FootballChampionAdapter.FootballChampionBetListener {
	/**
	 * Team list for one champion-guess game. It has a bottom stake dialog, a confirmation dialog
	 * and a success dialog. authHeader and uid are read in onResume and sent
	 * with every request.
	 */
	public String authHeader;
	/**
	 * Only added to the list request when non-empty and not "0"; the bet and rule requests always
	 * send it.
	 */
	public String uid;
	@InjectView(R.id.head_layout)
	HeadControlPanel mHeadControlPanel;

	@InjectView(R.id.lv_consumption)
	ScrollToFooterLoadMoreListView mLvFootballspf;

	@InjectView(R.id.nav_back)
	LinearLayout backBtn;

	@InjectView(R.id.v_frame)
	LoadingFrameLayout mLoadingFrameLayout;

	FootballChampionAdapter adapter;

	/**
	 * Passed as the mode of scroll-triggered loads and incremented after every response that has
	 * data, including the page-1 reload on each resume.
	 */
	int page = 1;
	/**
	 * Used for gameId when the starting intent has no key_gameid extra.
	 */
	private static final int DEFAULT_VALUE = 0;

	@InjectView(R.id.right_layout)
	LinearLayout rightLayout;

	@InjectView(R.id.right_image)
	ImageView rule;
	/**
	 * The views and counters from here down to points are shared with BetCountHandler; the views
	 * are reassigned to the newest dialog each time showBetDialog runs.
	 */
	TextView winPointsView;
	TextView pointsView;
	Button selectCountButton;
	Button decreaseButton;
	Button plusButton;
	int winPoints;
	/**
	 * Stake, moved in steps of 100 with a floor of 100; it returns to 100 only when the stake
	 * dialog is cancelled.
	 */
	int betPoints = 100;
	/**
	 * Balance from the latest list response; it caps the stake and must exceed 100 before the
	 * stake dialog opens.
	 */
	public int points;
	// 下注类
	int betId;
	int gameId;
	/**
	 * Odds of the team whose dialog was opened last; the handler and the confirm dialog read this
	 * field, not the team.
	 */
	Double odds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_football_champion);
		// Injection must come before initViews, which uses the injected panel, buttons and list.
		ButterKnife.inject(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		gameId = getIntent().getIntExtra("key_gameid", DEFAULT_VALUE);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page 1 is loaded in replace mode on every resume. The list and the points balance are
		// fetched again after returning from login or the bet detail screen, with the token and
		// uid read again.
		authHeader = String.format(getString(R.string.token),
				MyConfig.getString(this, "accresstoken", "access_token"));
		uid = MyConfig.getString(this, "userinfo", "uid");
		loadData(1, true);
	}

	/**
	 * 初始化view
	 */
	void initViews() {
		mHeadControlPanel.initHeadPanel();
		mHeadControlPanel.setMiddleTitle(getString(R.string.football_champion));
		
		// 左边返回键
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// 右边规则键
		rightLayout.setVisibility(View.VISIBLE);
		rule.setVisibility(View.VISIBLE);
		rule.setImageResource(R.drawable.rule);
		rightLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadRule();
			}
		});

		mLoadingFrameLayout.setRetryButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry always reloads page 1 in replace mode.
				loadData(1, true);
			}
		});
		
		/**
		 * 上拉加载
		 */
		setScrollListener(true);

		adapter = new FootballChampionAdapter(this, this);
		mLvFootballspf.setAdapter(adapter);
	}

	/**
	 * With true, reaching the footer loads again with the current page; with false, reaching the
	 * footer only ends the footer's loading state, so no request is made.
	 */
	final void setScrollListener(boolean isLoad) {
		if (isLoad) {
			mLvFootballspf
					.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
						@Override
						public void onScrollToRefresh() {
							loadData(page, true);
						}
					});
		} else {
			mLvFootballspf
					.setOnScrollToRefreshListener(new ScrollToFooterLoadMoreListView.OnScrollToRefreshListener() {
						@Override
						public void onScrollToRefresh() {
							mLvFootballspf.loadComplete();
						}
					});
		}
	}	
	
	/**
	 * 数据请求
	 * 
	 * @param mode
	 * @param isRefresh
	 */
	void loadData(final int mode, final boolean isRefresh) {

		// mode is a page number: only 1 replaces the adapter's rows and any other value appends,
		// while the request itself carries uid but no page parameter. It uses a 10 s timeout and
		// no retries.
		BtwVolley volley = createBtwVolley()
				.load("https://api.quizapp.example/v1/game/footballcg")
				.setHeader("Authorization", authHeader)
				.method(Request.Method.GET).setTimeout(10000)
				.setRetrys(0).setUIComponent(this)
				.setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
					@Override
					public void onResponse(Object obj) {
						// The cast relies on excute being given FootballChampionEntity.class
						// below.
						handleResponse((FootballChampionEntity) obj);
					}

					@Override
					public void onStart() {
						// Every call shown passes true, so the loading overlay shows for each list
						// load.
						if (isRefresh)
							getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						if (isRefresh)
							getMaterialUIUtils().hideLoading();
					}

					public void handleResponse(FootballChampionEntity rst) {
						// With no data, page and points are left unchanged and scroll loads stop.
						if (rst.data == null) {
							mLoadingFrameLayout.showMessage(
									getString(R.string.no_data), false);
							setScrollListener(false);
							return;
						}
						title.setText(rst.data.info);
						title.setVisibility(View.VISIBLE);
						mLvFootballspf.loadComplete();
						if (mode == 1) {
							adapter.setData(rst.data.list);
						} else {
							adapter.appendData(rst.data.list);
						}
						// Stored for onTeamSelected and the handler's upper limit; the same value
						// goes to the adapter's progress.
						points = rst.data.points;
						adapter.setProgress(rst.data.points);

					        // Every response with data swaps in the stop variant, so later scrolls
					        // to the footer send no request.
					        setScrollListener(false);
						page++;
						// setData or appendData has already run with the null teams (adding none)
						// before the empty view is shown.
						if(rst.data.list==null)
						{
							mLoadingFrameLayout.showMessage(
									getString(R.string.no_data), false);
						}
						
					}

					@Override
					public void onBtwError(BtwRespError err) {
						mLoadingFrameLayout.showError(err.errorMessage);
					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError error) {
						mLoadingFrameLayout
								.showError(getString(R.string.network_error));
					}
				});
		if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
			volley.setParam("uid", uid);
		}
		volley.excute(FootballChampionEntity.class);
	}

	/**
	 * 下注接口
	 * 
	 * @param countryId
	 * @param points
	 * @param odds
	 */
	void placeBet(int countryId, int points, double odds) {
		// Posts the stake to the same URL the list is read from; the parameter points shadows the
		// balance field and carries the stake. excute gets no class here, so onResponse casts the
		// result to String and parses it as JSON.
		createBtwVolley().load("https://api.quizapp.example/v1/game/footballcg").method(Request.Method.POST)
				.setHeader("Authorization", authHeader).setParam("uid", uid)
				.setParam("countryId", countryId).setParam("gameId", gameId)
				.setParam("points", points).setParam("odds", odds)
				.setTimeout(10000).setRetrys(0)
				.setUIComponent(this)
				.setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
					@Override
					public void onResponse(Object obj) {
						handleBetResponse((String) obj);
					}

					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					public void handleBetResponse(String rst) {
						JSONObject obj;
						try {
							obj = new JSONObject(rst);
							JSONObject dataObj = obj.optJSONObject("data");
							// A missing data object sets betId to 0; a JSON error leaves betId at
							// its previous value, and the success dialog is shown in both cases.
							betId = dataObj == null ? 0 : dataObj.optInt("bet_id");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						showBetSuccessDialog();

					}

					@Override
					public void onBtwError(BtwRespError err) {
						UIUtils.showToast(err.errorMessage);

					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError error) {
						UIUtils.showToast(getString(R.string.network_error));

					}

				}).excute();

	}

	@Override
	public void onTeamSelected(FootballChampionEntity.FootballTeam team) {
		// Login is checked first, then the balance must be strictly above 100: a balance of
		// exactly 100 gets the insufficient-points toast.
		if (LoginControl.getInstance(this).isLogin()) {
			if (points > 100) {
				showBetDialog(team);
			} else {
				UIUtils.showToast(getString(R.string.points_insufficient));
			}

		} else {
			openActivity(LoginAndRegistActivity.class);
		}
	}

	public void openActivity(Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		startActivity(intent);
	}

	/**
	 * 下注成功弹层
	 */
	final void showBetSuccessDialog() {
		// The window is 60% of the display width.
		final Dialog dialog = new Dialog(this, R.style.loading_dialog);
		dialog.setContentView(R.layout.ui_bet_success_dialog);
		Window dialogWindow = dialog.getWindow();
		Display dis = FootballChampionActivity.this.getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.y = -80;
		params.width = (int) (dis.getWidth() * 0.6);
		dialogWindow.setAttributes(params);

		dialog.findViewById(R.id.check_order).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent intent = new Intent(
								FootballChampionActivity.this,
								LotteryDetailActivity.class);
						intent.putExtra("key-betid", betId);
						startActivity(intent);
					}
				});

		dialog.findViewById(R.id.coutinue_bet).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Both buttons dismiss first; this one also closes the list screen.
						finish();
					}
				});

		dialog.show();
	}

	/**
	 * 确认下注弹层
	 */
	private void showConfirmBetDialog(final FootballChampionEntity.FootballTeam team) {
		// Shows the chosen team with the current betPoints and odds fields at 75% of the display
		// width; the stake dialog stays open underneath.
		final Dialog dialog = new Dialog(
				FootballChampionActivity.this, R.style.loading_dialog);
		dialog.setContentView(R.layout.ui_football_confirm_bet_dialog);
		Window dialogWindow = dialog.getWindow();
		Display dis = FootballChampionActivity.this.getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.y = -80;
		params.width = (int) (dis.getWidth() * 0.75);
		dialogWindow.setAttributes(params);

		TextView lordName = (TextView) dialog.findViewById(R.id.lord_name);
		TextView guestName = (TextView) dialog.findViewById(R.id.guest_name);
		TextView condition = (TextView) dialog.findViewById(R.id.condition);
		// The locals points and odds shadow the fields, which is why the fields are read through
		// this.odds and FootballChampionActivity.this.odds.
		TextView points = (TextView) dialog.findViewById(R.id.points);
		TextView odds = (TextView) dialog.findViewById(R.id.odds);

		lordName.setText("欧锦赛竞猜");
		guestName.setVisibility(View.GONE);
		condition.setText(team.name);
		points.setText(String.valueOf(betPoints));
		odds.setText(String.valueOf(this.odds));

		dialog.findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
		dialog.findViewById(R.id.confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// betPoints and odds are read at the moment of confirming, so they hold
						// whatever the handler last left.
						placeBet(team.countryId, betPoints, FootballChampionActivity.this.odds);
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * 下注弹层
	 */
	private void showBetDialog(final FootballChampionEntity.FootballTeam team) {
		// Builds a full-width dialog pinned to the bottom and assigns the five view fields
		// BetCountHandler writes, replacing those from any earlier dialog.
		final Dialog dialog = new Dialog(
				FootballChampionActivity.this, R.style.customDialog);
		dialog.setContentView(R.layout.ui_football_bet_dialog);
		Window dialogWindow = dialog.getWindow();
		Display dis = FootballChampionActivity.this.getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.y = -80;
		params.width = dis.getWidth();
		dialogWindow.setAttributes(params);
		dialogWindow.setGravity(Gravity.BOTTOM);
		TextView joinMatch = (TextView) dialog.findViewById(R.id.game);
		TextView betStatus = (TextView) dialog.findViewById(R.id.bet_status);
		pointsView = (TextView) dialog.findViewById(R.id.points);
		winPointsView = (TextView) dialog.findViewById(R.id.win_points);
		joinMatch.setVisibility(View.GONE);
		betStatus.setText(team.name);
		
		// Shows the balance left after the current stake, which starts at 100 unless a previous
		// dialog ended without being cancelled.
		pointsView.setText(String.valueOf(points - betPoints));	
		odds = Double.valueOf(team.odds);
		// Rounds to hundredths and then integer division drops them: a stake of 100 at odds 1.234
		// gives round(12340.0) = 12340, and 12340 / 100 = 123.
		winPoints = (int) Math.round(betPoints * odds * 100) / 100;
		winPointsView.setText(String.valueOf(winPoints));

		selectCountButton = (Button) dialog.findViewById(R.id.select_count_button);
		decreaseButton = (Button) dialog.findViewById(R.id.count_decrease);
		plusButton = (Button) dialog.findViewById(R.id.count_plus);
		

		decreaseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				betPoints -= 100;
				// The message is handled after this click returns; the handler assigns betPoints
				// again from the bundle and sets the button states.
				Message message = new Message();
				message.what = 0;
				Bundle bd = new Bundle();
				bd.putInt("count", betPoints);
				message.setData(bd);
				handler.sendMessage(message);
				
			}
		});
		// Must follow setOnClickListener, which makes a view clickable; the handler enables minus
		// again once the stake rises above 100.
		decreaseButton.setClickable(false);
		

		plusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No upper check here: if the new stake passes points, the handler takes the 100
				// back and disables plus.
				betPoints += 100;
				Message message = new Message();
				message.what = 0;
				Bundle bd = new Bundle();
				bd.putInt("count", betPoints);
				message.setData(bd);
				handler.sendMessage(message);
				
			}
		});

		dialog.findViewById(R.id.bet).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showConfirmBetDialog(team);

					}
				});

		// Cancelling, by back or a touch outside, resets betPoints to 100 and winPoints to 0; no
		// other path resets them.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				betPoints = 100;
				winPoints = 0;
			}
		});
		dialog.show();
	}

	/**
	 * Created during construction on the main thread, so it handles messages on that thread's
	 * looper, after the click that posted them has returned.
	 */
	Handler handler = new BetCountHandler(this);

	/**
	 * 加载规则接口
	 */
	void loadRule() {
		// Fetches the rules of gameId and shows them only when data is present; errors become
		// toasts.
		createBtwVolley().load("https://api.quizapp.example/v1/game/regular-info").method(Request.Method.GET)
				.setHeader("Authorization", authHeader).setParam("uid", uid)
				.setParam("game_id", gameId).setTimeout(10000)
				.setRetrys(0).setUIComponent(this)
				.setResponseHandler(new BtwVolley.ResponseHandler<Object>() {
					@Override
					public void onResponse(Object obj) {
						handleRuleResponse((RuleEntity) obj);
					}

					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					public void handleRuleResponse(RuleEntity rst) {
						if (rst.data != null) {
							showRuleDialog(rst.data.info);
						}
					}

					@Override
					public void onBtwError(BtwRespError err) {
						UIUtils.showToast(err.errorMessage);

					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError error) {
						UIUtils.showToast(getString(R.string.network_error));

					}

				}).excute(RuleEntity.class);
	}

	/**
	 * 规则弹层
	 * 
	 * @param dataList
	 */
	private void showRuleDialog(ArrayList<RuleEntity.RuleInfo> dataList) {
		// Fills exactly three title and content pairs from entries 0 to 2, so the list must hold
		// at least three and later entries are not shown. The window is 85% by 65% of the display.
		final Dialog dialog = new Dialog(
				FootballChampionActivity.this, R.style.loading_dialog);
		dialog.setContentView(R.layout.ui_rule_dialog);
		Window dialogWindow = dialog.getWindow();
		Display dis = FootballChampionActivity.this.getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.y = -80;
		params.width = (int) (dis.getWidth() * 0.85);
		params.height = (int) (dis.getHeight() * 0.65);

		dialogWindow.setAttributes(params);

		TextView title1 = (TextView) dialog.findViewById(R.id.title1);
		TextView content1 = (TextView) dialog.findViewById(R.id.content1);
		TextView title2 = (TextView) dialog.findViewById(R.id.title2);
		TextView content2 = (TextView) dialog.findViewById(R.id.content2);
		TextView title3 = (TextView) dialog.findViewById(R.id.title3);
		TextView content3 = (TextView) dialog.findViewById(R.id.content3);

		title1.setText(dataList.get(0).title);
		content1.setText(dataList.get(0).content);
		title2.setText(dataList.get(1).title);
		content2.setText(dataList.get(1).content);
		title3.setText(dataList.get(2).title);
		content3.setText(dataList.get(2).content);

		dialog.findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.show();
	}
	
	/**
	 * Bound by the view injector with the other fields and first written when list data arrives.
	 */
	@InjectView(R.id.title)
	TextView title;
	
}
