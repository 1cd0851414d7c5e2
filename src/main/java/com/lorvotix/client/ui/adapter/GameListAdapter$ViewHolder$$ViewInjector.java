package com.lorvotix.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

/**
 * Binds the name, number, desc and logo views of the source to GameListAdapter.ViewHolder fields
 * through ButterKnife's Finder; there is no reset method.
 */
public class GameListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GameListAdapter.ViewHolder target, Object source) {
    // One View variable is reused for each lookup and cast to the field's type on assignment.
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'tvDesc'");
    target.tvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) view;
  }
}
