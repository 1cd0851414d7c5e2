/*
 * Binds OrderDetailActivity's view fields. inject looks up each of the twelve layout ids through
 * the ButterKnife finder, casts the view to the field's declared type and assigns it; reset sets
 * the same twelve fields back to null. ButterKnife.inject(this) in the activity leads here. A
 * field added there with @InjectView therefore needs a line in both methods, and each cast must
 * match the view's real class or a ClassCastException is thrown.
 */
package com.lorvotix.client.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;
import com.lorvotix.client.widget.HeadControlPanel;

public class OrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    // findRequiredView fails with a message naming the quoted field when the id is not in the
    // inflated layout, so setContentView must run first.
    target.mHeadControlPanel = (HeadControlPanel) finder.findRequiredView(source, R.id.head_layout, "field 'mHeadControlPanel'");
    target.backBtn = (LinearLayout) finder.findRequiredView(source, R.id.nav_back, "field 'backBtn'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.phoneText = (TextView) finder.findRequiredView(source, R.id.phone_text, "field 'phoneText'");
    target.addressText = (TextView) finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.exchageName = (TextView) finder.findRequiredView(source, R.id.exchage_name, "field 'exchageName'");
    target.exchagePoint = (TextView) finder.findRequiredView(source, R.id.exchage_point, "field 'exchagePoint'");
    target.exchageTime = (TextView) finder.findRequiredView(source, R.id.exchage_time, "field 'exchageTime'");
    target.orderNumber = (TextView) finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderStatus = (TextView) finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.logistics = (TextView) finder.findRequiredView(source, R.id.logistics, "field 'logistics'");
    target.express = (TextView) finder.findRequiredView(source, R.id.express, "field 'express'");
  }

  public static void reset(OrderDetailActivity target) {
    target.mHeadControlPanel = null;
    target.backBtn = null;
    target.nameText = null;
    target.phoneText = null;
    target.addressText = null;
    target.exchageName = null;
    target.exchagePoint = null;
    target.exchageTime = null;
    target.orderNumber = null;
    target.orderStatus = null;
    target.logistics = null;
    target.express = null;
  }
}
