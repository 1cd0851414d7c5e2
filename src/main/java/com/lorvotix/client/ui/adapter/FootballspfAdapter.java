/*
 * Binds a list of football matches to rows grouped under sticky date headers, and each row offers
 * three bet buttons: win, flat and lose. The adapter holds a list of models and some shared state:
 * the user's points and one info object, both set by setStateInfo, plus selection indices that
 * record which row and which button is checked. A bet click passes the model and a status from the
 * shared info to the listener. It then records the position in one index, clears the others, and
 * calls notifyDataSetChanged so that getView redraws the checked state of every row from those
 * indices. setData, appendData and resetSelection all clear the selection.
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
import com.lorvotix.client.model.FootballsfpEntity;
import com.lorvotix.client.model.FootballspfModel;
import com.lorvotix.client.model.LotteryEntity;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class FootballspfAdapter extends BaseAdapter implements StickyListHeadersAdapter {
   private LayoutInflater inflater;
   private Context context;
   private List<FootballspfModel> models;

   public interface  FootballspfBetListener {
       void onBetSelected(FootballspfModel model, FootballsfpEntity.Status status);
   }

   /**
    * Each index holds the position of the checked row for its button, and -1 means none is
    * checked. A click handler sets one index and clears the other three, so at most one index is
    * ever non-negative and a single selection spans the whole list.
    */
   int winIndex = -1;
   int flatIndex = -1;
   int loseIndex = -1;
   int spareIndex = -1;
   /**
    * Defaults to 0, so bet buttons stay disabled until setStateInfo passes 100 points or more.
    */
   private int userPoints;
   /**
    * Every row reads from this one object, and each bet click passes one of its three status
    * fields, so the status passed does not depend on which match was clicked.
    */
   FootballsfpEntity.Info info;
   /**
    * Only the two-argument constructor sets this, and every bet click handler calls it.
    */
   FootballspfBetListener betListener;

   public FootballspfAdapter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(context);
      models = new ArrayList<>();
   }

   public FootballspfAdapter(Context context, FootballspfBetListener betListener){
      this.context = context;
      inflater = LayoutInflater.from(context);
      models = new ArrayList<>();
      this.betListener = betListener;
   }

   /**
    * Clears the checked button without changing the data, then rebinds so that every row draws
    * unchecked.
    */
   public void resetSelection(){
       winIndex = -1;
       flatIndex = -1;
       loseIndex = -1;
       spareIndex = -1;
       notifyDataSetChanged();
   }

   /**
    * Replaces the list and clears the selection, because a stored position would otherwise point
    * at whichever match now sits at that index. The items are copied into the adapter's own list,
    * so later changes to the caller's list do not show until setData or appendData is called
    * again.
    */
   public void setData(List<FootballspfModel> models){
      this.models.clear();
      this.models.addAll(models);
      winIndex = -1;
      flatIndex = -1;
      loseIndex = -1;
      spareIndex = -1;
      notifyDataSetChanged();
   }
   /**
    * Does not call notifyDataSetChanged, so new points only show on the next bind. The info passed
    * here must be non-null before any bet click, since the handlers read its status fields.
    */
   public void setStateInfo(int userPoints, FootballsfpEntity.Info info){
       this.userPoints = userPoints;
       this.info = info;
   }

   /**
    * Adds the items to the end of the list. The selection is cleared here too, even though
    * existing rows keep their positions, so a checked button becomes unchecked when more data
    * loads.
    */
   public void appendData(List<FootballspfModel> models){
      this.models.addAll(models);
      winIndex = -1;
      flatIndex = -1;
      loseIndex = -1;
      spareIndex = -1;
      notifyDataSetChanged();
   }

   @Override
   public View getHeaderView(int position, View convertView, ViewGroup parent) {
      HeadViewHolder holder;
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.item_footballspf_head, parent, false);
         holder = new HeadViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (HeadViewHolder) convertView.getTag();
      }
      // When the total is zero the header shows the date alone. Otherwise the head_time format
      // string receives the date and the total as its two arguments.
      if (models.get(position).total == 0) {
         holder.time.setText(models.get(position).gameDate);
      } else {
         holder.time.setText(String.format(context.getString(R.string.head_time), models.get(position).gameDate, models.get(position).total));
      }
      return convertView;
   }

   @Override
   public long getHeaderId(int position) {
      // The sticky list puts adjacent rows with equal header ids under one header, so rows that
      // share a matchId need to sit next to each other in the list to share a header.
      return models.get(position).matchId;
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
      // The id is just the position, so it does not follow a match when the list contents change.
      return position;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.item_footballspf_list, parent, false);
         holder = new ViewHolder(convertView);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }
      //set Data
      final FootballspfModel model = models.get(position);
      holder.lordName.setText(model.homeTeam);
      holder.guestName.setText(model.visitingName);
      holder.wheel.setText(String.valueOf(model.scheduleId));
      holder.league.setText(model.tournament);
      holder.endTime.setText(model.time);
     // Bets are enabled only when the user has at least 100 points and this match has a non-zero
     // total. Both branches set all three buttons so a recycled row does not keep the old enabled
     // state.
     if(userPoints >= 100 && models.get(position).total != 0){
         holder.winRb.setEnabled(true);
         holder.flatRb.setEnabled(true);
         holder.loseRb.setEnabled(true);
     }else{
         holder.winRb.setEnabled(false);
         holder.flatRb.setEnabled(false);
         holder.loseRb.setEnabled(false);
     }
      holder.winOdds.setText(model.host);
      // Listeners are set again on every bind, so the buttons of a recycled row capture this
      // position and model rather than those of the row first bound to the view.
      holder.winRb.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // The listener is told first. This position then becomes the only selection, and the
             // full rebind unchecks whatever was checked before. For example, win on row 1
             // followed by a tap on flat in row 3 leaves flatIndex at 3 and winIndex at -1.
             betListener.onBetSelected(model, info.hostStatus);
             winIndex = position;
             flatIndex = -1;
             loseIndex = -1;
             spareIndex = -1;
             notifyDataSetChanged();
         }
      });
      holder.flatOdds.setText(model.tie);
      holder.flatRb.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             betListener.onBetSelected(model, info.tieStatus);
             flatIndex = position;
             winIndex = -1;
             loseIndex = -1;
             spareIndex = -1;
             notifyDataSetChanged();
         }
      });
      holder.loseOdds.setText(model.customer);
      holder.loseRb.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             betListener.onBetSelected(model, info.customerStatus);
             loseIndex = position;
             winIndex = -1;
             flatIndex = -1;
             spareIndex = -1;
             notifyDataSetChanged();
         }
      });
      //改变多选框
      if (winIndex == position) {
         holder.winRb.setChecked(true);
         holder.winOdds.setTextColor(context.getResources().getColor(R.color.app_white));
         holder.winText.setTextColor(context.getResources().getColor(R.color.app_white));
         holder.line.setBackgroundResource(R.color.app_white);
      } else {
         holder.winRb.setChecked(false);
         holder.winOdds.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
         holder.winText.setTextColor(context.getResources().getColor(R.color.app_black));
         holder.line.setBackgroundResource(R.color.text_color_gray_1);
      }
      if (flatIndex == position) {
         holder.flatRb.setChecked(true);
         holder.flatOdds.setTextColor(context.getResources().getColor(R.color.app_white));
         holder.flatText.setTextColor(context.getResources().getColor(R.color.app_white));
         holder.line2.setBackgroundResource(R.color.app_white);
      } else {
         holder.flatRb.setChecked(false);
         holder.flatOdds.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
         holder.flatText.setTextColor(context.getResources().getColor(R.color.app_black));
         holder.line2.setBackgroundResource(R.color.text_color_gray_1);
      }
      if (loseIndex == position) {
         holder.loseRb.setChecked(true);
         holder.loseOdds.setTextColor(context.getResources().getColor(R.color.app_white));
         holder.loseText.setTextColor(context.getResources().getColor(R.color.app_white));
         holder.line3.setBackgroundResource(R.color.app_white);
      } else {
         holder.loseRb.setChecked(false);
         holder.loseOdds.setTextColor(context.getResources().getColor(R.color.tab_unselected_text));
         holder.loseText.setTextColor(context.getResources().getColor(R.color.app_black));
         holder.line3.setBackgroundResource(R.color.text_color_gray_1);
      }
      return convertView;
   }

   /**
    * getHeaderView stores this holder in the header view's tag, so a recycled header skips the
    * ButterKnife lookup.
    */
   static class HeadViewHolder {

      @InjectView(R.id.time)
      TextView time;

      HeadViewHolder(View view) {
         ButterKnife.inject(this, view);
      }

   }

   /**
    * ButterKnife finds the row's views once, when the row is inflated. getView stores this holder
    * in the view tag and reuses it when the list recycles the row.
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
      @InjectView(R.id.win_rb)
      RadioButton winRb;
      @InjectView(R.id.flat_rb)
      RadioButton flatRb;
      @InjectView(R.id.lose_rb)
      RadioButton loseRb;
      @InjectView(R.id.win_text)
      TextView winText;
      @InjectView(R.id.line)
      View line;
      @InjectView(R.id.win_odds)
      TextView winOdds;
      @InjectView(R.id.flat_text)
      TextView flatText;
      @InjectView(R.id.line2)
      View line2;
      @InjectView(R.id.flat_odds)
      TextView flatOdds;
      @InjectView(R.id.lose_text)
      TextView loseText;
      @InjectView(R.id.line3)
      View line3;
      @InjectView(R.id.lose_odds)
      TextView loseOdds;

      ViewHolder(View view) {
         ButterKnife.inject(this, view);
      }

   }


}
