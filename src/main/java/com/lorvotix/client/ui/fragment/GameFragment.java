/*
 * Shows the game tab: a user card with avatar, nickname, points and ranking, shortcut rows for
 * honour, blacklist, points and sign-in, and a list of games loaded from the server. onCreateView
 * inflates the layout, injects the view fields and reads the stored token and uid, and
 * onViewCreated then sets up the adapter and click handlers. Each onResume reads the credentials
 * again and starts two independent requests, one for user info and one for the game list. Their
 * responses fill the card and replace gameList, which item clicks index to pick a screen by
 * gameId, and several rows send a logged-out user to login.
 */
package com.lorvotix.client.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.MyBaseFragment;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.GameEntity;
import com.lorvotix.client.model.PersonalInfoEntity;
import com.lorvotix.client.ui.FootballBSActivity;
import com.lorvotix.client.ui.FootballChampionActivity;
import com.lorvotix.client.ui.FootballCornerActivity;
import com.lorvotix.client.ui.FootballSPFActivity;
import com.lorvotix.client.ui.FootballerBestActivity;
import com.lorvotix.client.ui.HonourActivity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.ui.PointExchageActivity;
import com.lorvotix.client.ui.adapter.GameListAdapter;
import com.lorvotix.client.ui.signcalendar.CalendarActivity;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.MyConfig;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;

import java.util.ArrayList;

/**
 * 游戏Fragment
 */
public class GameFragment extends MyBaseFragment {

	@InjectView(R.id.card_logo)
	CircularImageView cardLogo;
	@InjectView(R.id.tv_name)
	TextView nameTv;
	@InjectView(R.id.tv_point)
	TextView pointTv;
	@InjectView(R.id.tv_ranking)
	TextView rankingTv;
	@InjectView(R.id.fl_loading)
	LoadingFrameLayout flLoading;
	@InjectView(R.id.honour_layout)
	RelativeLayout honourLayout;
	@InjectView(R.id.blacklist_layout)
	RelativeLayout blacklistLayout;
	@InjectView(R.id.point_layout)
	RelativeLayout pointLayout;
	@InjectView(R.id.sign_layout)
	RelativeLayout signLayout;
	@InjectView(R.id.game_listview)
	MyListView listview;
	@InjectView(R.id.card_login_regist_rl)
	RelativeLayout loginRegistRl;

	/**
	 * Stored access token with a "Bearer " prefix, sent as the Authorization header by both
	 * requests.
	 */
	private String authToken;
	private String userId;

	GameListAdapter adapter;
	/**
	 * Starts empty and is replaced by each game-list response; item clicks index into it by
	 * position, so it must hold the same items the adapter shows.
	 */
	ArrayList<GameEntity.GameInfo> gameList = new ArrayList<GameEntity.GameInfo>();

	public static GameFragment newInstance() {
		return new GameFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frg_game, container, false);
		// Must run before any injected field is used; initViews, called from onViewCreated,
		// depends on it.
		ButterKnife.inject(this, rootView);
		authToken = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
		userId = MyConfig.getString(getActivity(), "userinfo", "uid");
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume, so a token or uid stored while another activity was in front
		// is used by the two requests below.
		authToken = "Bearer " + MyConfig.getString(getActivity(), "accresstoken", "access_token");
		userId = MyConfig.getString(getActivity(), "userinfo", "uid");
		requestUserInfo();
		requestGameList();
	}

	/**
	 * Dereferences the injected fields, so it runs only after ButterKnife.inject has set them.
	 */
	void initViews() {
		adapter = new GameListAdapter(getActivity());
		listview.setAdapter(adapter);
		honourLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HonourActivity.class);
				// Honour and blacklist open the same activity; this extra selects which, 1 here
				// and 2 for the blacklist row.
				intent.putExtra("key_honour", 1);
				startActivity(intent);
			}
		});
		loginRegistRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openActivity(LoginAndRegistActivity.class);
			}
		});
		cardLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the avatar does something only for a logged-out user, and then opens
				// login.
				if (!LoginControl.getInstance(getActivity()).isLogin())
					openActivity(LoginAndRegistActivity.class);
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's gameId chooses the screen, and the id is passed on as
				// key_gameid. For example, row 0 with gameId 3 opens FootballCornerActivity with
				// key_gameid 3, while an id outside 1 to 5 does nothing.
				switch (gameList.get(position).gameId){
					case 1:
						Intent intent = new Intent(getActivity(), FootballSPFActivity.class);
						intent.putExtra("key_gameid", gameList.get(position).gameId);
						startActivity(intent);
						break;
					case 2:
						Intent intent2 = new Intent(getActivity(), FootballBSActivity.class);
						intent2.putExtra("key_gameid", gameList.get(position).gameId);
						startActivity(intent2);
						break;
					case 3:
						Intent intent3 = new Intent(getActivity(), FootballCornerActivity.class);
						intent3.putExtra("key_gameid", gameList.get(position).gameId);
						startActivity(intent3);
						break;
					case 4:
						Intent intent4 = new Intent(getActivity(), FootballChampionActivity.class);
						intent4.putExtra("key_gameid", gameList.get(position).gameId);
						startActivity(intent4);
						break;
					case 5:
						Intent intent5 = new Intent(getActivity(), FootballerBestActivity.class);
						intent5.putExtra("key_gameid", gameList.get(position).gameId);
						startActivity(intent5);
						break;
				}
			}
		});
		blacklistLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), HonourActivity.class);
				intent.putExtra("key_honour", 2);
				startActivity(intent);
			}
		});
		pointLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//兑换积分
				if (LoginControl.getInstance(getActivity()).isLogin())
					openActivity(PointExchageActivity.class);
				else
					openActivity(LoginAndRegistActivity.class);
			}
		});
		signLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same login gate as the points row, for the sign-in calendar.
				if (LoginControl.getInstance(getActivity()).isLogin())
					openActivity(CalendarActivity.class);
				else
					openActivity(LoginAndRegistActivity.class);
			}
		});
	}

	public void openActivity(Class<?> clazz) {
		Intent intent = new Intent(getActivity(), clazz);
		startActivity(intent);
	}

	/**
	 * When logged in with info, it fills the card. When logged in with null info, it keeps the
	 * shown values but still hides the login row. When logged out, it only resets the avatar to
	 * the default image and shows the login row, leaving name, point and ranking text as they
	 * were.
	 */
	void updateUserInfo(final PersonalInfoEntity.PersonalInfo info) {
		if (LoginControl.getInstance(getActivity()).isLogin()) {//已经登录
			if (info != null) {
				// An empty avatar keeps the current image. Otherwise the URL is the application's
				// image base URL with the avatar path appended, and both placeholder and error use
				// the default logo.
				if (!TextUtils.isEmpty(info.avatar))
					Picasso.with(getActivity()).load(YDApplication.getInstance().getImageBaseUrl() + info.avatar).centerCrop().fit().placeholder(R.drawable.card_logo).error(R.drawable.card_logo).into(cardLogo);

				nameTv.setText(info.nickname);
				// Fills the total_point and ranking format strings with the server values.
				pointTv.setText(String.format(getString(R.string.total_point), info.totalPoints));
				rankingTv.setText(String.format(getString(R.string.ranking), info.ranking));
			}
			loginRegistRl.setVisibility(View.GONE);
		} else {//未登录
			cardLogo.setImageResource(R.drawable.card_logo);
			loginRegistRl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * POSTs the uid with the token, with no retries, a 10 second timeout and this fragment as tag.
	 * It shows the loading overlay from start to finish, and both error paths still call
	 * updateUserInfo(null), so the login row follows the current login state.
	 */
	void requestUserInfo() {
		createBtwVolley()
				.load("https://api.gameclient.example/v1/user/user/user-info")
				.method(Request.Method.POST)
				.setHeader("Authorization", authToken)
				.setParam("uid", userId)
				.setRetrys(0)
				.setTag(this)
				.setTimeout(10000)
				.setResponseHandler(new BtwVolley.ResponseHandler<PersonalInfoEntity>() {
					@Override
					public void onStart() {
						getMaterialUIUtils().showLoading();
					}

					@Override
					public void onFinish() {
						getMaterialUIUtils().hideLoading();
					}

					@Override
					public void onResponse(PersonalInfoEntity entity) {
						// entity.data may be null; updateUserInfo then applies only the
						// login-state part.
						updateUserInfo(entity.data);
					}

					@Override
					public void onBtwError(BtwRespError<PersonalInfoEntity> error) {
						//返回错误
						updateUserInfo(null);
						// Shows the server's error message after the card has been reset for the
						// current login state.
						Toast.makeText(getActivity(),error.errorMessage,Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError err) {
						//加载失败
						updateUserInfo(null);
					}
				}).excute(PersonalInfoEntity.class);
	}

	/**
	 * GETs the game list with the same Authorization header. Unlike the user-info request, it
	 * shows no loading indicator.
	 */
	void requestGameList() {
		createBtwVolley()
				.load("https://api.gameclient.example/v1/game")
				.method(Request.Method.GET)
				.setHeader("Authorization", authToken)
				.setRetrys(0)
				.setTag(this)
				.setTimeout(10000)
				.setResponseHandler(new BtwVolley.ResponseHandler<GameEntity>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onResponse(GameEntity entity) {
						// gameList and the adapter get the same list, so click positions line up
						// with the rows shown.
						gameList = entity.data.items;
						adapter.setGames(entity.data.items);
					}

					@Override
					public void onBtwError(BtwRespError<GameEntity> error) {
						//返回错误
						Toast.makeText(getActivity(),error.errorMessage,Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onNetworkError(VolleyUtils.NetworkError err) {
						//加载失败
						Toast.makeText(getActivity(),R.string.network_error,Toast.LENGTH_SHORT).show();
					}
				}).excute(GameEntity.class);
	}

}
