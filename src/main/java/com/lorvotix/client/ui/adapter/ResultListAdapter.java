/*
 * Shows ResultEntity rows as a name, two numbers and a pair of RoundCornerProgressBars that
 * compare them. setResults replaces the adapter's list and notifies the list view. getView
 * recycles the row view and compares code with count to pick one of four color schemes. Both bars
 * share the same maximum, code plus count: progressOne is filled by count in the forward direction
 * and progressTwo is filled by code in reverse.
 */
package com.lorvotix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorvotix.client.R;
import com.lorvotix.client.model.ResultEntity;

import java.util.ArrayList;
import java.util.List;

public class ResultListAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;

    /**
     * Replaced only through setResults, which copies the given items; nothing appends to it.
     */
    private List<ResultEntity> results;

    public ResultListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.results = new ArrayList<>();
    }

    public void setResults(List<ResultEntity> items) {
        results.clear();
        results.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount minus one.
     */
    public ResultEntity getResult(int position) {
        return results.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getResult(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_result_list, parent, false);
            // The holder starts empty and its fields are looked up again on every call below, so
            // it carries the views but saves no findViewById calls.
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ResultEntity result = results.get(position);
        // These ids must exist in item_result_list, or findViewById gives null and the setText
        // calls below throw.
        viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
        viewHolder.lordStatisText = (TextView) convertView.findViewById(R.id.lord_statis);
        viewHolder.guestStatisText = (TextView) convertView.findViewById(R.id.guest_statis);
        viewHolder.progressOne = (RoundCornerProgressBar) convertView.findViewById(R.id.progress_1);
        viewHolder.progressTwo = (RoundCornerProgressBar) convertView.findViewById(R.id.progress_2);

        viewHolder.nameText.setText(result.message);
        // Numbers are turned into text first, since setText with an int argument treats it as a
        // string resource id.
        viewHolder.lordStatisText.setText(String.valueOf(result.code));
        viewHolder.guestStatisText.setText(String.valueOf(result.count));
        // Example: code 5 and count 3 take this branch, and both bars get max 8 and secondary
        // progress 8. progressOne shows 3 and progressTwo shows 5 in reverse. Here progressOne
        // gets blue_light as its secondary progress color, which covers the whole bar because
        // secondary progress equals max, while progressTwo gets a gray background.
        if (result.code > result.count) {
            viewHolder.progressOne.setSecondaryProgressColor(context.getResources().getColor(R.color.blue_light));
            viewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressOne.setMax(result.code + result.count);
            viewHolder.progressOne.setSecondaryProgress(result.code + result.count);
            viewHolder.progressOne.setProgress(result.count);
            viewHolder.progressOne.setReverse(false);

            viewHolder.progressTwo.setProgressBackgroundColor(context.getResources().getColor(R.color.gray_text_color));
            viewHolder.progressTwo.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressTwo.setMax(result.code + result.count);
            viewHolder.progressTwo.setSecondaryProgress(result.code + result.count);
            viewHolder.progressTwo.setProgress(result.code);
            viewHolder.progressTwo.setReverse(true);
        } else if (result.code < result.count) {
            viewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.gray_text_color));
            viewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressOne.setMax(result.code + result.count);
            viewHolder.progressOne.setSecondaryProgress(result.code + result.count);
            viewHolder.progressOne.setProgress(result.count);
            viewHolder.progressOne.setReverse(false);

            viewHolder.progressTwo.setProgressBackgroundColor(context.getResources().getColor(R.color.blue_light));
            viewHolder.progressTwo.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressTwo.setMax(result.code + result.count);
            viewHolder.progressTwo.setSecondaryProgress(result.code + result.count);
            viewHolder.progressTwo.setProgress(result.code);
            viewHolder.progressTwo.setReverse(true);
        } else if (result.code == 0) {
            viewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.gray_text_color));
            viewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressOne.setMax(result.code + result.count);
            viewHolder.progressOne.setSecondaryProgress(result.code + result.count);
            viewHolder.progressOne.setProgress(result.count);
            viewHolder.progressOne.setReverse(false);

            viewHolder.progressTwo.setProgressBackgroundColor(context.getResources().getColor(R.color.gray_text_color));
            viewHolder.progressTwo.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressTwo.setMax(result.code + result.count);
            viewHolder.progressTwo.setSecondaryProgress(result.code + result.count);
            viewHolder.progressTwo.setProgress(result.code);
            viewHolder.progressTwo.setReverse(true);
        } else {
            viewHolder.progressOne.setProgressBackgroundColor(context.getResources().getColor(R.color.blue_light));
            viewHolder.progressOne.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressOne.setMax(result.code + result.count);
            viewHolder.progressOne.setSecondaryProgress(result.code + result.count);
            viewHolder.progressOne.setProgress(result.count);
            viewHolder.progressOne.setReverse(false);

            viewHolder.progressTwo.setProgressBackgroundColor(context.getResources().getColor(R.color.blue_light));
            viewHolder.progressTwo.setProgressColor(context.getResources().getColor(R.color.text_color_gray_1));
            viewHolder.progressTwo.setMax(result.code + result.count);
            viewHolder.progressTwo.setSecondaryProgress(result.code + result.count);
            viewHolder.progressTwo.setProgress(result.code);
            viewHolder.progressTwo.setReverse(true);
        }

        return convertView;
    }


    /**
     * Holds the row's five views between calls; its fields are assigned in getView rather than in
     * a constructor.
     */
    private static class ViewHolder {
        TextView nameText;
        TextView lordStatisText;
        TextView guestStatisText;
        RoundCornerProgressBar progressOne;
        RoundCornerProgressBar progressTwo;
    }


}
