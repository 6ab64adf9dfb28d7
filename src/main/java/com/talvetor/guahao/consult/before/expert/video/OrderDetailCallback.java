/*
 * Reloads the order detail screen when an order action ends, with the same reload on success and
 * on error.
 */
package com.talvetor.guahao.consult.before.expert.video;

class OrderDetailCallback implements OrderActionCallback {

  final VideoOrderDetailActivity activity;

  OrderDetailCallback(VideoOrderDetailActivity videoorderdetailactivity) {
    activity = videoorderdetailactivity;
  }

  @Override
  public void onResult(String result) {
    activity.loadOrderDetail();
  }

  @Override
  public void onError(Exception e) {
    activity.loadOrderDetail();
  }
}
