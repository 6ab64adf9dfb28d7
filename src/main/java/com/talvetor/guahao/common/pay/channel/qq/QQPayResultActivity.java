/*
 * Screen that both launches a QQ Wallet (Tenpay) payment and shows its result. Started with a
 * "tokenId" extra it opens Tenpay once; the result later arrives as a data URL, in a fresh intent
 * or through onNewIntent, is parsed into a QqPayResult, and then either a successful order is
 * recorded by QqReportTask or the failure is toasted and the screen closes. onResume treats a
 * return that still holds a token but no result data as failure. isPaid survives recreation so
 * Tenpay is not opened twice.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;
import com.qq.helper.QqHelper;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.qqpay_result)
public class QQPayResultActivity extends BaseActivity2 {
    private static final String logTag = QQPayResultActivity.class
            .getSimpleName();

    @InjectView(R.id.textview)
    private TextView textView;

    /**
     * Intent for the launch step; the result step instead arrives with a data URL and no
     * "tokenId".
     */
    public static Intent createIntent(Context context, String tokenId) {
        Intent intent = new Intent(context, QQPayResultActivity.class);
        intent.putExtra("tokenId", tokenId);
        return intent;
    }

    private String payData = null;
    private QqPayResult payResult = null;

    /**
     * Lets onResume skip its failure check on the resume that directly follows onCreate.
     */
    private boolean firstResume = true;
    private boolean isPaid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        if (savedInstanceState != null) {
            isPaid = savedInstanceState.getBoolean("isPaid");
        }
        String tokenId = getIntent().getStringExtra("tokenId");
        if (tokenId != null) {
            Log.d(logTag, "onCreate: " + tokenId);
            // isPaid restored from saved state prevents a second Tenpay launch after the activity
            // is recreated.
            if (!isPaid) {
                QqHelper.launchTenpay(getApplicationContext(), tokenId);
                isPaid = true;
            }
            textView.setText("准备支付中，请稍后…");
        } else {
            // Without a token, the intent's data URL carries the result; a URL that fails to parse
            // just closes the screen.
            payData = getIntent().getDataString();

            try {
                payResult = new QqPayResult(payData);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
            handlePayResult();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isPaid", isPaid);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets onResume, which runs after onNewIntent, see the result data instead of
        // the old token.
        setIntent(intent);
        String tokenId = getIntent().getStringExtra("tokenId");
        if (tokenId == null) {
            payData = getIntent().getDataString();
            try {
                payResult = new QqPayResult(payData);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }
            handlePayResult();
        }
    }

    @Override
    protected void onResume() {
        if (firstResume) {
            firstResume = false;
        } else {
            String tokenId = getIntent().getStringExtra("tokenId");
            String data = getIntent().getDataString();
            // Example: tokenId "abc" with null data counts as failed; after a result intent
            // without tokenId has been set, the check does not fire.
            boolean failed = tokenId != null && !tokenId.equals("")
                    && (data == null || data.equals(""));
            if (failed) {
                ToastUtils.showTopToast(this, "QQ钱包支付失败，请重试");
                finish();
            }
        }
        super.onResume();
    }

    /**
     * 设置ActionBar
     */
    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
                getSupportActionBar(), "支付结果");
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.icon_back_gray);
    }

    private void handlePayResult() {
        Log.d(logTag, "pay result = " + payData);
        // Success starts QqReportTask, which saves the order status and then finishes this
        // activity; failure finishes at once.
        if (isPaymentSuccess()) {
            ToastUtils.showTopToast(this, "支付成功");
            textView.setText("支付成功");
            QqReportTask task = new QqReportTask(this, this);
            task.execute();
        } else {
            showFailureMessage();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        // Every menu item is reported as handled; only Home acts.
        return true;
    }

    private void showFailureMessage() {
        ToastUtils.showTopToast(this, getFailureMessage());
    }

    private boolean isPaymentSuccess() {
        // A retCode of 0 is success, which includes a response that had no "ret" field.
        return payResult.getRetCode() == 0;
    }

    private String getFailureMessage() {
        // "cancel" in the result parameter gets a fixed cancellation message; any other result
        // shows the response's retmsg.
        if (payResult.getResult().equals("cancel")) {
            return "用户取消支付";
        } else {
            return payResult.getRetMessage();
        }
    }

    /**
     * The order type comes from the text before the first colon of attach; with no attach it is
     * "appointment". Example: "a_zixun:1001" gives "consult".
     */
    final String getOrderType() {
        String attach = payResult.getAttach();
        String result;

        if (attach != null) {
            String[] split = attach.split(":");
            if (split.length > 0) {
                result = toOrderType(split[0]);
            } else {
                result = "appointment";
            }
        } else {
            result = "appointment";
        }

        return result;
    }

    /**
     * Suffix "_zixun" maps to "consult"; every other value, including "_guahao", maps to
     * "appointment".
     */
    private String toOrderType(String innerType) {
        String result;

        if (innerType != null) {
            if (innerType.endsWith("_guahao")) {
                result = "appointment";
            } else if (innerType.endsWith("_zixun")) {
                result = "consult";
            } else {
                result = "appointment";
            }
        } else {
            result = "appointment";
        }
        return result;
    }

    /**
     * The order id is the second colon-separated part of attach, so "a_zixun:1001" gives "1001";
     * it is empty when attach is null or has no colon.
     */
    final String getOrderId() {
        String attach = payResult.getAttach();
        String result = "";

        if (attach != null) {
            String[] split = attach.split(":");
            if (split.length > 1) {
                result = split[1];
            }
        }
        return result;
    }
}
