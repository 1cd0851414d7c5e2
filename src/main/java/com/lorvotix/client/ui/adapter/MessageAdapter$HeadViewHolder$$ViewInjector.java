/*
 * Binds the header row's single TextView, id R.id.time, onto MessageAdapter.HeadViewHolder.time
 * through ButterKnife's finder, which throws if the id is absent; reset clears that field to null.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class MessageAdapter$HeadViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MessageAdapter.HeadViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView)view;
    }

    public static void reset(MessageAdapter.HeadViewHolder target) {
        target.time = null;
    }
}
