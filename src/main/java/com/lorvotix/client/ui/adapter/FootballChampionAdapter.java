/*
 * Shows a list of groups, each row offering four teams with name, odds and logo, and lets the user
 * pick one team from the whole list. getView binds each row from its first four teams and enables
 * a pick only when the stored points reach 100 and the team is not flagged disabled. A click
 * reports the team to the optional listener, stores the row position in that column's selection
 * index and redraws, so the next binding shows the pick as checked. setData, appendData and
 * clearSelection all reset the selection.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.model.FootballChampionEntity;
import com.lorvotix.client.model.LotteryEntity;
import com.lorvotix.client.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class FootballChampionAdapter extends BaseAdapter {
	/**
	 * Never null: each constructor creates it and afterwards it is only cleared or appended to, so
	 * setData(null) leaves an empty list.
	 */
	private List<FootballChampionEntity.FootballChampionInfo> items;
	private String imageBaseUrl;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * A pick is allowed only when this is at least 100; it starts at 0, so every column is
	 * disabled until setProgress passes 100 or more.
	 */
	private int userPoints;
	/**
	 * Optional: it stays null with the one-argument constructor, and clicks then still move the
	 * selection but report nothing.
	 */
	FootballChampionBetListener betListener;
	// Row position of the selected team in each of the four team columns, -1 if none
	int selectedIndex1=-1;
	/**
	 * At most one of the four holds a position at any time, since every click sets one and resets
	 * the other three to -1. Example: picking column 2 of row 5 sets selectedIndex2 to 5 and the
	 * others to -1.
	 */
	int selectedIndex2=-1;
	int selectedIndex3=-1;
	int selectedIndex4=-1;

	@Override
	public Object getItem(int position) {
		return getLottery(position);
	}

	public interface FootballChampionBetListener {
		void onTeamSelected(FootballChampionEntity.FootballTeam team);
	}

	/**
	 * imageBaseUrl is read once here, so a later change to the stored value is not seen by an
	 * adapter that already exists.
	 */
	public FootballChampionAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<FootballChampionEntity.FootballChampionInfo>();
		imageBaseUrl = MyConfig.getString(context, "userinfo", "qiniuurl");
	}

	/**
	 * Same as the one-argument form, but also keeps the listener that receives each picked team.
	 */
	public FootballChampionAdapter(Context context, FootballChampionBetListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<FootballChampionEntity.FootballChampionInfo>();
		betListener = listener;
		imageBaseUrl = MyConfig.getString(context, "userinfo", "qiniuurl");
	}

	/**
	 * Clears the pick in all columns and redraws, so every radio button is unchecked on the next
	 * binding.
	 */
	public void clearSelection() {
		selectedIndex1=-1;
		selectedIndex2=-1;
		selectedIndex3=-1;
		selectedIndex4=-1;
		notifyDataSetChanged();
	}

	/**
	 * The selection is reset with the data because the stored indexes are row positions, and in
	 * the new list they would point at other groups.
	 */
	public void setData(List<FootballChampionEntity.FootballChampionInfo> list) {
		items.clear();
		if (list != null) items.addAll(list);
		selectedIndex1=-1;
		selectedIndex2=-1;
		selectedIndex3=-1;
		selectedIndex4=-1;
		notifyDataSetChanged();
	}

	/**
	 * Only stores the value; rows already on screen keep their enabled state until
	 * notifyDataSetChanged or scrolling rebinds them.
	 */
	public void setProgress(int userPoints) {
		this.userPoints = userPoints;
	}

	/**
	 * Existing rows keep their positions on append, yet the pick is cleared here as well.
	 */
	public void appendData(List<FootballChampionEntity.FootballChampionInfo> list) {
		if (list != null) items.addAll(list);
		selectedIndex1=-1;
		selectedIndex2=-1;
		selectedIndex3=-1;
		selectedIndex4=-1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public LotteryEntity.Lottery getLottery(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every view state is set on each call, including the resets in the else branches, because a
	 * recycled convertView still carries the state of the row it showed before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflation and view lookup happen only for new rows; the holder is stored as the tag so
		// that recycled rows skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_footballchampion_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each group must hold at least four teams: indexes 0 to 3 are read without a size check,
		// and a shorter list throws IndexOutOfBoundsException.
		final FootballChampionEntity.FootballChampionInfo info = items.get(position);
		holder.group.setText(info.groupName);
		holder.team1.setText(info.items.get(0).name);
		holder.odds1.setText(info.items.get(0).odds);
		// The logo URL is imageBaseUrl followed by the icon path; for example, a base of img/ and
		// an icon of t1.png loads img/t1.png, scaled to fill the view. The round default icon
		// shows while loading and on failure. Only team 1 shows no_data when it has no icon.
		if (!TextUtils.isEmpty(info.items.get(0).icon)) {
			Picasso.with(context)
					.load(imageBaseUrl+info.items.get(0).icon)
					.centerCrop()
					.fit()
					.placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon)
					.into(holder.teamLogo1);
		} else {
			holder.teamLogo1.setImageResource(R.drawable.no_data);
		}

		holder.team2.setText(info.items.get(1).name);
		holder.odds2.setText(info.items.get(1).odds);
		if (!TextUtils.isEmpty(info.items.get(1).icon)) {
			Picasso.with(context)
					.load(imageBaseUrl+info.items.get(1).icon)
					.centerCrop()
					.fit()
					.placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon)
					.into(holder.teamLogo2);
		}

		holder.team3.setText(info.items.get(2).name);
		holder.odds3.setText(info.items.get(2).odds);
		if (!TextUtils.isEmpty(info.items.get(2).icon)) {
			Picasso.with(context)
					.load(imageBaseUrl+info.items.get(2).icon)
					.centerCrop()
					.fit()
					.placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon)
					.into(holder.teamLogo3);
		}

		holder.team4.setText(info.items.get(3).name);
		holder.odds4.setText(info.items.get(3).odds);
		if (!TextUtils.isEmpty(info.items.get(3).icon)) {
			Picasso.with(context)
					.load(imageBaseUrl+info.items.get(3).icon)
					.centerCrop()
					.fit()
					.placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon)
					.into(holder.teamLogo4);
		}
		// Example: with 99 points every layout and radio button is disabled, and with 100 all are
		// enabled before the per-team check below. Disabled views do not fire their click
		// listeners, so no pick can be made below 100.
		if (userPoints < 100) {
			holder.layout1.setEnabled(false);
			holder.layout2.setEnabled(false);
			holder.layout3.setEnabled(false);
			holder.layout4.setEnabled(false);
			holder.rb1.setEnabled(false);
			holder.rb2.setEnabled(false);
			holder.rb3.setEnabled(false);
			holder.rb4.setEnabled(false);
		}
		else{
			holder.layout1.setEnabled(true);
			holder.layout2.setEnabled(true);
			holder.layout3.setEnabled(true);
			holder.layout4.setEnabled(true);
			holder.rb1.setEnabled(true);
			holder.rb2.setEnabled(true);
			holder.rb3.setEnabled(true);
			holder.rb4.setEnabled(true);
		}

		// A team whose enable equals CHAMPION_TEAM_DISABLED cannot be picked. Its column is disabled,
		// its radio button is greyed and weed1 is shown. Otherwise the column keeps the state the
		// points check gave it.
		if (info.items.get(0).enable == Constants.CHAMPION_TEAM_DISABLED) {
			holder.layout1.setEnabled(false);
			holder.rb1.setEnabled(false);
			holder.rb1.setBackgroundResource(R.color.gray);
			holder.weed1.setVisibility(View.VISIBLE);
		}else {
			// This must come after the points block so that a disabled team overrides it. The
			// background and weed view are restored here because a recycled row may have shown a
			// disabled team.
			holder.layout1.setEnabled(userPoints >= 100);
			holder.rb1.setEnabled(userPoints >= 100);
			holder.rb1.setBackgroundResource(R.drawable.segment_bg);
			holder.weed1.setVisibility(View.GONE);
		}
		if (info.items.get(1).enable == Constants.CHAMPION_TEAM_DISABLED) {
			holder.layout2.setEnabled(false);
			holder.rb2.setEnabled(false);
			holder.rb2.setBackgroundResource(R.color.gray);
			holder.weed2.setVisibility(View.VISIBLE);
		}else {
			holder.layout2.setEnabled(userPoints >= 100);
			holder.rb2.setEnabled(userPoints >= 100);
			holder.rb2.setBackgroundResource(R.drawable.segment_bg);
			holder.weed2.setVisibility(View.GONE);
		}
		if (info.items.get(2).enable == Constants.CHAMPION_TEAM_DISABLED) {
			holder.layout3.setEnabled(false);
			holder.rb3.setEnabled(false);
			holder.rb3.setBackgroundResource(R.color.gray);
			holder.weed3.setVisibility(View.VISIBLE);
		}else {
			holder.layout3.setEnabled(userPoints >= 100);
			holder.rb3.setEnabled(userPoints >= 100);
			holder.rb3.setBackgroundResource(R.drawable.segment_bg);
			holder.weed3.setVisibility(View.GONE);
		}
		if (info.items.get(3).enable == Constants.CHAMPION_TEAM_DISABLED) {
			holder.layout4.setEnabled(false);
			holder.rb4.setEnabled(false);
			holder.rb4.setBackgroundResource(R.color.gray);
			holder.weed4.setVisibility(View.VISIBLE);
		}else {
			holder.layout4.setEnabled(userPoints >= 100);
			holder.rb4.setEnabled(userPoints >= 100);
			holder.rb4.setBackgroundResource(R.drawable.segment_bg);
			holder.weed4.setVisibility(View.GONE);
		}


		// Listeners are set again on each bind so they capture this row's info and position, not
		// those of the row the view showed before.
		holder.layout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is told first. The selection then moves to column 1 of this row,
				// and notifyDataSetChanged rebinds the visible rows, unchecking the old pick and
				// checking the new one.
				if (betListener != null) betListener.onTeamSelected(info.items.get(0));
				selectedIndex1=position;
				selectedIndex2=-1;
				selectedIndex3=-1;
				selectedIndex4=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		// The radio button repeats the layout's handler, so a tap on either one picks the same
		// team; its own checked state is overwritten on the rebind.
		holder.rb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(0));
				selectedIndex1=position;
				selectedIndex2=-1;
				selectedIndex3=-1;
				selectedIndex4=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		// Columns 2 to 4 follow the same pattern, each setting its own index and resetting the
		// other three.
		holder.layout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(1));
				selectedIndex2=position;
				selectedIndex1=-1;
				selectedIndex3=-1;
				selectedIndex4=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		holder.rb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(1));
				selectedIndex2=position;
				selectedIndex1=-1;
				selectedIndex3=-1;
				selectedIndex4=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		holder.layout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(2));
				selectedIndex3=position;
				selectedIndex1=-1;
				selectedIndex2=-1;
				selectedIndex4=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		holder.rb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(2));
				selectedIndex3=position;
				selectedIndex1=-1;
				selectedIndex2=-1;
				selectedIndex4=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		holder.layout4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(3));
				selectedIndex4=position;
				selectedIndex1=-1;
				selectedIndex2=-1;
				selectedIndex3=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});
		holder.rb4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (betListener != null) betListener.onTeamSelected(info.items.get(3));
				selectedIndex4=position;
				selectedIndex1=-1;
				selectedIndex2=-1;
				selectedIndex3=-1;
				FootballChampionAdapter.this.notifyDataSetChanged();
			}
		});


		// The winner icon shows pressed for the selected team. It also shows pressed for any team
		// flagged with CHAMPION_TEAM_DISABLED, selected or not.
		if (selectedIndex1 == position) {
			holder.rb1.setChecked(true);
			holder.winner1.setImageResource(R.drawable.winner_pressed);
		} else {
			// The button is unchecked explicitly because a recycled row may have been checked for
			// another position.
			holder.rb1.setChecked(false);
			if(info.items.get(0).enable == Constants.CHAMPION_TEAM_DISABLED){
				holder.winner1.setImageResource(R.drawable.winner_pressed);
			}else{
				holder.winner1.setImageResource(R.drawable.winner_unpressed);
			}

		}

		if (selectedIndex2 == position) {
			holder.rb2.setChecked(true);
			holder.winner2.setImageResource(R.drawable.winner_pressed);
		} else {
			holder.rb2.setChecked(false);
			if(info.items.get(1).enable == Constants.CHAMPION_TEAM_DISABLED){
				holder.winner2.setImageResource(R.drawable.winner_pressed);
			}else{
				holder.winner2.setImageResource(R.drawable.winner_unpressed);
			}
		}

		if (selectedIndex3 == position) {
			holder.rb3.setChecked(true);
			holder.winner3.setImageResource(R.drawable.winner_pressed);
		} else {
			holder.rb3.setChecked(false);
			if(info.items.get(2).enable == Constants.CHAMPION_TEAM_DISABLED){
				holder.winner3.setImageResource(R.drawable.winner_pressed);
			}else{
				holder.winner3.setImageResource(R.drawable.winner_unpressed);
			}
		}

		if (selectedIndex4 == position) {
			holder.rb4.setChecked(true);
			holder.winner4.setImageResource(R.drawable.winner_pressed);
		} else {
			holder.rb4.setChecked(false);
			if(info.items.get(3).enable == Constants.CHAMPION_TEAM_DISABLED){
				holder.winner4.setImageResource(R.drawable.winner_pressed);
			}else{
				holder.winner4.setImageResource(R.drawable.winner_unpressed);
			}
		}

		return convertView;
	}

	/**
	 * Holds one row's views so that getView reads fields instead of searching the view tree; the
	 * fields are filled when the holder is constructed.
	 */
	static class ViewHolder {
		@InjectView(R.id.rb1)
		RadioButton rb1;
		@InjectView(R.id.rb2)
		RadioButton rb2;
		@InjectView(R.id.rb3)
		RadioButton rb3;
		@InjectView(R.id.rb4)
		RadioButton rb4;

		@InjectView(R.id.team1)
		TextView team1;
		@InjectView(R.id.team2)
		TextView team2;
		@InjectView(R.id.team3)
		TextView team3;
		@InjectView(R.id.team4)
		TextView team4;
		@InjectView(R.id.odds1)
		TextView odds1;
		@InjectView(R.id.odds2)
		TextView odds2;
		@InjectView(R.id.odds3)
		TextView odds3;
		@InjectView(R.id.odds4)
		TextView odds4;
		@InjectView(R.id.team_logo1)
		ImageView teamLogo1;
		@InjectView(R.id.team_logo2)
		ImageView teamLogo2;
		@InjectView(R.id.team_logo3)
		ImageView teamLogo3;
		@InjectView(R.id.team_logo4)
		ImageView teamLogo4;
		@InjectView(R.id.winner1)
		ImageView winner1;
		@InjectView(R.id.winner2)
		ImageView winner2;
		@InjectView(R.id.winner3)
		ImageView winner3;
		@InjectView(R.id.winner4)
		ImageView winner4;
		@InjectView(R.id.weed1)
		ImageView weed1;
		@InjectView(R.id.weed2)
		ImageView weed2;
		@InjectView(R.id.weed3)
		ImageView weed3;
		@InjectView(R.id.weed4)
		ImageView weed4;
		@InjectView(R.id.layout1)
		RelativeLayout layout1;
		@InjectView(R.id.layout2)
		RelativeLayout layout2;
		@InjectView(R.id.layout3)
		RelativeLayout layout3;
		@InjectView(R.id.layout4)
		RelativeLayout layout4;

		@InjectView(R.id.group)
		TextView group;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holds the single time TextView of a header row, filled the same way when it is constructed.
	 */
	static class HeadViewHolder {
		@InjectView(R.id.time)
		TextView time;

		HeadViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
