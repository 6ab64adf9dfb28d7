/*
 * Receives the Boolean outcome of an asynchronous operation, or the exception that stopped it.
 */
package com.talvetor.guahao.consult.before.expert.phone;

public interface BooleanCallback {

    public void onResult(Boolean result);

    public void onError(Exception e);
}
