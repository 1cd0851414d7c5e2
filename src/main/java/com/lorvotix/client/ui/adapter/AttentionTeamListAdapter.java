/*
 * Supplies rows for a list of LeagueGameEntity items. setItems replaces the held list and asks the
 * list view to redraw. getView inflates item_attention_team_list only when no recycled row is
 * passed in, and caches a ViewHolder with its bound views in the row's tag so the row can be
 * reused.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.LeagueGameEntity;

import java.util.ArrayList;
import java.util.List;

public class AttentionTeamListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<LeagueGameEntity> items;

	public AttentionTeamListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<LeagueGameEntity>();
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen until setItems is called again.
	 */
	public void setItems(List<LeagueGameEntity> data) {
		items.clear();
		items.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return 20;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
		// happen once per created row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_attention_team_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}

	static class ViewHolder {

		@InjectView(R.id.info1)
		TextView tvInfo1;
		@InjectView(R.id.info2)
		TextView tvInfo2;
		@InjectView(R.id.info3)
		TextView tvInfo3;
		@InjectView(R.id.tv_date)
		TextView tvDate;
		@InjectView(R.id.tv_time)
		TextView tvTime;
		@InjectView(R.id.loard_layout)
		RelativeLayout loardLayout;
		@InjectView(R.id.rl_time)
		RelativeLayout timeLayout;
		@InjectView(R.id.img_logo)
		ImageView ivImg;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
