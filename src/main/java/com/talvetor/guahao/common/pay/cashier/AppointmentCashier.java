/*
 * Handles payment for appointment orders; every call goes through the ServerStub obtained once in
 * the constructor. It fetches channel parameters from the server's default endpoints and decides
 * payability from the appointment order's state. It merges the channel list with per-channel
 * activities and has no confirmation step.
 */
package com.talvetor.guahao.common.pay.cashier;

import android.content.Context;

import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.pay.CashierFactory;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.me.AppointmentOrder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AppointmentCashier implements Cashier {

    private final ServerStub service;

    public AppointmentCashier(Context context) {
        super();
        this.service = CashierFactory.getPaymentApi(context);
    }

    @Override
    public Object pay(String s, String payid) throws OperationFailedException,
            JSONException {
        Object params = null;
        // A null payid throws NullPointerException here; an id other than the three listed throws
        // IllegalArgumentException.
        if (payid.equals("alipay")) {
            params = service.getAlipayParamDefault(s);
        } else if (payid.equals("wxpay")) {
            params = service.getWxPayParamDefault(s);
        } else if (payid.equals("qqpay")) {
            params = service.getQqPayParamDefault(s);
        } else {
            throw new IllegalArgumentException("no payment param:" + payid);
        }
        return params;
    }

    @Override
    public boolean canPay(String s, String payid)
            throws OperationFailedException, ParseException, JSONException {
        AppointmentOrder order = service.getAppointmentOrder(s);
        // Returns true for any order status other than 1, and for status 1 only when the order is
        // commented; for example, status 1 and not commented gives false.
        return order.getOrderStatus() != 1
                || order.isCommented();
    }

    @Override
    public List<PayChannel> getPayItems(String... s)
            throws OperationFailedException, JSONException {
        // Only the first argument is used; calling with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String param = s[0];
        List<PayChannel> channels = new ArrayList<PayChannel>();
        List<String> keys = service.getPayChannels(param);
        List<PayChannel> values = service.getPayActivities(param, keys);
        // Keeps the server's channel order and lets the first activity with an equal key supply
        // the value. For example, keys [alipay, wxpay] with activities [wxpay:"X"] give alipay
        // with a null value and wxpay with "X".
        for (String key : keys) {
            PayChannel channel = new PayChannel();
            channel.setKey(key);
            for (PayChannel value : values) {
                if (key.equals(value.getKey())) {
                    channel.setValue(value.getValue());
                    break;
                }
            }
            channels.add(channel);
        }

        return channels;
    }

    @Override
    public String getBizType() {
        return "appointment";
    }

    @Override
    public boolean isConfirmable() {
        // Returns false, so confirm below does nothing.
        return false;
    }

    @Override
    public void confirm(String s) {
        // do nothing.
    }

}
