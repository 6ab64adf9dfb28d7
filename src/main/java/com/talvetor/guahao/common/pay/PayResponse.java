/*
 * One payment channel that runs an order through a Cashier and reports to the callback.
 */
package com.talvetor.guahao.common.pay;

public interface PayResponse <ERROR, SUCCESS>{

    /**
     * 用该支付渠道付款
     */
    void pay(Cashier cashier, String orderInfo, PayCallback<ERROR, SUCCESS> callback);
}
