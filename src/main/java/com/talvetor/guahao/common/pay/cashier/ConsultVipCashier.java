/*
 * Handles payment for VIP consult orders, passing business code 6 to every server call. canPay
 * checks the locally stored status and falls back to the server's phone-consult pay status. This
 * is the only cashier in the factory with isConfirmable true; confirm posts to the server after
 * payment.
 */
package com.talvetor.guahao.common.pay.cashier;

import android.content.Context;

import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.pay.CashierFactory;
import com.talvetor.guahao.common.pay.PayChannel;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ConsultVipCashier implements Cashier {

    private final ServerStub service;
    private final Context context;

    public ConsultVipCashier(Context context) {
        super();
        // Kept for the StorageManager lookup in canPay.
        this.context = context;
        this.service = CashierFactory.getPaymentApi(context);
    }

    @Override
    public Object pay(String s, String payid) throws OperationFailedException,
            JSONException {
        Object params = null;
        if (payid.equals("alipay")) {
            // Code 6 selects this business type on the server for all three channels.
            params = service.getAlipayParam(s, 6);
        } else if (payid.equals("wxpay")) {
            params = service.getWxPayParam(s, 6);
        } else if (payid.equals("qqpay")) {
            params = service.getQqPayParam(s, 6);
        } else {
            throw new IllegalArgumentException("no payment param:" + payid);
        }
        return params;
    }

    @Override
    public boolean canPay(String s, String payid)
            throws OperationFailedException, JSONException {
        // A stored status of 0 is enough to pay. The stored status is keyed by s and the shared
        // bizType "consult".
        boolean result = StorageManager.getInstance(context).getPayOrderStatus(
                s, getBizType()) == 0;

        if (!result) {
            // payid must be a decimal number here; any other text throws NumberFormatException
            // before the server is asked. A server pay status of 1 makes the order payable.
            long bizId = Long.parseLong(payid);
            if (service.getPhoneConsultDetail(bizId).getPayStatus() == 1) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public List<PayChannel> getPayItems(String... s)
            throws OperationFailedException, JSONException {

        List<PayChannel> channels = new ArrayList<PayChannel>();
        // Lists channels and their activities for business code 6, with null as the first
        // argument.
        List<String> keys = service.listPayChannels(null, 6);
        List<PayChannel> values = service.listPayActivities(null, keys,
                6);
        // Keeps the server's key order; unmatched keys keep a null value, and the first matching
        // activity wins.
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
        return "consult";
    }

    @Override
    public boolean isConfirmable() {
        // Tells the caller to run confirm after paying.
        return true;
    }

    @Override
    public void confirm(String s) throws OperationFailedException,
            JSONException {

        // Sends s to the server's postEntry call; server failures surface as
        // OperationFailedException or JSONException.
        service.postEntry(s);
    }
}
