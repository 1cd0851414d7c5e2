/*
 * Binds the five views of one exchange row to its ViewHolder fields, and nulls them again in
 * reset.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class ExchageListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails on a missing id and names the field in its message. tvExchage comes
   * from R.id.exchage and ivImg from R.id.img_logo, so these field names differ from their ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.ExchageListAdapter.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvPoint = (TextView) finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvMoney = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvExchage = (TextView) finder.findRequiredView(source, R.id.exchage, "field 'tvExchage'");
    target.ivImg = (ImageView) finder.findRequiredView(source, R.id.img_logo, "field 'ivImg'");
  }

  /**
   * Nulls every bound field, so the holder no longer references the row views.
   */
  public static void reset(com.lorvotix.client.ui.adapter.ExchageListAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvPoint = null;
    target.tvMoney = null;
    target.tvExchage = null;
    target.ivImg = null;
  }
}
