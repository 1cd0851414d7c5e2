/*
 * Supplies a fixed row of three order filter tabs, each sized to a third of the screen width. The
 * tab at selectedIndex gets a distinct colour and an icon. Callers move the highlight through
 * setSelectedIndex, which redraws all tabs. selectedIndex starts at 0, so the first tab is
 * selected until it is first called.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvotix.client.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderStatusAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex;
    private List<String> tabs = new ArrayList<String>();
    private WindowManager windowManager;
    /**
     * Display width in pixels, read once in the constructor; a later rotation or size change does
     * not update it.
     */
    private int width;
    public MyOrderStatusAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        tabs.add("全部订单");
        tabs.add("待开奖");
        tabs.add("已中奖");
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.order_status_item, null);
            holder.statusText = (TextView) view.findViewById(R.id.tx_order_status);
            holder.selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each tab takes a third of the screen width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.statusText.getLayoutParams();
        // Integer division drops the remainder: a 1080-pixel screen gives 360 per tab, and a
        // 1081-pixel one also gives 360. The existing params object is changed in place.
        layoutParams.width = width/3; 
        holder.statusText.setText(tabs.get(position));
        // The selected tab uses R.color.tab_unselected_text and shows selectIcon, while every
        // other tab uses black and removes the icon with GONE. Either branch resets a recycled
        // row.
        if (position == selectedIndex) {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.black));
            holder.selectIcon.setVisibility(View.GONE);
        }
        return view;
    }

    private static class ViewHolder {
        private TextView statusText;
        private ImageView selectIcon;
    }
}
