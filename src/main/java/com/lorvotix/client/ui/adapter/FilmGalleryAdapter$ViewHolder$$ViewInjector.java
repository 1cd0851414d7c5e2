/*
 * Binds the poster image and score text of one cover-flow item to its ViewHolder fields, and nulls
 * them in reset.
 */
package com.lorvotix.client.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvotix.client.R;

public class FilmGalleryAdapter$ViewHolder$$ViewInjector {
  /**
   * If either id is missing from the layout, findRequiredView fails and names the field in its
   * error message.
   */
  public static void inject(ButterKnife.Finder finder, final com.lorvotix.client.ui.adapter.FilmGalleryAdapter.ViewHolder target, Object source) {
    target.mIvPoster = (ImageView) finder.findRequiredView(source, R.id.iv_poster, "field 'mIvPoster'");
    target.mTvScore = (TextView) finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
  }

  public static void reset(com.lorvotix.client.ui.adapter.FilmGalleryAdapter.ViewHolder target) {
    target.mIvPoster = null;
    target.mTvScore = null;
  }
}
