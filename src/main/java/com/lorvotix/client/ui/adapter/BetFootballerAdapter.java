/*
 * Backs a footballer list in which each row has a lord half and a guest half, and at most one half
 * in the whole list is highlighted. setFootballers copies the given list and clears any selection.
 * getView inflates or reuses a row, fills it from the entity at that position and wires both click
 * handlers. A click reports the entity's fields to the optional listener. It then stores the row
 * index in one selection field, resets the other to -1 and calls notifyDataSetChanged, so every
 * visible row redraws its highlight.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.FootballerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购彩选择球员适配器
 */
public class BetFootballerAdapter extends BaseAdapter {

	private List<FootballerEntity> footballers;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Row index of the highlighted lord half, or -1 for none. Only the click handlers set a
	 * non-negative value, and each one resets the other field, so at most one of the two is
	 * non-negative.
	 */
	int selectedLordPosition = -1;
	int selectedGuestPosition = -1;
	/**
	 * Null when the one-argument constructor is used; clicks then only move the highlight.
	 */
	BetFootballerListener listener;
	
	public interface BetFootballerListener {
		public void onFootballerSelected(String number, String name, int playerId);
	}
	
	public BetFootballerAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		footballers = new ArrayList<FootballerEntity>();
	}
	
	public BetFootballerAdapter(Context context, BetFootballerListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		footballers = new ArrayList<FootballerEntity>();
		this.listener = listener;
	}
	
	/**
	 * Resets both sides to -1 and redraws, leaving the list contents as they are.
	 */
	public void clearSelection(){
		selectedLordPosition = -1;
		selectedGuestPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * Copies the elements into the adapter's own list, so later additions to or removals from the
	 * caller's list are not seen. A null argument throws from addAll after the old contents are
	 * already cleared. Positions change, so the old selection indices are dropped.
	 */
	public void setFootballers(List<FootballerEntity> footballers) {
		this.footballers.clear();
		this.footballers.addAll(footballers);
		selectedLordPosition = -1;
		selectedGuestPosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return footballers.size();
	}

	@Override
	public Object getItem(int position) {
		return getFootballer(position);
	}

	public FootballerEntity getFootballer(int position) {
		return footballers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated only when there is none to reuse. The holder is kept as the tag so a
		// recycled row skips the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_betfootballer_list, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final FootballerEntity entity = footballers.get(position);
		
		// Listeners are replaced on every bind because a reused row may now show another position.
		// Each closure captures this call's position and entity.
		holder.lordLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is called first, with name, teamName and shirtNumber in that order.
				// The lord highlight then moves to this row and any guest highlight is cleared.
				if (listener != null) listener.onFootballerSelected(entity.name, entity.teamName, entity.shirtNumber);
				selectedLordPosition = position;
				selectedGuestPosition = -1;
				notifyDataSetChanged();
			}
		});
		
		holder.guestLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirrors the lord handler, passing position, photoUrl and age, then moving the
				// highlight to this row's guest half.
				if (listener != null) listener.onFootballerSelected(entity.position, entity.photoUrl, entity.age);
				selectedGuestPosition = position;
				selectedLordPosition = -1;
				notifyDataSetChanged();
			}
		});
		
		// An empty or null name hides the lord badge and disables the lord half, so that side
		// cannot be picked for this row. Both states are set explicitly because a reused row may
		// carry the opposite ones.
		if (TextUtils.isEmpty(entity.name)) {
			holder.lordNumber.setVisibility(View.GONE);
			holder.lordLayout.setEnabled(false);
		} else {
			holder.lordNumber.setVisibility(View.VISIBLE);
			holder.lordLayout.setEnabled(true);
		}

		// The same rule applies to the guest half, keyed on entity.position.
		if (TextUtils.isEmpty(entity.position)) {
			holder.guestNumber.setVisibility(View.GONE);
			holder.guestLayout.setEnabled(false);
		} else {
			holder.guestNumber.setVisibility(View.VISIBLE);
			holder.guestLayout.setEnabled(true);
		}

		// Text is set even when empty, so a reused row never keeps the previous entity's values.
		holder.lordNumber.setText(entity.name);
		holder.lordName.setText(entity.teamName);
		holder.guestNumber.setText(entity.position);
		holder.guestName.setText(entity.photoUrl);
		
		// Both badges are recomputed on every bind. For example, after a lord click on row 3,
		// selectedLordPosition is 3. Row 3 then gets lord_icon with white text, and every other
		// row gets players with no_aotunym text.
		if (selectedLordPosition == position) {
			holder.lordNumber.setBackgroundResource(R.drawable.lord_icon);
			holder.lordNumber.setTextColor(context.getResources().getColor(R.color.app_white));
		} else {
			holder.lordNumber.setBackgroundResource(R.drawable.players);
			holder.lordNumber.setTextColor(context.getResources().getColor(R.color.no_aotunym));
		}
		
		// An unselected guest badge uses tab_unselected_text, a different colour from the
		// unselected lord badge.
		if (selectedGuestPosition == position) {
			holder.guestNumber.setBackgroundResource(R.drawable.guest_icon);
			holder.guestNumber.setTextColor(context.getResources().getColor(R.color.app_white));
		} else {
			holder.guestNumber.setBackgroundResource(R.drawable.players);
			holder.guestNumber.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
		}
		

		return convertView;
	}

	/**
	 * ButterKnife fills these fields in the constructor, which requires every listed id in
	 * item_betfootballer_list.
	 */
	static class ViewHolder {
		@InjectView(R.id.lord_number)
		TextView lordNumber;
		@InjectView(R.id.lord_name)
		TextView lordName;
		@InjectView(R.id.guest_number)
		TextView guestNumber;
		@InjectView(R.id.guest_name)
		TextView guestName;		
		@InjectView(R.id.lord_layout)
		LinearLayout lordLayout;
		@InjectView(R.id.guest_layout)
		LinearLayout guestLayout;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
