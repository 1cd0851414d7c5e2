/*
 * Lists orders under one sticky header, each row showing creation date and time, the teams or the
 * champion pick, the game, the points and a status text coloured by status code. replaceOrders and
 * appendOrders fill the backing list and notify the list. getView rebinds a plain ViewHolder kept
 * in the row's tag. getHeaderId returns 0 for every row, so one header stays over the whole list.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.model.LotteryEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MyOrderAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private List<LotteryEntity.Lottery> orders;
    private LayoutInflater inflater;

    public MyOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = new ArrayList<LotteryEntity.Lottery>();
    }

    /**
     * Clears before copying, so newOrders replaces every row; a null list throws from addAll after
     * the old rows are already cleared.
     */
    public void replaceOrders(List<LotteryEntity.Lottery> newOrders) {
        orders.clear();
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    public void appendOrders(List<LotteryEntity.Lottery> newOrders) {
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    /**
     * The header binds no data: it is inflated once and returned unchanged whenever the list hands
     * it back.
     */
    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = inflater.inflate(R.layout.item_order_head, viewGroup, false);
        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getLottery(position);
    }
    public LotteryEntity.Lottery getLottery(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_order_list, viewGroup, false);
            holder = new ViewHolder();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The holder's fields are looked up again with findViewById on every bind. The tag only
        // saves inflating the row.
        LotteryEntity.Lottery order = orders.get(position);
        holder.date = (TextView) view.findViewById(R.id.tv_date);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
        holder.lordName = (TextView) view.findViewById(R.id.tv_lord_name);
        holder.guestName = (TextView) view.findViewById(R.id.tv_guest_name);
        holder.type = (TextView) view.findViewById(R.id.tv_type);
        holder.point = (TextView) view.findViewById(R.id.tv_point);
        holder.status = (TextView) view.findViewById(R.id.tv_status);
        holder.date.setText(order.createdDate);
        holder.time.setText(order.createdTime);
        // A champion order shows championName alone and hides guestName with GONE. Otherwise both
        // names show, and guestName is set VISIBLE again because a recycled row may have hidden
        // it.
        if(order.isChampion == Constants.CHAMPION_BET){
        	 holder.lordName.setText(order.championName);
             holder.guestName.setVisibility(View.GONE);
        }else{
        	holder.lordName.setText(order.hostName);
        	holder.guestName.setText(order.customerName);
        	holder.guestName.setVisibility(View.VISIBLE);
        }
        holder.type.setText(order.game);
        holder.point.setText(String.valueOf(order.points));
        holder.status.setText(order.statusText);

        // Status codes 0, 1 and 2 each pick a colour. Any other code sets none, leaving the colour
        // from the view's last use or the layout default.
        switch (order.status) {
            case 0:
                holder.status.setTextColor(context.getResources().getColor(R.color.app_black));
                break;
            case 1:
                holder.status.setTextColor(context.getResources().getColor(R.color.aotunym));
                break;
            case 2:
                holder.status.setTextColor(context.getResources().getColor(R.color.no_aotunym));
                break;
        }
        return view;
    }

    private static class ViewHolder {
        TextView date;
        TextView time;
        TextView lordName;
        TextView guestName;
        TextView type;
        TextView point;
        TextView status;
    }

}
