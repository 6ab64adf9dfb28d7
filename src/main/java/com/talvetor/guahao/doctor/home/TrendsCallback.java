/*
 * Callback that gets a consult result on success or the exception on failure.
 */
package com.talvetor.guahao.doctor.home;

/**
 * 动态的回调接口：处理成功和异常
 */
public interface TrendsCallback {
    public void onResult(ConsultResult result);

    public void onError(Exception exception) ;
}
