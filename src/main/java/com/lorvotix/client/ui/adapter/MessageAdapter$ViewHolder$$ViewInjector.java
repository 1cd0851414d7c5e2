/*
 * Binds the message row's title and content TextViews onto MessageAdapter.ViewHolder through
 * ButterKnife's finder, which throws if either id is missing from the row layout. reset sets both
 * fields to null so the holder no longer references the views.
 */
package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class MessageAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, MessageAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView)view;
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView)view;
    }

    public static void reset(MessageAdapter.ViewHolder target) {
        target.title = null;
        target.content = null;
    }
}
