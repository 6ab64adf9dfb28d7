/*
 * Parses the result URL that QQ Wallet sends back. The text after the last "?" is read as a query:
 * "action" and "result" are kept, and "response" is URL-decoded and parsed as JSON into a
 * QqResponse, whose nested objects the getters read through.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import com.talvetor.guahao.common.utils.QueryParser;

import java.net.URLDecoder;

import org.json.JSONException;

/**
 * QQ的支付结果
 */
public class QqPayResult {
    private final String action;
    private final String result;

    private final QqResponse response;

    public QqPayResult(String url) throws JSONException {
        // Without a "?", pos is -1 and the whole URL is parsed as the query.
        int pos = url.lastIndexOf("?");
        String query = url.substring(pos + 1, url.length());

        QueryParser parser = new QueryParser(query);

        this.action = parser.getParam("action");
        this.result = parser.getParam("result");

        String data = URLDecoder.decode(parser.getParam("response"));
        this.response = new QqResponse(this, data);
    }

    /**
     * @return 返回码
     */
    public int getRetCode() {
        return response.retCode;
    }

    public String getRetMessage() {
        return response.data.retMsg;
    }

    /**
     * @return 支付结果，取消支付时为cancel
     */
    public String getResult() {
        return result;
    }

    /**
     * 获取透传的附加参数
     */
    public String getAttach() {
        return response.data.payDetail.spData.attach;
    }
}
