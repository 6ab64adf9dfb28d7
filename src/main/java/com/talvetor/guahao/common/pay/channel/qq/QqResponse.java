/*
 * Parses the decoded "response" JSON of a QQ Wallet result: "ret" becomes retCode, defaulting to 0
 * when absent, and a "data" object is handed to a QqResponseData that exists even when "data" is
 * missing.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import org.json.JSONException;
import org.json.JSONObject;

class QqResponse {
    final QqPayResult payResult;

    /** ret:返回码 ,0成功,其他失败. */
    public int retCode;

    public QqResponseData data;

    public QqResponse(QqPayResult payResult, String responseString)
            throws JSONException {
        super();

        this.payResult = payResult;
        this.data = new QqResponseData(this.payResult);

        JSONObject response = new JSONObject(responseString);

        retCode = response.optInt("ret", 0);

        JSONObject dataObject = response.optJSONObject("data");
        if (dataObject != null) {
            data.parseData(dataObject);
        }
    }
}
