/*
 * Feeds a sticky-header list of read-only match rows built from FootballerBestModel. setModels
 * replaces the rows and appendModels adds to them, and both redraw the list. Consecutive rows with
 * the same model id share a header showing gameDate, plus total when it is non-zero. getView
 * recycles row views through a tag-held holder and writes the teams, schedule id, tournament,
 * start time, bet points and bonus into it.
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
import com.lorvotix.client.model.FootballerBestModel;
import com.lorvotix.client.model.LotteryEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FootballerBestAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FootballerBestModel> models;

    public FootballerBestAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.models = new ArrayList<FootballerBestModel>();
    }

    /**
     * Copies the given elements into the adapter's own list; unlike FootballbsAdapter, there is no
     * selection to reset here.
     */
    public void setModels(List<FootballerBestModel> models) {
        this.models.clear();
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    public void appendModels(List<FootballerBestModel> models) {
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeadViewHolder headViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footballspf_head, parent, false);
            headViewHolder = new HeadViewHolder(convertView);
            convertView.setTag(headViewHolder);
        } else {
            headViewHolder = (HeadViewHolder) convertView.getTag();
        }
        // A zero total shows gameDate alone; any other value is formatted with gameDate into
        // head_time.
        if (models.get(position).total == 0) {
            headViewHolder.time.setText(models.get(position).gameDate);
        } else {
            headViewHolder.time
                    .setText(String.format(context.getString(R.string.head_time), models.get(position).gameDate, models.get(position).total));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header grouping key: neighbouring rows with an equal id sit under one header.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row only when nothing is recycled, storing the holder in the tag so later
        // binds skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footballer_best_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FootballerBestModel model = models.get(position);
        viewHolder.lordName.setText(model.home);
        viewHolder.guestName.setText(model.visitor);
        // scheduleId and betPoints are turned into text with String.valueOf, because an int passed
        // straight to setText is read as a string resource id.
        viewHolder.wheel.setText(String.valueOf(model.scheduleId));
        viewHolder.league.setText(model.tournamentName);
        viewHolder.endTime.setText(model.startTime);
        viewHolder.betModel.setText(String.valueOf(model.betPoints));
        viewHolder.integral.setText(model.bonus);

        return convertView;
    }

    static class HeadViewHolder {

        @InjectView(R.id.time)
        TextView time;

        HeadViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class ViewHolder {

        @InjectView(R.id.lord_name)
        TextView lordName;
        @InjectView(R.id.guest_name)
        TextView guestName;
        @InjectView(R.id.wheel)
        TextView wheel;
        @InjectView(R.id.league)
        TextView league;
        @InjectView(R.id.end_time)
        TextView endTime;
        @InjectView(R.id.bet_model)
        TextView betModel;
        @InjectView(R.id.integral)
        TextView integral;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
