/*
 * Receives a loaded consultation order, or the exception that stopped loading.
 */
package com.talvetor.guahao.consult.before.expert.phone;

public interface OrderDetailCallback {

    public void onLoaded(ConsultOrderDetail detail);

    public void onError(Exception e);
}
