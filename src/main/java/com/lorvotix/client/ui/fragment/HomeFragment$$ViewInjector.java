/*
 * Binds the views of a HomeFragment layout to the fragment's fields and later releases them.
 * inject looks up each of 19 views by resource id through the given Finder under the source
 * object, casts it to the field's type and stores it on the target. reset sets the same 19 fields
 * back to null. Both methods have to stay in step with the @InjectView fields of HomeFragment.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.convenientbanner.ConvenientBanner;

public class HomeFragment$$ViewInjector
{
    /**
     * findRequiredView fails when the id is not found under source, and the quoted text names the
     * field in that error. Each cast throws ClassCastException if the layout gives that id another
     * view type, so the layout must hold all 19 ids with these types.
     */
    public static void inject ( ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.HomeFragment target, Object source )
    {
        // One local is reused for every lookup, because each value is only held long enough to
        // cast and store it.
        View view;
        // No lookup depends on another, so the order only decides which missing view is reported
        // first.
        view = finder.findRequiredView ( source, R.id.scrollView, "field 'scrollView'" );
        target.scrollView = ( MyScrollView ) view;
        view = finder.findRequiredView ( source, R.id.layout, "field 'layout'" );
        target.layout = ( LinearLayout ) view;
        view = finder.findRequiredView ( source, R.id.fl_loading, "field 'mFlLoading'" );
        target.mFlLoading = ( LoadingFrameLayout ) view;
        view = finder.findRequiredView ( source, R.id.convenientBanner, "field 'convenientBanner'" );
        target.convenientBanner = ( ConvenientBanner ) view;
        view = finder.findRequiredView ( source, R.id.contend_layout, "field 'contendLayout'" );
        target.contendLayout = ( RelativeLayout ) view;
        view = finder.findRequiredView ( source, R.id.guessing_layout, "field 'guessingLayout'" );
        target.guessingLayout = ( RelativeLayout ) view;
        view = finder.findRequiredView ( source, R.id.contend_count, "field 'contendCount'" );
        target.contendCount = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.guessing_count, "field 'guessingCount'" );
        target.guessingCount = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.no_competion, "field 'noCompetion'" );
        target.noCompetion = ( LinearLayout ) view;
        view = finder.findRequiredView ( source, R.id.my_comptetion_list, "field 'myComptetionLayout'" );
        target.myComptetionLayout = ( LinearLayout ) view;
        view = finder.findRequiredView ( source, R.id.attention_competion, "field 'attentionCompetion'" );
        target.attentionCompetion = ( Button ) view;
        view = finder.findRequiredView ( source, R.id.no_team, "field 'noTeam'" );
        target.noTeam = ( LinearLayout ) view;
        view = finder.findRequiredView ( source, R.id.my_team_list, "field 'myTeamLayout'" );
        target.myTeamLayout = ( LinearLayout ) view;
        view = finder.findRequiredView ( source, R.id.attention_team, "field 'attentionTeam'" );
        target.attentionTeam = ( Button ) view;
        view = finder.findRequiredView ( source, R.id.compeption_new_list, "field 'compeptionNewLayout'" );
        target.compeptionNewLayout = ( LinearLayout ) view;
        view = finder.findRequiredView ( source, R.id.news_listview, "field 'mGameLv'" );
        target.mGameLv = ( MyListView ) view;
        view = finder.findRequiredView ( source, R.id.game_more, "field 'gameMore'" );
        target.gameMore = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.team_more, "field 'teamMore'" );
        target.teamMore = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.load, "field 'loadLayout'" );
        target.loadLayout = ( RelativeLayout ) view;
    }
    /**
     * Afterwards none of the fragment's view fields refers to a view, so any later use of
     * scrollView, the banner or the rows throws NullPointerException until inject runs again.
     */
    public static void reset ( com.lorvotix.client.ui.fragment.HomeFragment target )
    {
        target.scrollView = null;
        target.layout = null;
        target.mFlLoading = null;
        target.convenientBanner = null;
        target.contendLayout = null;
        target.guessingLayout = null;
        target.contendCount = null;
        target.guessingCount = null;
        target.noCompetion = null;
        target.myComptetionLayout = null;
        target.attentionCompetion = null;
        target.noTeam = null;
        target.myTeamLayout = null;
        target.attentionTeam = null;
        target.compeptionNewLayout = null;
        target.mGameLv = null;
        target.gameMore = null;
        target.teamMore = null;
        target.loadLayout = null;
    }
}
