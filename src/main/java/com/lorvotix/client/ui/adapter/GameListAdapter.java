/*
 * Shows a list of games. Each row has a name, a number formatted through the app's number string,
 * a description, and a logo loaded by Picasso. setGames replaces the whole list and triggers a
 * redraw, and getView reuses recycled rows through a ViewHolder kept in the view tag.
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
import com.lorvotix.client.base.YDApplication;
import com.lorvotix.client.model.GameEntity;
import com.lorvotix.client.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;

    private List<GameEntity.GameInfo> games;

    public GameListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        games = new ArrayList<>();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * affect the rows until setGames is called again.
     */
    public void setGames(List<GameEntity.GameInfo> items){
        games.clear();
        games.addAll(items);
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has none to recycle, and the holder cached in
        // its tag saves repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_game_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GameEntity.GameInfo gameInfo = games.get(position);

        holder.tvName.setText(gameInfo.name);
        // The game's number is inserted into the format string held in R.string.number.
        holder.tvNumber.setText(String.format(context.getString(R.string.number), gameInfo.number));
        holder.tvDesc.setText(gameInfo.description);

        // The image value is appended to the app's base URL, so it is expected to be a path. When
        // it is empty nothing is loaded: a pending load into the recycled logo view is cancelled
        // and the view shows the placeholder.
        if (!TextUtils.isEmpty(gameInfo.image)) {
            // The logo is scaled to fit inside a 60 dp square without cropping, for example 120 by
            // 120 pixels at density 2. pic1 shows while the image loads and also when the load
            // fails. Loading into the holder's view replaces any earlier Picasso request for that
            // recycled view.
            Picasso.with(context)
                    .load(YDApplication.getInstance().getImageBaseUrl()+gameInfo.image)
                    .resize(DensityUtil.dip2px(context, 60), DensityUtil.dip2px(context, 60))
                    .centerInside()
                    .placeholder(R.drawable.pic1)
                    .error(R.drawable.pic1)
                    .into(holder.ivLogo);
        } else {
            Picasso.with(context).cancelRequest(holder.ivLogo);
            holder.ivLogo.setImageResource(R.drawable.pic1);
        }

        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.name)
        TextView tvName;
        @InjectView(R.id.number)
        TextView tvNumber;
        @InjectView(R.id.desc)
        TextView tvDesc;
        @InjectView(R.id.logo)
        ImageView ivLogo;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
