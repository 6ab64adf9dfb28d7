/*
 * Contract for a per-business payment handler: it checks whether an order can still be paid, lists
 * the payment channels to show, fetches the server parameters for one channel, and can require a
 * confirmation step after payment. In the implementations shown here, pay accepts only "alipay",
 * "wxpay" or "qqpay" as payid and throws IllegalArgumentException otherwise.
 */
package com.talvetor.guahao.common.pay;

import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/**
 * Instances are built from a numeric id by CashierFactory.create.
 */
public interface Cashier {

    /**
     * 是否可支付
     * 
     * @throws OperationFailedException
     * @throws ParseException
     * @throws JSONException
     */
    boolean canPay(String s, String payid) throws OperationFailedException,
            ParseException, JSONException;

    /**
     * 获取付款参数
     * 
     * @throws OperationFailedException
     * @throws JSONException
     */
    Object pay(String s, String payid) throws OperationFailedException,
            JSONException;

    /**
     * 获取显示参数
     * 
     * @throws JSONException
     * @throws OperationFailedException
     */
    List<PayChannel> getPayItems(String... s) throws OperationFailedException,
            JSONException;

    /**
     * 获取业务类型
     */
    String getBizType();

    /**
     * 是否需要确认
     */
    boolean isConfirmable();

    /**
     * 确认支付
     */
    void confirm(String s) throws OperationFailedException,
            JSONException;
}
