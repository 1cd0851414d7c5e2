/*
 * Response callbacks for OrderDetailActivity's order request. The reply is cast to OrderEntity,
 * and its data is passed to showOrderDetail. Nothing else on the screen is changed here.
 */
package com.lorvotix.client.ui;

import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.OrderEntity;

/**
 * Server and network errors are ignored, so the views stay empty. The loading overlay is shown in
 * onStart and hidden in onFinish.
 */
class OrderDetailResponseHandler extends BtwVolley.ResponseHandler<Object> {

  public void handleEntity(OrderEntity entity) {
    // A response without data leaves the screen unfilled.
    if (entity.data != null)
      activity.showOrderDetail(entity.data);
  }

  public void onBtwError(BtwRespError error) {
  }

  public void onFinish() {
    activity.getMaterialUIUtils().hideLoading();
  }

  public void onNetworkError(VolleyUtils.NetworkError error) {
  }

  public void onResponse(Object response) {
    // The handler is typed on Object, so a reply of another type throws ClassCastException here.
    handleEntity((OrderEntity) response);
  }

  public void onStart() {
    activity.getMaterialUIUtils().showLoading();
  }

  /**
   * Declared after the methods but set in the constructor, so it is set before any callback runs.
   */
  final OrderDetailActivity activity;

  OrderDetailResponseHandler(OrderDetailActivity activity) {
    this.activity = activity;
  }
}
