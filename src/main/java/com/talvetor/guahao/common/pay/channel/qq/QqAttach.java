/*
 * Holds the fields of the query string carried in "sp_data" of a QQ Wallet result. parseAttach
 * fills all four fields, defaulting each missing parameter to an empty string; before it runs they
 * stay null.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import com.talvetor.guahao.common.utils.QueryParser;

class QqAttach {
    final QqPayResult parent;

    /** 支付请求单号 */
    public String spBillNo;

    /** 支付的金额 */
    public String totalFee;

    /** 透传的附加参数 */
    public String attach;

    /** QQ钱包交易单号 */
    public String transactionId;

    QqAttach(QqPayResult parent) {
        this.parent = parent;
    }

    public void parseAttach(String attach) {
        QueryParser parser = new QueryParser(attach);
        this.attach = parser.getParam("attach", "");
        this.spBillNo = parser.getParam("sp_billno", "");
        this.totalFee = parser.getParam("total_fee", "");
        this.transactionId = parser.getParam("transaction_id", "");
    }
}
