/*
 * Feeds a sticky-header list of football matches in which each row offers a big and a small choice
 * as radio buttons. Rows come from the models list, which setModels replaces and appendModels
 * extends; each header shows the row's gameDate, plus its total when that is non-zero. Picking a
 * choice calls the listener with the row's model and the matching status from info, then marks
 * that row and redraws. At most one choice in the whole list is marked, tracked by two position
 * fields that setModels, appendModels and clearSelection reset.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvotix.client.R;
import com.lorvotix.client.model.FootballbsEntity;
import com.lorvotix.client.model.FootballbsModel;
import com.lorvotix.client.model.LotteryEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FootballbsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<FootballbsModel> models;
    /**
     * Receives each pick; only the two-argument constructor sets it, so row clicks need an adapter
     * built that way.
     */
    FootballbsBetListener betListener;
    /**
     * Supplies bigStatus and smallStatus to the listener on a click, so setInfo must run before
     * the first click.
     */
    FootballbsEntity.Info info;
    /**
     * Positions of the row whose big or small choice is marked, or -1 for none; each click clears
     * the other field, so at most one of the two is non-negative.
     */
    int selectedBigPosition = -1;
    int selectedSmallPosition = -1;
    /**
     * Set only through setInfo and read in getView to decide whether the choices can be pressed.
     */
    private int userPoints;

    public FootballbsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.models = new ArrayList<FootballbsModel>();
    }

    public FootballbsAdapter(Context context, FootballbsBetListener betListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.models = new ArrayList<FootballbsModel>();
        this.betListener = betListener;
    }

    /**
     * Unmarks both choices and redraws, leaving the rows themselves unchanged.
     */
    public void clearSelection() {
        selectedBigPosition = -1;
        selectedSmallPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Copies the given elements into the adapter's own list, and resets the marks because they
     * indexed the old rows.
     */
    public void setModels(List<FootballbsModel> models) {
        this.models.clear();
        this.models.addAll(models);
        selectedBigPosition = -1;
        selectedSmallPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so the new points and info only show once rows are redrawn, e.g.
     * after setModels.
     */
    public void setInfo(int userPoints, FootballbsEntity.Info info) {
        this.userPoints = userPoints;
        this.info = info;
    }

    /**
     * Adds rows after the current ones; the old positions stay valid, but the marks are still
     * cleared.
     */
    public void appendModels(List<FootballbsModel> models) {
        this.models.addAll(models);
        selectedBigPosition = -1;
        selectedSmallPosition = -1;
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
        // StickyListHeaders gives consecutive rows with an equal model id one shared header.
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
        // A new row is inflated and bound only when nothing is recycled; otherwise the holder
        // stored in the tag skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footballbs_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // model and position are final so the click listeners below capture this row's values.
        final FootballbsModel model = models.get(position);
        viewHolder.lordName.setText(model.homeTeam);
        viewHolder.guestName.setText(model.visitingName);
        viewHolder.wheel.setText(String.valueOf(model.scheduleId));
        viewHolder.league.setText(model.tournament);
        viewHolder.endTime.setText(model.time);
        // Buttons are enabled only with at least 100 points and a non-zero total in the row. For
        // example, 99 points disable every row.
        if (userPoints < 100 || models.get(position).total == 0) {
            viewHolder.bigRb.setEnabled(false);
            viewHolder.smallRb.setEnabled(false);
        } else {
            viewHolder.bigRb.setEnabled(true);
            viewHolder.smallRb.setEnabled(true);
        }
        viewHolder.bigOdds.setText(model.big);
        // The same handicap fills both the big and the small format strings, so the two sides show
        // one line value.
        viewHolder.bigText.setText(String.format(context.getString(R.string.big), model.handicap));
        // Listeners are replaced on every bind, so a recycled view never reports the model of the
        // position it showed before.
        viewHolder.bigRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, then the mark moves to this row and the small side's
                // mark is dropped, so only one choice stays marked across the list.
                betListener.onBet(model, info.bigStatus);
                selectedBigPosition = position;
                selectedSmallPosition = -1;
                notifyDataSetChanged();
            }
        });
        viewHolder.smallOdds.setText(model.small);
        viewHolder.smallText.setText(String.format(context.getString(R.string.small), model.handicap));
        viewHolder.smallRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                betListener.onBet(model, info.smallStatus);
                selectedSmallPosition = position;
                selectedBigPosition = -1;
                notifyDataSetChanged();
            }
        });
        // Both branches set the checked state, text colours and divider, because a recycled row
        // may still carry another position's marked look; white text and a white divider show the
        // chosen side.
        if (selectedBigPosition == position) {
            viewHolder.bigRb.setChecked(true);
            viewHolder.bigOdds.setTextColor(context.getResources().getColor(R.color.app_white));
            viewHolder.bigText.setTextColor(context.getResources().getColor(R.color.app_white));
            viewHolder.line.setBackgroundResource(R.color.app_white);
        } else {
            viewHolder.bigRb.setChecked(false);
            viewHolder.bigOdds.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
            viewHolder.bigText.setTextColor(context.getResources().getColor(R.color.app_black));
            viewHolder.line.setBackgroundResource(R.color.text_color_gray_1);
        }
        // Mirrors the big side for the small choice, using line2 as its divider.
        if (selectedSmallPosition == position) {
            viewHolder.smallRb.setChecked(true);
            viewHolder.smallOdds.setTextColor(context.getResources().getColor(R.color.app_white));
            viewHolder.smallText.setTextColor(context.getResources().getColor(R.color.app_white));
            viewHolder.line2.setBackgroundResource(R.color.app_white);
        } else {
            viewHolder.smallRb.setChecked(false);
            viewHolder.smallOdds.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
            viewHolder.smallText.setTextColor(context.getResources().getColor(R.color.app_black));
            viewHolder.line2.setBackgroundResource(R.color.text_color_gray_1);
        }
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
        @InjectView(R.id.big_rb)
        RadioButton bigRb;
        @InjectView(R.id.small_rb)
        RadioButton smallRb;
        @InjectView(R.id.big_text)
        TextView bigText;
        @InjectView(R.id.line)
        View line;
        @InjectView(R.id.big_odds)
        TextView bigOdds;
        @InjectView(R.id.small_text)
        TextView smallText;
        @InjectView(R.id.line2)
        View line2;
        @InjectView(R.id.small_odds)
        TextView smallOdds;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public interface FootballbsBetListener {
        void onBet(FootballbsModel model, FootballbsEntity.Status status);
    }
}
