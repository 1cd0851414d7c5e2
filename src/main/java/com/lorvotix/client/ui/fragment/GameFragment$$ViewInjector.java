/*
 * Binds the game fragment's view fields to the views of an inflated layout, and clears them again.
 * inject looks up each view by its id through the ButterKnife Finder in source and casts it to the
 * field's type, and reset sets the same eleven fields back to null.
 */
package com.lorvotix.client.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyListView;

public class GameFragment$$ViewInjector {
    /**
     * Each view is taken from source by its resource id, and the string names the field for the
     * error ButterKnife raises when a required view is absent. Each cast must match the view class
     * in the layout, or it throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.GameFragment target, Object source) {
        target.cardLogo = (CircularImageView) finder.findRequiredView(source, R.id.card_logo, "field 'cardLogo'");
        target.nameTv = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
        target.pointTv = (TextView) finder.findRequiredView(source, R.id.tv_point, "field 'pointTv'");
        target.rankingTv = (TextView) finder.findRequiredView(source, R.id.tv_ranking, "field 'rankingTv'");
        target.flLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
        target.honourLayout = (RelativeLayout) finder.findRequiredView(source, R.id.honour_layout, "field 'honourLayout'");
        target.blacklistLayout = (RelativeLayout) finder.findRequiredView(source, R.id.blacklist_layout, "field 'blacklistLayout'");
        target.pointLayout = (RelativeLayout) finder.findRequiredView(source, R.id.point_layout, "field 'pointLayout'");
        target.signLayout = (RelativeLayout) finder.findRequiredView(source, R.id.sign_layout, "field 'signLayout'");
        target.listview = (MyListView) finder.findRequiredView(source, R.id.game_listview, "field 'listview'");
        target.loginRegistRl = (RelativeLayout) finder.findRequiredView(source, R.id.card_login_regist_rl, "field 'loginRegistRl'");
    }

    /**
     * Nulls exactly the eleven fields that inject assigns, so the fragment keeps no references to
     * views of a layout it has let go.
     */
    public static void reset(com.lorvotix.client.ui.fragment.GameFragment target) {
        target.cardLogo = null;
        target.nameTv = null;
        target.pointTv = null;
        target.rankingTv = null;
        target.flLoading = null;
        target.honourLayout = null;
        target.blacklistLayout = null;
        target.pointLayout = null;
        target.signLayout = null;
        target.listview = null;
        target.loginRegistRl = null;
    }
}
