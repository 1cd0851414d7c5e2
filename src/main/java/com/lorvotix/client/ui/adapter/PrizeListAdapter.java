/*
 * Shows a list of PrizeEntity rows, each with a shop logo, name, creation time, count and delivery
 * status label. setPrizes replaces the adapter's own list and addPrizes extends it, and getView
 * recycles rows through a ViewHolder kept in the view tag. Logos load through Picasso from a URL
 * built from a stored prefix plus the shop's image path.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.model.PrizeEntity;
import com.lorvotix.client.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class PrizeListAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;

    private List<PrizeEntity> prizes;

    public PrizeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.prizes = new ArrayList<>();
    }

    /**
     * The adapter keeps its own copy of the items, so later edits to the passed list are not seen.
     */
    public void setPrizes(List<PrizeEntity> items) {
        prizes.clear();
        prizes.addAll(items);
        notifyDataSetChanged();
    }

    public void addPrizes(List<PrizeEntity> items) {
        prizes.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return prizes.size();
    }

    @Override
    public Object getItem(int position) {
        return prizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_prize_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each entry must have a non-null shop, since its image and name are read below.
        PrizeEntity prizeEntity = prizes.get(position);

        // No load starts for an empty or null logo; a reused row then drops its earlier image.
        if (!TextUtils.isEmpty(prizeEntity.shop.image)) {
            // The URL is the string stored by MyConfig under "userinfo" and "qiniuurl", followed
            // by shop.image. fit with centerCrop scales the picture to the ImageView's measured
            // size, and the same round icon shows while loading and on failure.
            Picasso.with(context).load(MyConfig.getString(context, "userinfo", "qiniuurl") +
                    prizeEntity.shop.image)
                    .centerCrop()
                    .fit()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon)
                    .into(viewHolder.ivImg);
        } else {
            // Cancelling matters on a recycled row: a load started for the row's earlier entry
            // could otherwise finish later and overwrite the default icon.
            Picasso.with(context).cancelRequest(viewHolder.ivImg);
            viewHolder.ivImg.setImageResource(R.drawable.default_round_icon);
        }

        viewHolder.tvTitle.setText(prizeEntity.shop.name);
        viewHolder.tvDescribe.setText(prizeEntity.createdTime);
        viewHolder.tvCount.setText("数量："+prizeEntity.number);

        // Status 1 uses the no_aotunym color, and statuses 2 and 3 share tab_unselected_text. Any
        // other value leaves tvStatus untouched, so a recycled row keeps the text and color of the
        // entry it showed before.
        switch (prizeEntity.status) {
            case 1:
                //待配送
                viewHolder.tvStatus.setText("待配送");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.no_aotunym));
                break;
            case 2:
                //已发货
                viewHolder.tvStatus.setText("已发货");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
                break;
            case 3:
                //已送达
                viewHolder.tvStatus.setText("已送达");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvTitle;
        @InjectView(R.id.tv_time)
        TextView tvDescribe;
        @InjectView(R.id.tv_count)
        TextView tvCount;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.img_logo)
        ImageView ivImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
