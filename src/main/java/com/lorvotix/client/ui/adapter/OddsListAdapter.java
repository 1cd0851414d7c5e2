/*
 * Feeds a StickyListHeadersList with odds rows from a list of OddsInfo that the adapter owns.
 * setOddsList replaces that list and addOddsList extends it, and each notifies the list view.
 * getView inflates or recycles a row, keeps its ViewHolder in the view's tag and copies seven
 * OddsInfo values into it. Every position reports header id 0, so all rows fall under one header.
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
import com.lorvotix.client.model.OddsEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class OddsListAdapter extends BaseAdapter implements StickyListHeadersAdapter {



    private Context context;
    private LayoutInflater inflater;

    /**
     * Owned by the adapter: callers' lists are copied into it, so later changes to them do not
     * show here until set or add is called again.
     */
    private List<OddsEntity.OddsInfo> oddsList;

    public OddsListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.oddsList = new ArrayList<>();
    }

    /**
     * The list is cleared before copying, so passing null empties it and then throws from addAll
     * without the view being notified.
     */
    public void setOddsList(List<OddsEntity.OddsInfo> items) {
        oddsList.clear();
        oddsList.addAll(items);
        notifyDataSetChanged();
    }

    public void addOddsList(List<OddsEntity.OddsInfo> items) {
        oddsList.addAll(items);
        notifyDataSetChanged();
    }

    public OddsEntity.OddsInfo getOddsInfo(int position) {
        return null;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_odds_head, parent, false);
        }


        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return oddsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getOddsInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The tag set on first inflation is the only source of the holder for recycled views, so every
     * row view must come from this method. A position at or beyond getCount throws from
     * oddsList.get.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_odds_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OddsEntity.OddsInfo info = oddsList.get(position);

        viewHolder.tvCompany.setText(info.typeText);
        // The first-prefixed values fill the history columns and the plain ones fill the now
        // columns, in win, flat, lose order.
        viewHolder.tvHistoryWin.setText(info.firstHost);
        viewHolder.tvNowWin.setText(info.host);
        viewHolder.tvHistoryFlat.setText(info.firstTie);
        viewHolder.tvNowFlat.setText(info.tie);
        viewHolder.tvHistoryLose.setText(info.firstCustomer);
        viewHolder.tvNowLose.setText(info.customer);


        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.tv_company)
        TextView tvCompany;
        @InjectView(R.id.tv_history_win)
        TextView tvHistoryWin;
        @InjectView(R.id.tv_now_win)
        TextView tvNowWin;
        @InjectView(R.id.tv_history_flat)
        TextView tvHistoryFlat;
        @InjectView(R.id.tv_now_flat)
        TextView tvNowFlat;
        @InjectView(R.id.tv_history_lose)
        TextView tvHistoryLose;
        @InjectView(R.id.tv_now_lose)
        TextView tvNowLose;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
