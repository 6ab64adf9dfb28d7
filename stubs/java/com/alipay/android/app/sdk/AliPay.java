// Plain stand-in for the Alipay SDK's old AliPay API (com.alipay.android.app.sdk.AliPay; the obfuscated
// com.alipay.android.app.sdk.a is this class); Alipay is not available here. Written from its caller
// pay.channel.alipay.AlipayTask. pay() answers "cancelled by the user" (resultStatus 6001, unpaid); only a test's
// own call to setResultStatus (e.g. "9000") changes the answer.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

    private static volatile String resultStatus = "6001";

    /** For tests: the resultStatus pay() answers with ("6001" cancelled by default, "9000" paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public AliPay(Activity activity, Handler handler) {
    }

    /** Blocks like the real SDK would and answers in Alipay's result format. */
    public String pay(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
