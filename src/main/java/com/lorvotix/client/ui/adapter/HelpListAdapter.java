/*
 * Shows help entries as rows, each with a title and its content text. setHelps replaces the list
 * and appendHelps adds to its end. Both copy the given items and call notifyDataSetChanged so the
 * list redraws, and getView reuses recycled rows through a ViewHolder in the view tag.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.HelpEntity;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    private List<HelpEntity.HelpInfo> helps;

    public HelpListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        helps = new ArrayList<>();
    }

    public void setHelps(List<HelpEntity.HelpInfo> items){
        helps.clear();
        helps.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Existing rows keep their positions, so adding a further page of entries leaves the rows
     * already on screen in place.
     */
    public void appendHelps(List<HelpEntity.HelpInfo> items){
        helps.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return helps.size();
    }

    @Override
    public Object getItem(int position) {
        return helps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which matches the index into helps.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both fields are set on every bind, so a recycled row never shows text left over from
        // another entry.
        final HelpEntity.HelpInfo helpInfo = helps.get(position);
        holder.title.setText(helpInfo.title);
        holder.message.setText(helpInfo.content);

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.message)
        TextView message;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
