/*
 * Binds each view field of TeamIntroduceActivity to the view with the matching resource id, and
 * can clear those fields again. inject finds every view through the Finder in source and casts it
 * to the field's declared type. reset sets the same fields back to null. inject has to run before
 * the activity reads any of these fields, and after reset they stay null until inject runs again.
 */
package com.lorvotix.client.ui;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

// Generated code from Butter Knife. Do not modify!
public class TeamIntroduceActivity$$ViewInjector {
  /**
   * findRequiredView gets a description of the field, so a missing id throws an error that names
   * the field. A view of the wrong class fails at the cast instead. Each lookup stands on its own,
   * so the order of these assignments carries no meaning.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.TeamIntroduceActivity target, Object source) {
    target.mScreen = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.l_screen, "field 'mScreen'");
    target.mScrollView = (com.lorvotix.client.widget.MyScrollView) finder.findRequiredView(source, R.id.my_scrollView, "field 'mScrollView'");
    target.mFlLoading = (com.lorvotix.client.widget.LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
    target.mHeadControlPanel = (com.lorvotix.client.widget.HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.mRlFilmName = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rl_film_name, "field 'mRlFilmName'");
    target.mIvTeamLogo = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_team_logo, "field 'mIvTeamLogo'");
    target.mLlSchedule = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_schedule, "field 'mLlSchedule'");
    target.mTvTeamIntroduction = (android.widget.TextView) finder.findRequiredView(source, R.id.team_introduction, "field 'mTvTeamIntroduction'");
    target.mTvTeamName = (android.widget.TextView) finder.findRequiredView(source, R.id.team_name, "field 'mTvTeamName'");
    target.mVIndicator = (com.lorvotix.client.widget.WheelTabIndicator) finder.findRequiredView(source, R.id.v_indicator, "field 'mVIndicator'");
    target.mTab = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mSuspendView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.suspension, "field 'mSuspendView'");
    target.mLTab = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.l_tab, "field 'mLTab'");
    target.attentionBtn = (android.widget.Button) finder.findRequiredView(source, R.id.attention, "field 'attentionBtn'");
    target.backBtn = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
  }

  /**
   * Nulls the same fifteen fields that inject assigns, which drops the activity's references to
   * its views. Listeners already set on those views are left in place.
   */
  public static void reset(com.lorvotix.client.ui.TeamIntroduceActivity target) {
    target.mScreen = null;
    target.mScrollView = null;
    target.mFlLoading = null;
    target.mHeadControlPanel = null;
    target.mRlFilmName = null;
    target.mIvTeamLogo = null;
    target.mLlSchedule = null;
    target.mTvTeamIntroduction = null;
    target.mTvTeamName = null;
    target.mVIndicator = null;
    target.mTab = null;
    target.mSuspendView = null;
    target.mLTab = null;
    target.attentionBtn = null;
    target.backBtn = null;
  }
}
