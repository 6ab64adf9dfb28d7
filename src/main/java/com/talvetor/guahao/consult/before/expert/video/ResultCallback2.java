package com.talvetor.guahao.consult.before.expert.video;

public interface ResultCallback2 {
    public void onResult(String result);

    public void onError(Exception e);
}
