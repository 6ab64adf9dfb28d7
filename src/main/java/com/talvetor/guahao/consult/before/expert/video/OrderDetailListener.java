/*
 * Receives the outcome of an order detail load: the parsed entity on success, or the exception
 * that stopped it.
 */
package com.talvetor.guahao.consult.before.expert.video;

public interface OrderDetailListener {

  void onLoaded(VideoOrderDetailEntity entity);

  void onFailure(Exception exception);

}
