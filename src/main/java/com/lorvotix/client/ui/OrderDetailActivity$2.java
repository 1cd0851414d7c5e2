package com.lorvotix.client.ui;

import com.lorvotix.client.common.exvolley.btw.BtwRespError;
import com.lorvotix.client.common.exvolley.btw.BtwVolley;
import com.lorvotix.client.common.exvolley.utils.VolleyUtils;
import com.lorvotix.client.model.OrderEntity;

/**
 * Server and network errors are ignored, so the views stay empty. The loading overlay is shown in
 * onStart and hidden in onFinish.
 */
class OrderDetailActivity$2 extends BtwVolley.ResponseHandler<Object> {

  public void handleEntity(OrderEntity orderentity) {
    // A response without data leaves the screen unfilled.
    if (orderentity.data != null)
      activity.showOrderDetail(orderentity.data);
  }

  public void onBtwError(BtwRespError btwresperror) {
  }

  public void onFinish() {
    activity.getMaterialUIUtils().hideLoading();
  }

  public void onNetworkError(VolleyUtils.NetworkError networkerror) {
  }

  public void onResponse(Object obj) {
    handleEntity((OrderEntity)obj);
  }

  public void onStart() {
    activity.getMaterialUIUtils().showLoading();
  }

  final OrderDetailActivity activity;

  OrderDetailActivity$2(OrderDetailActivity activity1) {
    activity = activity1;
  }
}
