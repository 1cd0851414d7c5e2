/*
 * Lists exchangeable items, each row showing an image, name, price and point cost, plus a button
 * whose state depends on stock and the user's point balance. setExchages replaces the adapter's
 * own list and addExchages appends to it, each followed by a redraw. setUserPoints only stores the
 * balance, so rows reflect it after the next redraw. An enabled button opens ExchageDetailActivity
 * with the row's item as an extra.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.model.ExchageEntity.ExchageInfo;
import com.lorvotix.client.ui.ExchageDetailActivity;
import com.lorvotix.client.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class ExchageListAdapter extends BaseAdapter {

	private List<ExchageInfo> exchages;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Balance compared with each item's cost. It is 0 until setUserPoints is called, so every item
	 * with a positive cost shows as unaffordable until then.
	 */
	private int userPoints;

	public ExchageListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		exchages = new ArrayList<ExchageInfo>();
	}

	public void setUserPoints(int points) {
		userPoints = points;
	}

	public void setExchages(List<ExchageInfo> exchages) {
		this.exchages.clear();
		this.exchages.addAll(exchages);
		notifyDataSetChanged();
	}
	
	/**
	 * Appends after the existing rows without removing duplicates.
	 */
	public void addExchages(List<ExchageInfo> exchages) {
		this.exchages.addAll(exchages);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return exchages.size();
	}

	@Override
	public Object getItem(int position) {
		return exchages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_exchage_list, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ExchageInfo info = exchages.get(position);
		// The image path is relative and is prefixed with the stored qiniuurl value. Nothing is
		// requested when the path is empty or null; a reused row then drops its earlier image.
		if (!TextUtils.isEmpty(info.image)) {
			Picasso.with(context)
					.load(MyConfig.getString(context, "userinfo", "qiniuurl") + info.image)
					.centerCrop().fit().placeholder(R.drawable.default_round_icon)
					.error(R.drawable.default_round_icon).into(holder.ivImg);
		} else {
			Picasso.with(context).cancelRequest(holder.ivImg);
			holder.ivImg.setImageResource(R.drawable.default_round_icon);
		}
		holder.tvName.setText(info.name);
		holder.tvMoney.setText(String.format(
				context.getString(R.string.exchage_money), info.price));
		// Digit count of the cost, used as the span length. For example, 1500 points gives 4, so
		// characters 2 to 5 get style0.
		int pointNum = String.valueOf(info.points).length();
		SpannableString ss = new SpannableString(String.format(
				context.getString(R.string.exchage_point), info.points));
		// The fixed start index of 2 requires the exchage_point format to put the number right
		// after its first two characters. If the formatted text is shorter than the span end,
		// setSpan throws.
		ss.setSpan(new TextAppearanceSpan(context, R.style.style0), 2,
				pointNum + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tvPoint.setText(ss, BufferType.SPANNABLE);
		// Stock is checked before points: a number below 1 shows the out-of-stock label and
		// disables the button whatever the balance is. Every branch sets background, text, colour
		// and enabled state, because the row view may be reused.
		if (info.number<1) {
			holder.tvExchage.setBackgroundResource(R.drawable.exchage_grey);
			holder.tvExchage.setText("库存\n不足");
			holder.tvExchage.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));	
			holder.tvExchage.setEnabled(false);
		}else{
			// With stock left, the insufficient-points label appears only when the cost exceeds
			// the balance. An equal balance is enough: 500 points against a cost of 500 enables
			// the button.
			if (userPoints<info.points) {
				holder.tvExchage.setBackgroundResource(R.drawable.exchage_grey);
				holder.tvExchage.setText("积分\n不足");
				holder.tvExchage.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));	
				holder.tvExchage.setEnabled(false);
			} else {
				holder.tvExchage.setBackgroundResource(R.drawable.exchage_blue);
				holder.tvExchage.setText("立即\n兑换");
				holder.tvExchage.setTextColor(context.getResources().getColor(R.color.app_white));		
				holder.tvExchage.setEnabled(true);
			}
		}
		
		// Set on every bind so the closure holds this row's info. A disabled button receives no
		// clicks, so only the enabled branch leads to the detail screen.
		holder.tvExchage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExchageDetailActivity.class);
				intent.putExtra("key_exchage_info", info);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * ButterKnife fills these fields in the constructor from item_exchage_list.
	 */
	static class ViewHolder {
		@InjectView(R.id.tv_name)
		TextView tvName;
		@InjectView(R.id.tv_point)
		TextView tvPoint;
		@InjectView(R.id.tv_money)
		TextView tvMoney;
		@InjectView(R.id.exchage)
		TextView tvExchage;
		@InjectView(R.id.img_logo)
		ImageView ivImg;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
