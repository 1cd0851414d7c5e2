/*
 * Binds the three views TeamGameFragment uses onto its game list, loading layout and no-data
 * fields, finding each one by id in source. Each lookup is required, and the quoted field name
 * labels the failure.
 */
package com.lorvotix.client.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.ScrollToFooterLoadMoreAndRefreshListView;

public class TeamGameFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TeamGameFragment target, Object source) {
        target.mGameLv = (ScrollToFooterLoadMoreAndRefreshListView)finder.findRequiredView(source, R.id.game_listview, "field \'mGameLv\'");
        target.loadLayout = (RelativeLayout)finder.findRequiredView(source, R.id.load, "field \'loadLayout\'");
        target.noData = (TextView)finder.findRequiredView(source, R.id.no_data, "field \'noData\'");
    }

    /**
     * Clears the same three fields so the fragment no longer holds the views.
     */
    public static void reset(TeamGameFragment target) {
        target.mGameLv = null;
        target.loadLayout = null;
        target.noData = null;
    }
}
