/*
 * Stores a loaded order detail on the detail activity and redraws the screen from it. A null
 * entity is skipped, so the activity keeps its previous order and views.
 */
package com.talvetor.guahao.consult.before.expert.video;

class OrderEntityCallback implements OrderDetailLoaderCallback {

  final VideoOrderDetailActivity activity;

  OrderEntityCallback(VideoOrderDetailActivity videoorderdetailactivity) {
    activity = videoorderdetailactivity;
  }

  @Override
  public void onDetailLoaded(VideoOrderDetailEntity entity) {
    if (entity != null) {
      activity.orderDetail = entity;
      activity.fillOrderDetail();
    }
  }

  @Override
  public void onError(Exception e) {

  }
}
