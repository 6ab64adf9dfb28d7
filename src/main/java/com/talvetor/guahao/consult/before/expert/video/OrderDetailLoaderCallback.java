/*
 * Callback for OrderDetailLoader that receives the loaded detail or the failure.
 */
package com.talvetor.guahao.consult.before.expert.video;

public interface OrderDetailLoaderCallback {

    public void onDetailLoaded(VideoOrderDetailEntity entity);
    public void onError(Exception ex);
}
