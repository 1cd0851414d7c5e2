/*
 * Copies view references from an inflated layout into the fields of a GameInfoActivity, and clears
 * them again. inject resolves each of 24 resource ids through the ButterKnife finder against the
 * given source, casts the result to the field's declared widget type and assigns it. reset sets
 * the same 24 fields back to null. inject can only succeed once the layout holding every id is in
 * source, because each lookup is a required one.
 */
package com.lorvotix.client.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.viewpagerindicator.TabPageIndicator;
import com.lorvotix.client.R;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * Holds no state of its own. Both methods are static and touch only the target passed in.
 */
public class GameInfoActivity$$ViewInjector {
  /**
   * The quoted field description is what findRequiredView reports when an id is missing from
   * source, so a missing id names the field it was meant for. Each cast must match the widget
   * class used in the layout for that id, or assignment fails with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final GameInfoActivity target, Object source) {
    target.ivLoard = (ImageView) finder.findRequiredView(source, R.id.iv_loard, "field 'ivLoard'");
    target.attention = (ImageView) finder.findRequiredView(source, R.id.attention, "field 'attention'");
    target.rightLayout = (LinearLayout) finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
    target.ivGuest = (ImageView) finder.findRequiredView(source, R.id.iv_guest, "field 'ivGuest'");
    target.tvLoardName = (TextView) finder.findRequiredView(source, R.id.tv_loard_name, "field 'tvLoardName'");
    target.countdown = (CountdownView) finder.findRequiredView(source, R.id.countdown, "field 'countdown'");
    target.tvScore = (TextView) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.liveText = (TextView) finder.findRequiredView(source, R.id.live_text, "field 'liveText'");
    target.scoreLayout = (LinearLayout) finder.findRequiredView(source, R.id.score_ll, "field 'scoreLayout'");
    target.bfLayout = (LinearLayout) finder.findRequiredView(source, R.id.live_ll, "field 'bfLayout'");
    target.bfImage = (ImageView) finder.findRequiredView(source, R.id.live_image, "field 'bfImage'");
    target.lordScore = (TextView) finder.findRequiredView(source, R.id.lord_score, "field 'lordScore'");
    target.guestScore = (TextView) finder.findRequiredView(source, R.id.guest_score, "field 'guestScore'");
    target.liveLayout = (RelativeLayout) finder.findRequiredView(source, R.id.live_layout, "field 'liveLayout'");
    target.tvUestName = (TextView) finder.findRequiredView(source, R.id.tv_uest_name, "field 'tvUestName'");
    target.indicator = (TabPageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.pager = (ViewPager) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.pb = (ProgressBar) finder.findRequiredView(source, R.id.probar, "field 'pb'");
    target.videoLayout = (RelativeLayout) finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    // The field mVideoView is bound to the id buffer, so the element with that id in the layout
    // must be a VideoView.
    target.mVideoView = (VideoView) finder.findRequiredView(source, R.id.buffer, "field 'mVideoView'");
    target.ibSize = (ImageButton) finder.findRequiredView(source, R.id.ib_size, "field 'ibSize'");
    target.videoClose = (LinearLayout) finder.findRequiredView(source, R.id.video_close, "field 'videoClose'");
    target.mediaController = (MediaController) finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'");
  }

  /**
   * Nulls every field inject assigned, in the same order. Any later use of these fields on the
   * target dereferences null until inject runs again.
   */
  public static void reset(GameInfoActivity target) {
    target.ivLoard = null;
    target.attention = null;
    target.rightLayout = null;
    target.ivGuest = null;
    target.tvLoardName = null;
    target.countdown = null;
    target.tvScore = null;
    target.liveText = null;
    target.scoreLayout = null;
    target.bfLayout = null;
    target.bfImage = null;
    target.lordScore = null;
    target.guestScore = null;
    target.liveLayout = null;
    target.tvUestName = null;
    target.indicator = null;
    target.pager = null;
    target.backBtn = null;
    target.pb = null;
    target.videoLayout = null;
    target.mVideoView = null;
    target.ibSize = null;
    target.videoClose = null;
    target.mediaController = null;
  }
}
