/*
 * Handles the reply to one page request of the points exchange list. It stops both progress
 * indicators, shows the list and the current points, fills or extends the adapter and then moves
 * activity.page on. onStart and onFinish bracket the request, and with showLoading set they show
 * and hide the overlay in pairs.
 */
package com.lorvotix.client.ui;

import android.view.View;

import com.lorvotix.client.R;
import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.ExchageEntity;

/**
 * Handles one page request. requestPage and showLoading are fixed per request.
 */
class PointExchageResponseHandler extends BtwVolley.ResponseHandler<Object> {

  public void handleEntity(ExchageEntity entity) {
    // Stops the swipe spinner and the footer progress before the list is refilled; onFinish does
    // the same again.
    activity.mSwipeRefreshLayout.setRefreshing(false);
    activity.mLvExchage.loadComplete();
    activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    activity.currentPoints.setVisibility(View.VISIBLE);
    // current_Points is a format string filled with the server's currentPoints, which is also
    // handed to the adapter below.
    activity.currentPoints.setText(String.format(activity.getString(R.string.current_Points), entity.exchangeData.currentPoints));
    // Page 1 replaces the list, so a refresh drops earlier pages. Later pages are appended.
    if (requestPage == 1)
      activity.adapter.setExchages(entity.exchangeData.items);
    else
      activity.adapter.addExchages(entity.exchangeData.items);
    // The adapter gets the current points after the items, whichever branch ran.
    activity.adapter.setUserPoints(entity.exchangeData.currentPoints);
    // An empty first page hides the list. An empty later page keeps the items already shown.
    if (entity.exchangeData.items.isEmpty()) {
      if (requestPage == 1)
        activity.mSwipeRefreshLayout.setVisibility(View.GONE);
      else
        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
      activity.enableLoadMore(false);
    }
    // Fewer than 15 items counts as the last page. For example, 12 items turns load more off.
    if (entity.exchangeData.items.size() < 15)
      activity.enableLoadMore(false);
    // The page number advances even when the loaded page was empty.
    activity.page = requestPage + 1;
  }

  public void onBtwError(BtwRespError error) {
    // Server errors show their own message in the loading frame, and network errors show the
    // generic network_error string there instead.
    activity.mLoadingFrameLayout.showError(error.errorMessage);
  }

  public void onFinish() {
    activity.mSwipeRefreshLayout.setRefreshing(false);
    activity.mLvExchage.loadComplete();
    if (showLoading)
      activity.getMaterialUIUtils().hideLoading();
  }

  public void onNetworkError(VolleyUtils.NetworkError error) {
    activity.mLoadingFrameLayout.showError(activity.getString(R.string.network_error));
  }

  public void onResponse(Object response) {
    // The reply arrives as Object, so this cast expects an ExchageEntity; any other type throws
    // ClassCastException.
    handleEntity((ExchageEntity) response);
  }

  public void onStart() {
    // The overlay appears only for requests that asked for it.
    if (showLoading)
      activity.getMaterialUIUtils().showLoading();
  }

  final PointExchageActivity activity;
  final boolean showLoading;
  final int requestPage;

  PointExchageResponseHandler(PointExchageActivity activity, boolean showLoading, int requestPage) {
    this.activity = activity;
    this.showLoading = showLoading;
    this.requestPage = requestPage;
  }
}
