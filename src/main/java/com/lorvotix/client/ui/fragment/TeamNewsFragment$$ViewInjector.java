/*
 * Binds the list, no-data text and loading container of TeamNewsFragment, finding each by id in
 * source. Every view is required, and the quoted field name labels the failure.
 */
package com.lorvotix.client.ui.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreListView;

public class TeamNewsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TeamNewsFragment target, Object source) {
        target.mGameLv = (ScrollToFooterLoadMoreListView)finder.findRequiredView(source, R.id.game_listview, "field \'mGameLv\'");
        target.noData = (TextView)finder.findRequiredView(source, R.id.no_data, "field \'noData\'");
        target.mVContainer = (LoadingFrameLayout)finder.findRequiredView(source, R.id.fl_loading, "field \'mVContainer\'");
    }

    /**
     * Clears the three fields so the fragment no longer holds the views.
     */
    public static void reset(TeamNewsFragment target) {
        target.mGameLv = null;
        target.noData = null;
        target.mVContainer = null;
    }
}
