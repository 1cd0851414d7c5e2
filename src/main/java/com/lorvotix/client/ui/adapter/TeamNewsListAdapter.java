/*
 * Backs a plain news list with TeamNewsEntity items: setNews replaces and addNews appends to the
 * internal list, and each calls notifyDataSetChanged so the list view rebinds. getView reuses a
 * row view through a ViewHolder stored in its tag and fills in title, author and click count. When
 * an image path is present, it also loads an image with Picasso.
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
import com.lorvotix.client.model.TeamNewsEntity;
import com.lorvotix.client.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class TeamNewsListAdapter extends BaseAdapter {
    /**
     * 新闻适配器的上下文
     */
    private Context context;

    /**
     * 新闻适配器的填充布局
     */
    private LayoutInflater inflater;

    /**
     * 新闻实体列表
     */
    private List<TeamNewsEntity> newsList;

    public TeamNewsListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        newsList = new ArrayList<TeamNewsEntity>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; a null argument throws from addAll.
     */
    public void setNews(List<TeamNewsEntity> _news) {
        this.newsList.clear();
        this.newsList.addAll(_news);
        notifyDataSetChanged();
    }

    public void addNews(List<TeamNewsEntity> _news) {
        this.newsList.addAll(_news);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row order and change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.item_team_news_list, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        TeamNewsEntity entity = newsList.get(position);
        // The image URL is the string MyConfig returns for userinfo and qiniuurl followed by
        // showImg; centerCrop with fit scales it to fill the image view.
        if (!TextUtils.isEmpty(entity.showImg)) {

            //Picasso图像加载
            Picasso.with(context)
                    .load(MyConfig.getString(context, "userinfo", "qiniuurl")
                            + entity.showImg).centerCrop().fit()
                    .placeholder(R.drawable.default_round_icon)
                    .error(R.drawable.default_round_icon).into(holder.ivImg);
        }
        holder.tvTitle.setText(entity.title);//新闻的标题
        holder.tvDescribe.setText(entity.author);//新闻的作者
        holder.tvCount.setText(String.valueOf(entity.count));//新闻的点击量
        return view;
    }

    /**
     * Holds the row's four views found by ButterKnife.inject, kept in the view tag so that a
     * recycled row skips the lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_date)
        TextView tvTitle;

        @InjectView(R.id.tv_time)
        TextView tvDescribe;

        @InjectView(R.id.img_logo)
        ImageView ivImg;

        @InjectView(R.id.count)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
