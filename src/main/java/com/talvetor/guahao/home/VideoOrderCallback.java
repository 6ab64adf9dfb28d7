/*
 * Callback for the result of a video order lookup: onLoaded receives the order detail or null when
 * none was found, and onFailed receives the exception that stopped the load.
 */
package com.talvetor.guahao.home;

import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailEntity;

public interface VideoOrderCallback {

    public void onLoaded(VideoOrderDetailEntity entity);

    public void onFailed(Exception ex);
}
