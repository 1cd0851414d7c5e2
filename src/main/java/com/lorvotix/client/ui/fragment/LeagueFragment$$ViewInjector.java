/*
 * Copies views out of an inflated layout into the view fields of a LeagueFragment, and clears them
 * again. inject looks up each of the fourteen views by its resource id and casts it to the field's
 * type. reset nulls the same fourteen fields, so a fragment whose view is gone holds no references
 * to that view.
 */
package com.lorvotix.client.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadingFrameLayout;
import com.lorvotix.client.widget.MyScrollView;
import com.lorvotix.client.widget.WheelTabIndicator;

public class LeagueFragment$$ViewInjector {
	/**
	 * source is the root that the fragment inflated. findRequiredView's last argument names the
	 * field in the error it raises when an id is absent from source. Each cast throws
	 * ClassCastException if the layout declares a different widget type for that id.
	 */
	public static void inject(ButterKnife.Finder finder, final LeagueFragment target, Object source) {
		target.mScreen = (RelativeLayout) finder.findRequiredView(source, R.id.l_screen, "field 'mScreen'");
		target.mScrollView = (MyScrollView) finder.findRequiredView(source, R.id.my_scrollView, "field 'mScrollView'");
		target.mViewpager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
		target.mVFilmGallery = (FancyCoverFlow) finder.findRequiredView(source, R.id.v_film_gallery, "field 'mVFilmGallery'");
		target.mTvFilmName = (TextView) finder.findRequiredView(source, R.id.tv_film_name, "field 'mTvFilmName'");
		target.mRlFilmName = (RelativeLayout) finder.findRequiredView(source, R.id.rl_film_name, "field 'mRlFilmName'");
		target.mFlLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
		target.mIvHeaderBg = (ImageView) finder.findRequiredView(source, R.id.iv_header_bg, "field 'mIvHeaderBg'");
		target.mIvHeaderPlaceholder = (ImageView) finder.findRequiredView(source, R.id.iv_header_placeholder, "field 'mIvHeaderPlaceholder'");
		target.mLlSchedule = (LinearLayout) finder.findRequiredView(source, R.id.ll_schedule, "field 'mLlSchedule'");
		target.mTvTips = (TextView) finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
		target.mIOSTabIndicator = (WheelTabIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIOSTabIndicator'");
		target.mSuspendView = (LinearLayout) finder.findRequiredView(source, R.id.suspension, "field 'mSuspendView'");
		target.mLTab = (FrameLayout) finder.findRequiredView(source, R.id.l_tab, "field 'mLTab'");
	}

	/**
	 * Must clear exactly the fields inject sets. A field added to one list and not the other would
	 * either stay unbound or keep a stale view after the fragment's view is destroyed.
	 */
	public static void reset(LeagueFragment target) {
		target.mScreen = null;
		target.mScrollView = null;
		target.mViewpager = null;
		target.mVFilmGallery = null;
		target.mTvFilmName = null;
		target.mRlFilmName = null;
		target.mFlLoading = null;
		target.mIvHeaderBg = null;
		target.mIvHeaderPlaceholder = null;
		target.mLlSchedule = null;
		target.mTvTips = null;
		target.mIOSTabIndicator = null;
		target.mSuspendView = null;
		target.mLTab = null;
	}
}
