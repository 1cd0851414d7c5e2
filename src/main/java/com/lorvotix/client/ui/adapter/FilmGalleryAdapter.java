/*
 * Supplies league logos to a FancyCoverFlow gallery. setLeagues copies the given list into the
 * adapter's own list and redraws. getCoverFlowItem inflates or reuses an item view and loads the
 * league logo into it. The logo URL is the stored prefix read from MyConfig followed by the
 * entity's relative logoUrl.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.model.LeagueEntity;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class FilmGalleryAdapter extends FancyCoverFlowAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<LeagueEntity> leagues;

	public FilmGalleryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		leagues = new ArrayList<LeagueEntity>();
	}

	/**
	 * Replaces the contents. A null list throws from addAll after the old items are cleared.
	 */
	public void setLeagues(List<LeagueEntity> leagues) {
		this.leagues.clear();
		this.leagues.addAll(leagues);
		notifyDataSetChanged();
	}

	@Override
	public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_film_gallery, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LeagueEntity entity = leagues.get(position);

		// The logo is resized to 140 by 160 dp, converted to pixels through DensityUtil, and
		// scaled to fit inside that box without cropping. With an empty or null logoUrl no request
		// is made, and the view keeps whatever image it held before.
		if (!TextUtils.isEmpty(entity.logoUrl)) {
			Picasso.with(context)
					.load(MyConfig.getString(context, "userinfo", "qiniuurl")
							+ entity.logoUrl)
					.resize(DensityUtil.dip2px(context, 140.0F), DensityUtil.dip2px(context, 160.0F))
					.centerInside().placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon).into(holder.mIvPoster);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return leagues.size();
	}

	@Override
	public Object getItem(int position) {
		return leagues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_poster)
		ImageView mIvPoster;
		@InjectView(R.id.tv_score)
		TextView mTvScore;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
