/*
 * Shows one row per FootballerEntity, with two badge views whose background and visibility depend
 * on the row. setEntities replaces the contents and redraws the list, and getView recycles row
 * views through a tag-held holder, filling them from the entity at that position.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.FootballerEntity;

import java.util.ArrayList;
import java.util.List;

public class FootballerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FootballerEntity> entities;

    public FootballerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.entities = new ArrayList<FootballerEntity>();
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * reach the adapter only through another call.
     */
    public void setEntities(List<FootballerEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    public FootballerEntity getEntity(int position) {
        // A position outside 0 to count minus one throws IndexOutOfBoundsException from the list.
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when nothing is recycled; its holder is kept in the tag so later
        // binds skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footballer_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FootballerEntity model = entities.get(position);
        // Only the first row gets the goalie background on both badges, and every other row gets
        // the lord and guest icons. Both branches set it so a recycled view does not keep the
        // first row's look.
        if (position == 0) {
            viewHolder.lordNumber.setBackgroundResource(R.drawable.goalie);
            viewHolder.guestNumber.setBackgroundResource(R.drawable.goalie);
        } else {
            viewHolder.lordNumber.setBackgroundResource(R.drawable.lord_icon);
            viewHolder.guestNumber.setBackgroundResource(R.drawable.guest_icon);
        }
        // Each badge is hidden when the text it will show is null or empty and shown otherwise,
        // set both ways for the same recycling reason.
        if (TextUtils.isEmpty(model.name)) {
            viewHolder.lordNumber.setVisibility(View.GONE);
        } else {
            viewHolder.lordNumber.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.position)) {
            viewHolder.guestNumber.setVisibility(View.GONE);
        } else {
            viewHolder.guestNumber.setVisibility(View.VISIBLE);
        }
        // lordNumber shows name and guestNumber shows position, the same fields that decided their
        // visibility above.
        viewHolder.lordNumber.setText(model.name);
        viewHolder.lordName.setText(model.teamName);
        viewHolder.guestNumber.setText(model.position);
        viewHolder.guestName.setText(model.photoUrl);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.lord_number)
        TextView lordNumber;
        @InjectView(R.id.lord_name)
        TextView lordName;
        @InjectView(R.id.guest_number)
        TextView guestNumber;
        @InjectView(R.id.guest_name)
        TextView guestName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
