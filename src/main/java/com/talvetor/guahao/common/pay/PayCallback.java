/*
 * Receives the result of a payment run through PayResponse: onSuccess gets the typed success
 * value, and onError gets a message.
 */
package com.talvetor.guahao.common.pay;

public interface PayCallback<ERROR, SUCCESS> {

    /**
     * 付款成功
     * 
     * @param successr
     */
    public void onSuccess(PayResponse<ERROR, SUCCESS> response,
            SUCCESS successr);

    /**
     * 付款失败
     * 
     * @param message
     */
    public void onError(PayResponse<ERROR, SUCCESS> response, String message);
}
