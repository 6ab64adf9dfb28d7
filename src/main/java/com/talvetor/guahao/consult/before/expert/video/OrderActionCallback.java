/*
 * Callback for OrderActionTask: onResult on success, or onError with the exception on failure.
 */
package com.talvetor.guahao.consult.before.expert.video;

public interface OrderActionCallback {
    public void onResult(String result);

    public void onError(Exception e);
}
