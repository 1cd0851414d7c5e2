/*
 * Feeds a sticky-header list with message rows that each show a title and a body, grouped under
 * headers keyed by messageId. replaceMessages and appendMessages change the single backing list
 * and notify the list. getView, getHeaderView and getHeaderId all index into that same list, so
 * every position the list passes must be below its size.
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
import com.lorvotix.client.model.LotteryEntity;
import com.lorvotix.client.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MessageAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context context;
    private List<MessageModel> messages;
    private LayoutInflater inflater;

    public MessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = new ArrayList<MessageModel>();
    }

    /**
     * Clears before copying, so newMessages replaces every row; a null list throws from addAll
     * after the old rows are already cleared.
     */
    public void replaceMessages(List<MessageModel> newMessages) {
        messages.clear();
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    /**
     * Adds newMessages after the existing messages, keeping their order.
     */
    public void appendMessages(List<MessageModel> newMessages) {
    	messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        HeadViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.item_footballspf_head, viewGroup, false);
            holder = new HeadViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeadViewHolder) view.getTag();
        }
        // The header shows the date of the given row. That is the first row of its header
        // group.
        holder.time.setText(messages.get(position).date);
        return view;
    }

    /**
     * Neighbouring rows with equal messageId share one header. For example, ids 7, 7, 9 give two
     * headers, the first over rows 0 and 1.
     */
    @Override
    public long getHeaderId(int position) {
        return messages.get(position).messageId;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getLottery(position);
    }
    public LotteryEntity.Lottery getLottery(int position) {
        return null;
    }

    /**
     * Returns the position itself, so an id follows the row's place in the list rather than the
     * message.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder is created once per inflated view and then taken from the recycled row's tag.
     * Both text fields are rebound on every call.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_message_list, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MessageModel message = messages.get(position);
        holder.title.setText(message.title);
        holder.content.setText(message.msg);

        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    static class HeadViewHolder {
        @InjectView(R.id.time)
        TextView time;

        HeadViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
