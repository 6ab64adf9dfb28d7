/*
 * Reads the "data" object of a QQ Wallet response: the business result code, the message, and an
 * embedded "data" field that holds the payment detail.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import org.json.JSONException;
import org.json.JSONObject;

class QqResponseData {
    final QqPayResult response;

    /**
     * resultCode:业务结果码
     */
    public int resultCode;

    /** retMsg:描述 */
    public String retMsg;

    public QqPayDetail payDetail;

    QqResponseData(QqPayResult response) {
        this.response = response;

        payDetail = new QqPayDetail(this.response);
    }

    public void parseData(JSONObject data) throws JSONException {
        resultCode = data.optInt("resultCode");

        retMsg = data.optString("retmsg", "");

        // The payment detail arrives as a string, so it is parsed as a second JSON object; a
        // string that is not JSON throws JSONException.
        String jsonData = data.optString("data", null);
        if (jsonData != null) {
            JSONObject object = new JSONObject(jsonData);
            payDetail.parseData(object);
        }
    }
}
