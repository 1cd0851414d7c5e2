/*
 * Shows a ranking table of users on alternating row backgrounds, each row with a rank number, a
 * username and two numeric values. setHonours replaces the list and redraws it. getView derives
 * the rank from the position and reuses recycled rows through a ViewHolder.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.HonourEntity;

import java.util.ArrayList;
import java.util.List;

public class HonourListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    private List<HonourEntity.HonourInfo> honours;

    public HonourListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        honours = new ArrayList<>();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list only
     * show after another call to setHonours.
     */
    public void setHonours(List<HonourEntity.HonourInfo> items){
        honours.clear();
        honours.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return honours.size();
    }

    @Override
    public Object getItem(int position) {
        return honours.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_honour_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HonourEntity.HonourInfo honourInfo = honours.get(position);
        // The rank is the position plus one, so the list has to arrive already in ranking order:
        // the first entry shows 1 and the fifth shows 5.
        holder.ranking.setText(String.valueOf(position+1));
        holder.name.setText(honourInfo.username);
        // The view named earnings shows the points field, and the view named points shows the
        // reward field.
        holder.earnings.setText(String.valueOf(honourInfo.points));
        holder.points.setText(String.valueOf(honourInfo.reward));

        // Even positions get white and odd positions get bg_colors, so ranks 1 and 3 are white and
        // rank 2 is tinted. Both branches set a color, so a recycled row does not keep the stripe
        // of its earlier position.
        if (position % 2 == 0) {
            holder.honourLayout.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        } else {
            holder.honourLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_colors));
        }

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.ranking)
        TextView ranking;
        @InjectView(R.id.earnings)
        TextView earnings;
        @InjectView(R.id.points)
        TextView points;
        @InjectView(R.id.layout)
        LinearLayout honourLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
