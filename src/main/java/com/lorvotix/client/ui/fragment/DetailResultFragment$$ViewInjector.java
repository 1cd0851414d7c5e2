/*
 * Binds the ten views of the result fragment's layout to its fields and clears them again. inject
 * looks up each id in source through the Finder, casts it to the field's declared type and stores
 * it, covering the scroll container, the statistics list, the video panel and both teams' names
 * and logos; reset sets the same ten fields to null.
 */
package com.lorvotix.client.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.MyListView;
import com.lorvotix.client.widget.MyScrollView;

public class DetailResultFragment$$ViewInjector {
	/**
	 * Each view is required, so a missing id fails with the quoted field name; a view of the wrong
	 * class fails at the cast instead.
	 */
	public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.fragment.DetailResultFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = (MyScrollView) view;
		view = finder.findRequiredView(source, R.id.news_listview, "field 'myListView'");
		target.myListView = (MyListView) view;
		view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
		target.videoLayout = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.video_bg, "field 'videoBg'");
		target.videoBg = (ImageView) view;
		view = finder.findRequiredView(source, R.id.video_iv, "field 'videoIv'");
		target.videoIv = (ImageView) view;
		view = finder.findRequiredView(source, R.id.video_text, "field 'videoTv'");
		target.videoTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_guest_name, "field 'guestName'");
		target.guestName = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_guest, "field 'ivGuest'");
		target.ivGuest = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_lord_name, "field 'lordName'");
		target.lordName = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_lord, "field 'ivLord'");
		target.ivLord = (ImageView) view;
	}

	/**
	 * Clears exactly the fields inject set, leaving the fragment with no reference to the old
	 * views.
	 */
	public static void reset(com.lorvotix.client.ui.fragment.DetailResultFragment target) {
		target.scrollView = null;
		target.myListView = null;
		target.videoLayout = null;
		target.videoBg = null;
		target.videoIv = null;
		target.videoTv = null;
		target.guestName = null;
		target.ivGuest = null;
		target.lordName = null;
		target.ivLord = null;
	}
}
