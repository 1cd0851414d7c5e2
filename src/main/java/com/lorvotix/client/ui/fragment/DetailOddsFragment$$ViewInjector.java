/*
 * Copies the fragment's three layout views into its fields and clears them again. inject finds
 * each id in source through the Finder and casts the view to the field's type; reset sets the same
 * fields back to null.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.LoadMoreStickyListView;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class DetailOddsFragment$$ViewInjector {
	/**
	 * Every lookup is required; the quoted text names the field in the failure raised when an id
	 * is missing.
	 */
	public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.DetailOddsFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
		target.mListview = (LoadMoreStickyListView) view;
		view = finder.findRequiredView(source, R.id.nodata, "field 'mNodata'");
		target.mNodata = (TextView) view;
		view = finder.findRequiredView(source, R.id.v_container, "field 'mVContainer'");
		target.mVContainer = (LoadingFrameLayout) view;
	}

	public static void reset(com.lorvotix.client.ui.fragment.DetailOddsFragment target) {
		target.mListview = null;
		target.mNodata = null;
		target.mVContainer = null;
	}
}
