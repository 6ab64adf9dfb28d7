/*
 * Reads fields out of the result string returned by the Alipay SDK and maps status codes to
 * Chinese messages. Braces are stripped first, then extractField cuts out the text between a key
 * and a separator; isSuccess and getResultMessage build on the status and memo readers.
 */
package com.talvetor.guahao.common.pay.channel.alipay;

import java.util.HashMap;
import java.util.Map;

public class AlipayResultParser {
    /**
     * Fallback texts keyed by result status, used only when the memo is blank.
     */
    private static final Map<String, String> messages = new HashMap<String, String>();

    static {
        messages.put("9000", "操作成功");
        messages.put("4000", "支付操作失败");
        messages.put("4001", "数据格式不正确");
        messages.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
        messages.put("4004", "该用户已解除绑定");
        messages.put("4005", "绑定失败或没有绑定");
        messages.put("4006", "订单支付失败");
        messages.put("4010", "重新绑定账户");
        messages.put("6000", "支付服务正在进行升级操作");
        messages.put("6001", "用户中途取消支付操作");
        messages.put("7001", "网页支付失败");
    }

    public static String getMemo(final String payInfo) {
        String sep = ";result";
        String key = "memo=";
        String memo = payInfo.replace("{", "").replace("}", "");

        return extractField(memo, key, sep);
    }

    public static String getResultStatus(final String payInfo) {
        String sep = ";memo=";
        String key = "resultStatus=";
        String status = payInfo.replace("{", "").replace("}", "");

        return extractField(status, key, sep);
    }

    /**
     * Success means the status field equals exactly "9000".
     */
    public static boolean isSuccess(final String payInfo) {
        String status = getResultStatus(payInfo);
        String statusSuccess = "9000";
        return statusSuccess.equals(status);
    }

    /**
     * A blank memo falls back to the table entry for the status, which is null for a status not in
     * the table.
     */
    public static String getResultMessage(final String payResult) {
        String memo = getMemo(payResult);
        if (memo == null || memo.trim().length() == 0) {
            String status = getResultStatus(payResult);
            memo = messages.get(status);
        }
        return memo;
    }

    /**
     * Example: "resultStatus={9000};memo={};result={}" is stripped to
     * "resultStatus=9000;memo=;result=", the key ends at offset 13 and ";memo=" starts at 17,
     * giving "9000". If substring throws, for instance because the separator is absent, the whole
     * stripped content is returned instead.
     */
    private static String extractField(String content, String key, String sep) {
        int pos = content.indexOf(key);
        int offset = pos + key.length();
        try {
            if (sep != null) {
                int endPos = content.indexOf(sep);
                return content.substring(offset, endPos);
            }
            return content.substring(offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
