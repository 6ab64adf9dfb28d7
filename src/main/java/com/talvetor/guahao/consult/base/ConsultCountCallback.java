/*
 * Receives the outcome of ConsultCountTask: the parsed counts, or the exception.
 */
package com.talvetor.guahao.consult.base;

public interface ConsultCountCallback {

    public void onLoaded(ConsultCountInfo result);

    public void onError(Exception e);

}
