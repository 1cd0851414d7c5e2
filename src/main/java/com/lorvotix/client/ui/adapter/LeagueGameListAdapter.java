/*
 * Shows league games as list rows, each with date, time, score or status, a round caption, both
 * team names and logos, and a follow icon. Tapping the icon either asks the listener to change the
 * follow state or opens the login screen. replaceGames and addGames fill the games list and notify
 * the list, and getView reads it by position and binds a ViewHolder kept in the row's tag. Follow
 * changes go out through RefreshFollowListener as footballId, an action code and the row position;
 * the adapter never changes isFollow itself.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.model.LeagueGameEntity;
import com.lorvotix.client.ui.LoginAndRegistActivity;
import com.lorvotix.client.utils.DensityUtil;
import com.lorvotix.client.utils.LoginControl;

import java.util.ArrayList;
import java.util.List;

public class LeagueGameListAdapter extends BaseAdapter {

    Context context;
    /**
     * Only the two-argument constructor sets this; the follow click handler calls it.
     */
    RefreshFollowListener followListener;
    private LayoutInflater inflater;
    private List<LeagueGameEntity> games;


    public LeagueGameListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games = new ArrayList<LeagueGameEntity>();
    }

    public LeagueGameListAdapter(Context context,RefreshFollowListener followListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.games = new ArrayList<LeagueGameEntity>();
        this.followListener = followListener;
    }

    /**
     * Clears before copying, so newGames replaces every row; a null list throws from addAll after
     * the old rows are already cleared.
     */
    public void replaceGames(List<LeagueGameEntity> newGames) {
        games.clear();
        games.addAll(newGames);
        notifyDataSetChanged();
    }

    /**
     * With append false the new games go in front and keep their own order: existing [C, D] plus
     * [A, B] gives [A, B, C, D], while append true gives [C, D, A, B].
     */
    public void addGames(List<LeagueGameEntity> newGames, boolean append) {
        if (append) {
            games.addAll(newGames);
        } else {
            games.addAll(0, newGames);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    /**
     * Ids are positions, so inserting at the front with addGames shifts the id of every existing
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_league_game_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A position past the end of the list returns the inflated or recycled view without
        // binding it.
        if (games.size() > position) {
            final LeagueGameEntity entity = games.get(position);

            holder.tvDate.setText(entity.startDate);
            holder.tvTime.setText(entity.startTime);
            holder.tvScore.setText(entity.score1 + "-" + entity.score2);
            // substring(5) drops the first five characters of startDate and substring(0, 5) keeps
            // the first five of startTime. A date like 2015-03-20 shows as 03-20 and a time like
            // 19:30:00 as 19:30; shorter strings throw StringIndexOutOfBoundsException.
            holder.tvDate.setText(entity.startDate.substring(5));
            holder.tvTime.setText(entity.startTime.substring(0, 5));

            // A status outside 1 to 4 matches no case, so the plain score1-score2 text set above
            // stays and tvStatus keeps its previous visibility.
            switch (entity.status) {
                // Status 1 replaces the score with fixed text and hides tvStatus with INVISIBLE,
                // which keeps its space in the layout.
                case 1:
                    holder.tvScore.setText("未开赛");
                    holder.tvStatus.setVisibility(View.INVISIBLE);
                    break;
                // Statuses 2, 3 and 4 format both scores through R.string.score and differ only in
                // the label shown in tvStatus.
                case 2:
                    holder.tvScore.setText(String.format(context.getString(R.string.score),
                            entity.score1, entity.score2));
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText("直播中");
                    break;
                case 3:
                    holder.tvScore.setText(String.format(context.getString(R.string.score),
                            entity.score1, entity.score2));
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText("已结束");
                    break;
                case 4:
                    holder.tvScore.setText(String.format(context.getString(R.string.score),
                            entity.score1, entity.score2));
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText("集锦");
                    break;
            }
            // For cup games, "1/2" passes a fixed character to round3, "0" passes an empty string,
            // and any other round passes through unchanged. round must be non-null here.
            if (entity.tournamentType == Constants.TOURNAMENT_TYPE_CUP) {
                if (entity.round.equals("1/2"))
                    holder.tvWheel.setText(String.format(context.getString(R.string.round3),
                            entity.tournamentName, "半"));
                else if(entity.round.equals("0")){
                    holder.tvWheel.setText(String.format(context.getString(R.string.round3),
							entity.tournamentName,""));
                } else
                    holder.tvWheel.setText(String.format(context.getString(R.string.round3),
                            entity.tournamentName, entity.round));
            } else {
            	// For other games, an empty or null group uses R.string.round with name and round;
            	// otherwise R.string.round2 adds the group.
            	if(TextUtils.isEmpty(entity.group))
                holder.tvWheel.setText(String.format(context.getString(R.string.round),
                        entity.tournamentName, entity.round));
            	else
            		holder.tvWheel.setText(String.format(context.getString(R.string.round2),
                            entity.tournamentName, entity.group,entity.round));
            }
            holder.tvLoardName.setText(entity.team1Name);
            holder.tvUestName.setText(entity.team2Name);
            // Each logo path is appended to the application's image base URL and scaled to fit a
            // 32 dp square with centerInside. The default round icon shows while loading and on
            // failure, and an empty or null path skips the request.
            if (!TextUtils.isEmpty(entity.logo1))
                Picasso.with(context).load(YDApplication.getInstance().getImageBaseUrl() + entity.logo1).resize(
                        DensityUtil.dip2px(context, 32.0F),
                        DensityUtil.dip2px(context, 32.0F)).centerInside()
                        .placeholder(R.drawable.default_round_icon)
                        .error(R.drawable.default_round_icon).into(holder.ivLoard);
            if (!TextUtils.isEmpty(entity.logo2))
                Picasso.with(context).load(YDApplication.getInstance().getImageBaseUrl() + entity.logo2).resize(
                        DensityUtil.dip2px(context, 32.0F),
                        DensityUtil.dip2px(context, 32.0F)).centerInside()
                        .placeholder(R.drawable.default_round_icon)
                        .error(R.drawable.default_round_icon).into(holder.ivGuest);

            // isFollow compared with FOLLOWED decides the followed icon. The click handler
            // below uses the same test.
            if(entity.isFollow ==Constants.FOLLOWED){
            	holder.ivRemind.setImageResource(R.drawable.attention_game);
            }else{
            	holder.ivRemind.setImageResource(R.drawable.unattention_game);
            }
            
            // A new listener is set on every bind, so entity and position always refer to the row
            // currently shown.
            holder.remindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// A logged-in user sends action 2 for a followed game and 1 otherwise,
                	// together with footballId and the row position. Anyone else is sent to
                	// LoginAndRegistActivity, and nothing is reported to the listener.
                	if(LoginControl.getInstance(context).isLogin()){
                		if(entity.isFollow ==Constants.FOLLOWED){
                    		followListener.onFollowRefreshed(entity.footballId, 2, position);
                    	}else{
                    		followListener.onFollowRefreshed(entity.footballId, 1, position);
                    	}
                	}
                	else{
                		context.startActivity(new Intent(context,LoginAndRegistActivity.class));
                	}
                }
            });
        }
        
        
        return view;
    }

    /**
     * favorId is the game's footballId, action is 1 or 2 as chosen in the click handler, and
     * rowNum is the list position.
     */
    public interface RefreshFollowListener {
        void onFollowRefreshed(int favorId, int action, int rowNum);
    }

    /**
     * Holds one row's views. The constructor fills the annotated fields through
     * ButterKnife.inject, and getView stores the holder in the row's tag.
     */
    static class ViewHolder {
    	
        @InjectView(R.id.tv_date)
        TextView tvDate;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_loard_name)
        TextView tvLoardName;
        @InjectView(R.id.tv_score)
        TextView tvScore;
        @InjectView(R.id.tv_wheel)
        TextView tvWheel;
        @InjectView(R.id.tv_status)
        TextView tvStatus;
        @InjectView(R.id.tv_uest_name)
        TextView tvUestName;
        @InjectView(R.id.loard_layout)
        RelativeLayout loardLayout;
        @InjectView(R.id.guest_layout)
        RelativeLayout guestLayout;
        @InjectView(R.id.iv_loard)
        ImageView ivLoard;
        @InjectView(R.id.iv_guest)
        ImageView ivGuest;
        @InjectView(R.id.iv_remind)
        ImageView ivRemind;
        @InjectView(R.id.remind_layout)
        RelativeLayout remindLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
   
}
