/*
 * Reports that an asynchronous action finished with no result, or the exception it raised.
 */
package com.talvetor.guahao.consult.before.expert.phone;

public interface CompletionCallback {

    public void onComplete();

    public void onError(Exception e);
}
