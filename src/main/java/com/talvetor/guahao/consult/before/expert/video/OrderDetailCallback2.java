package com.talvetor.guahao.consult.before.expert.video;

public interface OrderDetailCallback2 {

    public void onDetailLoaded(VideoOrderDetailEntity entity);
    public void onError(Exception ex);
}
