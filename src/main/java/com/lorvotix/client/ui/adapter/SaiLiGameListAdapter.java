/*
 * Feeds a sticky-header list of games from LeagueGameEntity items: setGames replaces and addGames
 * appends to an internal list, and each then calls notifyDataSetChanged. getView reuses a row view
 * through the ViewHolder in its tag and fills start time, score, status label, round text, team
 * names, both logos and the follow icon from the entity at that position. getHeaderView fills a
 * header with the date and weekday taken from startDate. A tap on the follow area opens the login
 * screen for a logged-out user; otherwise it reports the game id, an action code and the position
 * to the RefreshFollowListener given at construction, if there is one.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.LoginControl;
import com.lorvotix.client.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 球队赛程列表适配器
 */
public class SaiLiGameListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {

	private LayoutInflater inflater;
	private List<LeagueGameEntity> games;

	Context context;

	/**
	 * Null when the one-argument constructor is used.
	 */
	RefreshFollowListener followListener;//负责监听关注状态的监听类

	public SaiLiGameListAdapter(Context _context) {
		super();
		// The assignment inside the call stores the context in the field before the inflater is
		// built from it.
		inflater = LayoutInflater.from(context = _context);
		games = new ArrayList<LeagueGameEntity>();
	}

	public SaiLiGameListAdapter(Context context,
								RefreshFollowListener followListener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		games = new ArrayList<LeagueGameEntity>();
		this.followListener = followListener;
	}

	/**
	 * Replaces the content with a copy of the given list; a null list throws from addAll.
	 */
	public void setGames(List<LeagueGameEntity> _games) {
		this.games.clear();
		this.games.addAll(_games);
		notifyDataSetChanged();
	}

	public void addGames(List<LeagueGameEntity> _games) {
		this.games.addAll(_games);
		notifyDataSetChanged();
	}

	@Override
	public View getHeaderView(int position, View view, ViewGroup parent) {
		HeadViewHolder holder;
		if (null == view) {
			view = inflater.inflate(R.layout.item_game_head, parent, false);
			holder = new HeadViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (HeadViewHolder) view.getTag();
		}
		// The header shows the date and weekday that TimeUtil derives from the startDate of
		// whatever position it is asked for.
		holder.tvGameDate.setText(TimeUtil.formatDate(games.get(position).startDate));
		holder.tvGameWeek.setText(TimeUtil.formatWeek(games.get(position).startDate));
		return view;
	}

	@Override
	public long getHeaderId(int position) {
		// Every position returns the same id, so StickyListHeaders puts all rows under one header.
		return 0;
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return getGame(position);
	}

	public LeagueGameEntity getGame(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (null == view) {
			view = inflater.inflate(R.layout.item_league_game_list, parent,
					false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// entity and position are final so that the click listener made below, which replaces the
		// old one on each bind, acts on this row even after the view is recycled.
		final LeagueGameEntity entity = games.get(position);
		holder.tvDate.setText(entity.startDate);
		holder.tvTime.setText(entity.startTime);
		holder.tvScore.setText(entity.score1 + "-" + entity.score2);

		// The date text is cut to what follows its fifth character and then hidden, and the time
		// keeps only its first five characters, so 19:30:00 becomes 19:30; both strings must be
		// non-null and at least five characters long or substring throws.
		holder.tvDate.setText(entity.startDate.substring(5));
		holder.tvDate.setVisibility(View.GONE);
		holder.tvTime.setText(entity.startTime.substring(0, 5));

		// Status 1 replaces the score with a not-started label and hides the status text; 2, 3 and
		// 4 format both scores with R.string.score and show a status label; any other value keeps
		// the score1-score2 text set above and leaves tvStatus as the recycled view had it.
		switch (entity.status) {
		case 1:// 未开赛
			holder.tvScore.setText("未开赛");
			holder.tvStatus.setVisibility(View.INVISIBLE);
			break;
		case 2:
			holder.tvScore.setText(String.format(
					context.getString(R.string.score), entity.score1,
					entity.score2));
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setText("直播中");
			break;
		case 3:
			holder.tvScore.setText(String.format(
					context.getString(R.string.score), entity.score1,
					entity.score2));
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setText("已结束");
			break;
		case 4:
			holder.tvScore.setText(String.format(
					context.getString(R.string.score), entity.score1,
					entity.score2));
			holder.tvStatus.setVisibility(View.VISIBLE);
			holder.tvStatus.setText("集锦");
			break;
		default:
			break;
		}

		// League games show the tournament name and round. Other types use round2 with the group
		// when a group is set, and otherwise round3, where round 1/2 is passed as 半 and round 0 as
		// an empty string. Without a group, round must be non-null or equals throws.
		if (entity.tournamentType == Constants.TOURNAMENT_TYPE_LEAGUE) {
			holder.tvWheel.setText(String.format(
					context.getString(R.string.round), entity.tournamentName,
					entity.round));
		} else {
			if (TextUtils.isEmpty(entity.group)) {
				if (entity.round.equals("1/2")) {
					holder.tvWheel.setText(String.format(context
							.getString(R.string.round3), entity.tournamentName,
							"半"));
				}else if (entity.round.equals("0")) {
					holder.tvWheel.setText(String.format(context
							.getString(R.string.round3), entity.tournamentName,
							""));
				} else {
					holder.tvWheel.setText(String.format(context
							.getString(R.string.round3), entity.tournamentName,
							entity.round));
				}
			} else {
				holder.tvWheel.setText(String.format(
						context.getString(R.string.round2),
						entity.tournamentName, entity.group, entity.round));
			}
		}
		holder.tvLoardName.setText(entity.team1Name);
		holder.tvUestName.setText(entity.team2Name);

		// Logos are requested only when the path is non-empty. The path is appended to the
		// application's image base URL and sized to 32 dp. An empty path cancels a pending load
		// into the recycled view and shows the default icon.
		if (!TextUtils.isEmpty(entity.logo1)) {
			Picasso.with(context).load(YDApplication.getInstance().getImageBaseUrl() + entity.logo1)
					.resize(DensityUtil.dip2px(context, 32), DensityUtil.dip2px(context, 32))
					.centerInside().placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon).into(holder.ivLoard);
		} else {
			Picasso.with(context).cancelRequest(holder.ivLoard);
			holder.ivLoard.setImageResource(R.drawable.default_round_icon);
		}

		if (!TextUtils.isEmpty(entity.logo2)) {
			Picasso.with(context).load(YDApplication.getInstance().getImageBaseUrl() + entity.logo2)
					.resize(DensityUtil.dip2px(context, 32), DensityUtil.dip2px(context, 32))
					.centerInside().placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon).into(holder.ivGuest);
		} else {
			Picasso.with(context).cancelRequest(holder.ivGuest);
			holder.ivGuest.setImageResource(R.drawable.default_round_icon);
		}

		// 根据是否已关注显示对应的关注按钮
		if (entity.isFollow == Constants.FOLLOWED) {
			holder.ivRemind.setImageResource(R.drawable.attention_game);
		} else {
			holder.ivRemind.setImageResource(R.drawable.unattention_game);
		}

		/**
		 * 触发用户关注一场比赛的动作:关注动作
		 */
		holder.remindLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is checked on each tap, not at bind time; a logged-out user is sent to
				// LoginAndRegistActivity and the listener is not called.
				if (LoginControl.getInstance(context).isLogin()) {
					// An adapter built without a listener has no one to tell.
					if (followListener == null) {
						return;
					}
					// isFollow is read when the tap happens, and nothing here changes it, so the
					// icon stays the same until the caller updates the entity and the list
					// rebinds.
					if (entity.isFollow == Constants.FOLLOWED) {
						followListener.onFollowStateChanged(entity.footballId, 2, position);//2表示取消关注
					} else {
						followListener.onFollowStateChanged(entity.footballId, 1, position);//1表示添加关注
					}
				} else {
					context.startActivity(new Intent(context,
							LoginAndRegistActivity.class));
				}
			}
		});
		return view;
	}

	/**
	 * Caches the date and weekday views of a header, found once by ButterKnife.inject and kept in
	 * the header view's tag.
	 */
	static class HeadViewHolder {
		@InjectView(R.id.tv_game_date)
		TextView tvGameDate;

		@InjectView(R.id.tv_game_week)
		TextView tvGameWeek;

		HeadViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Receives follow taps from getView; the adapter passes entity.footballId as gameId and the
	 * row's list position as position.
	 */
	public interface RefreshFollowListener {
		/**
		 *
		 * @param gameId
		 *            比赛的id值
		 * @param type
		 *            若type==1：添加关注
		 *            若type==2:取消关注
		 * @param position
		 *            传递过来的当前位置的position
		 */
		public void onFollowStateChanged(int gameId, int type, int position);
	}

	/**
	 * Caches the thirteen views of a game row, found once by ButterKnife.inject and kept in the
	 * row's tag so that recycled rows skip the lookups.
	 */
	static class ViewHolder {

		@InjectView(R.id.tv_date)
		TextView tvDate;// 年月日

		@InjectView(R.id.tv_time)
		TextView tvTime;// 小时分钟

		@InjectView(R.id.tv_loard_name)
		TextView tvLoardName;// 主队名字

		@InjectView(R.id.tv_score)
		TextView tvScore;// 比分

		@InjectView(R.id.tv_wheel)
		TextView tvWheel;// 轮次

		@InjectView(R.id.tv_status)
		TextView tvStatus;

		@InjectView(R.id.tv_uest_name)
		TextView tvUestName;// 客队名字

		@InjectView(R.id.loard_layout)
		RelativeLayout loardLayout;

		@InjectView(R.id.guest_layout)
		RelativeLayout guestLayout;

		@InjectView(R.id.iv_loard)
		ImageView ivLoard;

		@InjectView(R.id.iv_guest)
		ImageView ivGuest;

		@InjectView(R.id.iv_remind)
		ImageView ivRemind;


		@InjectView(R.id.remind_layout)
		RelativeLayout remindLayout;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}

	}

}
