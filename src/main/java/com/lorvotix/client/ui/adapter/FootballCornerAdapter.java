/*
 * Feeds a sticky-header list with one row per FootballCornerModel, each row offering six
 * radio-button options, each with a label, a divider and an odds text. setData and appendData fill
 * the shared models list. setBetInfo supplies the point balance and the Info whose Status values
 * are handed on when a bet is picked. getView binds each row from these values. Clicking an option
 * records its row position in one of six selection fields, clears the other five, tells the
 * listener and redraws, so at most one option in the whole list is checked. Rows whose models
 * share an id sit under one header built by getHeaderView.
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
import com.lorvotix.client.model.FootballCornerEntity;
import com.lorvotix.client.model.FootballCornerModel;
import com.lorvotix.client.model.LotteryEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FootballCornerAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Rows in display order. The list object is created once and is then only cleared or extended,
     * so a row's position indexes straight into it.
     */
    private List<FootballCornerModel> models;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the position of the row whose first option is checked, or -1 for none. After any click
     * at most one of the six fields holds a position. setData, appendData and clearSelection reset
     * all six.
     */
    int selectedRb1 = -1;
    int selectedRb2 = -1;
    int selectedRb3 = -1;
    int selectedRb4 = -1;
    int selectedRb5 = -1;
    int selectedRb6 = -1;
    /**
     * Stays 0 until setBetInfo is called, so until then every option is disabled by the 100-point
     * check in getView.
     */
    private int userPoints;
    /**
     * Supplies the Status passed to the listener, a different field for each of the six options.
     */
    FootballCornerEntity.Info info;
    /**
     * The one-argument constructor leaves this null. Clicks then still move the selection, but no
     * one is told.
     */
    FootballCornerBetListener  betListener;


    public FootballCornerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        models = new ArrayList<FootballCornerModel>();
    }

    public FootballCornerAdapter(Context context,FootballCornerBetListener  betListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        models = new ArrayList<FootballCornerModel>();
        this.betListener=betListener;
    }

    /**
     * Drops the current choice without touching the rows, and redraws so the checked option goes
     * back to the unselected colours.
     */
    public void clearSelection(){
        selectedRb1 = -1;
        selectedRb2 = -1;
        selectedRb3 = -1;
        selectedRb4 = -1;
        selectedRb5 = -1;
        selectedRb6 = -1;
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the contents of list. The selection is reset because the stored
     * positions would otherwise point at different matches.
     */
    public void setData(List<FootballCornerModel> list) {
        models.clear();
        models.addAll(list);
        selectedRb1 = -1;
        selectedRb2 = -1;
        selectedRb3 = -1;
        selectedRb4 = -1;
        selectedRb5 = -1;
        selectedRb6 = -1;
        notifyDataSetChanged();
    }

    /**
     * This does not call notifyDataSetChanged. The new points and info show only after the next
     * refresh, such as setData, appendData or clearSelection.
     */
    public void setBetInfo(int userPoints, FootballCornerEntity.Info info){
        this.userPoints = userPoints;
        this.info = info;
    }

    /**
     * Adds rows after the existing ones. Earlier positions still refer to the same rows, yet the
     * selection is cleared here as well.
     */
    public void appendData(List<FootballCornerModel> list) {
        models.addAll(list);
        selectedRb1 = -1;
        selectedRb2 = -1;
        selectedRb3 = -1;
        selectedRb4 = -1;
        selectedRb5 = -1;
        selectedRb6 = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        HeadViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footballspf_head, viewGroup, false);
            holder = new HeadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeadViewHolder) convertView.getTag();
        }
        if(models.get(position).total == 0){
            holder.time.setText(models.get(position).gameDate);
        }else{
            holder.time.setText(String.format(context.getString(R.string.head_time), models.get(position).gameDate, models.get(position).total));
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return models.get(position).id;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    public LotteryEntity.Lottery getLottery(int position) {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getLottery(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_footballcorner_list, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both model and position are captured by the six listeners below, which is why both are
        // final.
        final FootballCornerModel model = models.get(position);
        holder.lordName.setText(model.homeTeam);
        holder.guestName.setText(model.visitingName);
        // The number is turned into a String first because TextView.setText with an int looks up a
        // string resource instead of printing the number.
        holder.wheel.setText(String.valueOf(model.scheduleId));
        holder.league.setText(model.tournament);
        holder.endTime.setText(model.time);
        // betting is only possible from 100 points on and for rows of a non-empty group
        if ((userPoints < 100) || models.get(position).total == 0) {
            holder.rb1.setEnabled(false);
            holder.rb2.setEnabled(false);
            holder.rb3.setEnabled(false);
            holder.rb4.setEnabled(false);
            holder.rb5.setEnabled(false);
            holder.rb6.setEnabled(false);
        } else {
            holder.rb1.setEnabled(true);
            holder.rb2.setEnabled(true);
            holder.rb3.setEnabled(true);
            holder.rb4.setEnabled(true);
            holder.rb5.setEnabled(true);
            holder.rb6.setEnabled(true);
        }

        holder.text.setText(model.handicapXs);
        holder.odds.setText(model.xsOdds);
        // Listeners are set anew on each bind. Otherwise a recycled view would keep the listener,
        // and with it the model and position, of the row it showed before.
        holder.rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the choice before the selection changes. setBetInfo must
                // already have supplied info, since its field is read here.
                if (betListener != null) betListener.onBetSelected(model, info.sizeXs);
                // Example: a click on the first option of row 3 sets selectedRb1 to 3 and the
                // other five fields to -1. The redraw then checks only that button.
                selectedRb1 = position;
                selectedRb2 = -1;
                selectedRb3 = -1;
                selectedRb4 = -1;
                selectedRb5 = -1;
                selectedRb6 = -1;
                notifyDataSetChanged();
            }
        });
        holder.text2.setText(model.handicapS);
        holder.odds2.setText(model.sOdds);
        holder.rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (betListener != null) betListener.onBetSelected(model, info.sizeS);
                selectedRb2 = position;
                selectedRb1 = -1;
                selectedRb3 = -1;
                selectedRb4 = -1;
                selectedRb5 = -1;
                selectedRb6 = -1;
                notifyDataSetChanged();
            }
        });
        // Options 3 and 4 share handicapM, shown with a < or > prefix and paired with the lowM and
        // heightM odds.
        holder.text3.setText("<"+model.handicapM);
        holder.odds3.setText(model.lowM);
        holder.rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (betListener != null) betListener.onBetSelected(model, info.lowM);
                selectedRb3 = position;
                selectedRb1 = -1;
                selectedRb2 = -1;
                selectedRb4 = -1;
                selectedRb5 = -1;
                selectedRb6 = -1;
                notifyDataSetChanged();
            }
        });
        holder.text4.setText(">"+model.handicapM);
        holder.odds4.setText(model.heightM);
        holder.rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (betListener != null) betListener.onBetSelected(model, info.heightM);
                selectedRb4 = position;
                selectedRb1 = -1;
                selectedRb2 = -1;
                selectedRb3 = -1;
                selectedRb5 = -1;
                selectedRb6 = -1;
                notifyDataSetChanged();
            }
        });
        holder.text5.setText(model.handicapL);
        holder.odds5.setText(model.lOdds);
        holder.rb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (betListener != null) betListener.onBetSelected(model, info.sizeL);
                selectedRb5 = position;
                selectedRb1 = -1;
                selectedRb2 = -1;
                selectedRb3 = -1;
                selectedRb4 = -1;
                selectedRb6 = -1;
                notifyDataSetChanged();
            }
        });
        holder.text6.setText(model.handicapXl);
        holder.odds6.setText(model.xlOdds);
        holder.rb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (betListener != null) betListener.onBetSelected(model, info.sizeXl);
                selectedRb6 = position;
                selectedRb1 = -1;
                selectedRb2 = -1;
                selectedRb3 = -1;
                selectedRb4 = -1;
                selectedRb5 = -1;
                notifyDataSetChanged();
            }
        });

        // Checked state and colours are set on both branches because a recycled row keeps whatever
        // its previous row had. An option that is not selected gets black label text, a gray
        // divider and the unselected odds colour; the selected one turns all three white.
        if (selectedRb1 != position) {
            holder.rb1.setChecked(false);
            holder.text.setTextColor(context.getResources().getColor(R.color.app_black));
            holder.line.setBackgroundResource(R.color.text_color_gray_1);
            holder.odds.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
        } else {
            holder.rb1.setChecked(true);
            holder.text.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.line.setBackgroundResource(R.color.app_white);
            holder.odds.setTextColor(context.getResources().getColor(R.color.app_white));
        }

        if (selectedRb3 != position) {
            holder.rb3.setChecked(false);
            holder.text3.setTextColor(context.getResources().getColor(R.color.app_black));
            holder.line3.setBackgroundResource(R.color.text_color_gray_1);
            holder.odds3.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
        } else {
            holder.rb3.setChecked(true);
            holder.text3.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.line3.setBackgroundResource(R.color.app_white);
            holder.odds3.setTextColor(context.getResources().getColor(R.color.app_white));
        }

        if (selectedRb4 != position) {
            holder.rb4.setChecked(false);
            holder.text4.setTextColor(context.getResources().getColor(R.color.app_black));
            holder.line4.setBackgroundResource(R.color.text_color_gray_1);
            holder.odds4.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
        } else {
            holder.rb4.setChecked(true);
            holder.text4.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.line4.setBackgroundResource(R.color.app_white);
            holder.odds4.setTextColor(context.getResources().getColor(R.color.app_white));
        }

        if (selectedRb5 != position) {
            holder.rb5.setChecked(false);
            holder.text5.setTextColor(context.getResources().getColor(R.color.app_black));
            holder.line5.setBackgroundResource(R.color.text_color_gray_1);
            holder.odds5.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
        } else {
            holder.rb5.setChecked(true);
            holder.text5.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.line5.setBackgroundResource(R.color.app_white);
            holder.odds5.setTextColor(context.getResources().getColor(R.color.app_white));
        }

        if (selectedRb6 != position) {
            holder.rb6.setChecked(false);
            holder.text6.setTextColor(context.getResources().getColor(R.color.app_black));
           holder.line6.setBackgroundResource(R.color.text_color_gray_1);
           holder.odds6.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
        } else {
            holder.rb6.setChecked(true);
            holder.text6.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.line6.setBackgroundResource(R.color.app_white);
            holder.odds6.setTextColor(context.getResources().getColor(R.color.app_white));
        }

        // Option 2 is styled last, but the order has no effect, since each block touches only its
        // own views.
        if (selectedRb2 != position) {
            holder.rb2.setChecked(false);
            holder.text2.setTextColor(context.getResources().getColor(R.color.app_black));
            holder.line2.setBackgroundResource(R.color.text_color_gray_1);
            holder.odds2.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
        } else {
            holder.rb2.setChecked(true);
            holder.text2.setTextColor(context.getResources().getColor(R.color.app_white));
            holder.line2.setBackgroundResource(R.color.app_white);
            holder.odds2.setTextColor(context.getResources().getColor(R.color.app_white));
        }
        return convertView;
    }


    /**
     * Keeps the header's time text so a reused header view needs no fresh lookup.
     * ButterKnife.inject fills the field by id.
     */
    static class HeadViewHolder {
        @InjectView(R.id.time)
        TextView time;

        HeadViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Caches the 29 views of a row. The holder is stored as the view's tag, so the lookups run
     * only when a row is first inflated.
     */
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

        @InjectView(R.id.rb1)
        RadioButton rb1;
        @InjectView(R.id.rb2)
        RadioButton rb2;
        @InjectView(R.id.rb3)
        RadioButton rb3;
        @InjectView(R.id.rb4)
        RadioButton rb4;
        @InjectView(R.id.rb5)
        RadioButton rb5;
        @InjectView(R.id.rb6)
        RadioButton rb6;

        @InjectView(R.id.text)
        TextView text;

        @InjectView(R.id.line)
        View line;

        @InjectView(R.id.odds)
        TextView odds;

        @InjectView(R.id.text2)
        TextView text2;

        @InjectView(R.id.line2)
        View line2;

        @InjectView(R.id.odds2)
        TextView odds2;

        @InjectView(R.id.text3)
        TextView text3;

        @InjectView(R.id.line3)
        View line3;

        @InjectView(R.id.odds3)
        TextView odds3;

        @InjectView(R.id.text4)
        TextView text4;

        @InjectView(R.id.line4)
        View line4;

        @InjectView(R.id.odds4)
        TextView odds4;

        @InjectView(R.id.text5)
        TextView text5;

        @InjectView(R.id.line5)
        View line5;

        @InjectView(R.id.odds5)
        TextView odds5;

        @InjectView(R.id.text6)
        TextView text6;

        @InjectView(R.id.line6)
        View line6;

        @InjectView(R.id.odds6)
        TextView odds6;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Receives the row's model and the Status from Info that belongs to the clicked option. It is
     * called on every click, including a repeat click on an option that is already checked.
     */
    public interface FootballCornerBetListener {
        void onBetSelected(FootballCornerModel model, FootballCornerEntity.Status status);
    }
}
