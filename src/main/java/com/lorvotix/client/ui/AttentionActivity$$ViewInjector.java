/*
 * Binds AttentionActivity's view fields to views found in a source through a ButterKnife finder,
 * and clears them again. inject looks up twelve required views by resource id and casts each one
 * to the field's declared type. reset nulls the same twelve fields, so the two methods must change
 * together whenever a bound field is added or removed.
 */
package com.lorvotix.client.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;
import com.lorvotix.client.widget.IOSTabIndicator;
import com.lorvotix.client.widget.LoadingFrameLayout;

public class AttentionActivity$$ViewInjector {
  /**
   * Every lookup is required, so a source that lacks any of these ids stops injection with an
   * error that carries the quoted field description. A view whose class does not match the cast
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AttentionActivity target, Object source) {
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.mFlLoading = (LoadingFrameLayout) finder.findRequiredView(source, R.id.fl_loading, "field 'mFlLoading'");
    target.mIOSTabIndicator = (IOSTabIndicator) finder.findRequiredView(source, R.id.indicator, "field 'mIOSTabIndicator'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.rightBtn = (LinearLayout) finder.findRequiredView(source, R.id.right_layout, "field 'rightBtn'");
    target.rightTv = (TextView) finder.findRequiredView(source, R.id.right_title, "field 'rightTv'");
    target.noCompetion = (LinearLayout) finder.findRequiredView(source, R.id.no_competion, "field 'noCompetion'");
    target.myComptetionLayout = (LinearLayout) finder.findRequiredView(source, R.id.my_comptetion_list, "field 'myComptetionLayout'");
    target.attentionCompetion = (Button) finder.findRequiredView(source, R.id.attention_competion, "field 'attentionCompetion'");
    target.noTeam = (LinearLayout) finder.findRequiredView(source, R.id.no_team, "field 'noTeam'");
    target.myTeamLayout = (LinearLayout) finder.findRequiredView(source, R.id.my_team_list, "field 'myTeamLayout'");
    target.attentionTeam = (Button) finder.findRequiredView(source, R.id.attention_team, "field 'attentionTeam'");
  }

  /**
   * Drops every reference that inject set, so the activity stops holding the views. It only
   * assigns fields and never touches the views themselves.
   */
  public static void reset(AttentionActivity target) {
    target.mHeadControlPanel = null;
    target.mFlLoading = null;
    target.mIOSTabIndicator = null;
    target.backBtn = null;
    target.rightBtn = null;
    target.rightTv = null;
    target.noCompetion = null;
    target.myComptetionLayout = null;
    target.attentionCompetion = null;
    target.noTeam = null;
    target.myTeamLayout = null;
    target.attentionTeam = null;
  }
}
