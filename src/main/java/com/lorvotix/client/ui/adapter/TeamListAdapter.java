/*
 * Feeds a sticky-header list of followed teams from TeamModel items: setModels replaces and
 * addModels appends to the internal list, and notifyDataSetChanged then redraws. Rows that share
 * the model id returned by getHeaderId fall under one header, which getHeaderView fills with that
 * position's tournament logo and name. getView shows the team name and a followed or unfollowed
 * icon. A tap on the follow area passes the team id, an action code and the position to the
 * TeamFollowListener.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.lorvotix.client.R;
import com.lorvotix.client.base.Constants;
import com.lorvotix.client.model.LotteryEntity;
import com.lorvotix.client.model.TeamModel;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
* 我关注的球队列表
*/
public class TeamListAdapter extends BaseAdapter implements
        StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<TeamModel> models;
    /**
     * Receives follow taps from getView; only the two-argument constructor sets it.
     */
    TeamFollowListener followListener;
    private Context context;

    public TeamListAdapter(Context _context) {
        super();
        this.context = _context;
        inflater = LayoutInflater.from(context);
        models = new ArrayList<TeamModel>();
    }

    public TeamListAdapter(Context context, TeamFollowListener followListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        models = new ArrayList<TeamModel>();
        this.followListener = followListener;
    }

    /**
     * The parameter shadows the field, so this.models is the adapter's own list and models is the
     * incoming one being copied in.
     */
    public void setModels(List<TeamModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void addModels(List<TeamModel> models) {
        this.models.addAll(models);
        notifyDataSetChanged();
    }



    /**
     * 球队关注与取消关注的事件接口:
     * 把球队的id、操作类型和位置交给回调函数。
     */
    public interface TeamFollowListener {
        public void onFollowStateChanged(int teamId, int type, int position);
    }

    public static class HeadViewHolder {
        @InjectView(R.id.tournament_logo)
        ImageView tournamentLogo;

        @InjectView(R.id.tournament_name)
        TextView tournamentName;

        HeadViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        HeadViewHolder holder;
        if (null == view) {
            // A fresh header view gets its holder stored as the tag, and a recycled one yields
            // that holder back; this relies on every header view coming from item_team_head.
            view = inflater.inflate(R.layout.item_team_head, parent, false);
            holder = new HeadViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeadViewHolder) view.getTag();
        }

        if (!TextUtils.isEmpty(models.get(position).tournamentLogo)) {
            // The logo URL is the string MyConfig returns for userinfo and qiniuurl followed by
            // tournamentLogo, resized to 27 dp square and centred inside the view.
            Picasso.with(context)
                    .load(MyConfig.getString(context, "userinfo", "qiniuurl") + models.get(position).tournamentLogo)
                    .resize(DensityUtil.dip2px(context, 27), DensityUtil.dip2px(context, 27)).centerInside()
                    .placeholder(R.drawable.default_round_icon).error(R.drawable.default_round_icon)
                    .into(holder.tournamentLogo);
        }
        holder.tournamentName.setText(models.get(position).tournamentName);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // StickyListHeaders groups rows by this value, so models must be ordered with equal ids
        // next to each other for each group to get one header.
        return models.get(position).id;
    }

    @Override
    public int getCount() {
        return models.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (null == view) {
            view = inflater
                    .inflate(R.layout.item_teamlist, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // model and position are final so that the click listener built below, which is replaced
        // on every bind, reports this row and not an earlier one the view showed.
        final TeamModel model = models.get(position);


        holder.name.setText(model.name);
        if(model.isFollow == Constants.FOLLOWED) {
            holder.accention.setImageResource(R.drawable.attention_team);
        }else {
            holder.accention.setImageResource(R.drawable.unattention_team);
        }


        holder.accentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action is read from isFollow at tap time; this method does not change model,
                // so the icon changes only when the caller updates the data and the list rebinds.
                if(model.isFollow == Constants.FOLLOWED) {//判断当前的关注状态
                    followListener.onFollowStateChanged(model.teamId, 2 ,position);//2表示取消关注
                }else {
                    followListener.onFollowStateChanged(model.teamId, 1, position);//1表示关注
                }
            }
        });
        return view;
    }

    /**
     * Caches the name, follow-area and follow-icon views of one row, found once by
     * ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.name)
        TextView name;


        @InjectView(R.id.accention_layout)
        RelativeLayout accentionLayout;

        @InjectView(R.id.accention)
        ImageView accention;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
