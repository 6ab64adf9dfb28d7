/*
 * Parses the innermost payment detail object of a QQ Wallet result. "sp_data" is URL-decoded and
 * handed to the QqAttach made in the constructor; the other fields default to empty strings when
 * absent.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import java.net.URLDecoder;

import org.json.JSONObject;

class QqPayDetail {
    final QqPayResult parent;

    /** 透传的附加参数 */
    public QqAttach spData;

    /** QQ钱包商户回调的地址 */
    public String callbackUrl;

    /** 支付的时间 */
    public String payTime;

    /** QQ钱包交易单号 */
    public String transactionId;

    /** 支付的总金额 */
    public String totalFee;

    QqPayDetail(QqPayResult response) {
        parent = response;

        // Created up front so the field chain read by getAttach never meets a null QqAttach.
        spData = new QqAttach(parent);
    }

    public void parseData(JSONObject object) {
        String data = object.optString("sp_data");
        if (null != data) {
            data = URLDecoder.decode(data);
            spData.parseAttach(data);
        }

        callbackUrl = object.optString("callback_url", "");
        payTime = object.optString("pay_time", "");
        transactionId = object.optString("transaction_id", "");
        totalFee = object.optString("total_fee", "");
    }
}
