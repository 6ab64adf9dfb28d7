/*
 * Background task for the first step of a QQ Wallet payment. call checks that QQ is installed and
 * recent enough, then asks the Cashier for a token on the "qqpay" channel; on success the token
 * opens QQPayResultActivity, and any exception becomes a message for QqPayChannel.
 */
package com.talvetor.guahao.common.pay.channel.qq;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.pay.Cashier;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.ExceptionMessages;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.qq.helper.QqHelper;

import org.json.JSONException;

class QqPayTask extends BaseAsyncTask {
    final QqPayChannel channel;
    private final Cashier payRequest;
    private final String orderInfo;

    @Inject
    private ServerStub mStub;

    protected QqPayTask(QqPayChannel qqChannel, Activity activity,
                        String orderInfo, Cashier payRequest) {
        super(activity);
        this.channel = qqChannel;
        this.orderInfo = orderInfo;
        this.payRequest = payRequest;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return pay();
    }

    public String pay() throws OperationFailedException, JSONException {
        checkQqInstalled();

        String tokenId = (String) payRequest.pay(orderInfo, "qqpay");
        return tokenId;
    }

    /**
     * Each failed check throws an OperationFailedException whose message reaches the user through
     * the channel; a null version skips the version comparison.
     */
    private void checkQqInstalled() throws OperationFailedException {
        Context context = this.context.getApplicationContext();

        if (!QqHelper.isVersionSupported(context)) {
            throw new OperationFailedException("很抱歉，当前手机未安装QQ或版本不支持。");
        }
        String ver = QqHelper.getQqVersion(context);

        if (ver != null) {
            try {
                // The version is compared as a string against "5.2"; the catch also rethrows the
                // low-version exception thrown just below, with the same message.
                int result = ver.compareTo("5.2");
                if (result < 0) {
                    throw new OperationFailedException(
                            "很抱歉，当前手机QQ版本过低，建议升级手机QQ再使用。");
                }
            } catch (Exception e) {
                throw new OperationFailedException("很抱歉，当前手机QQ版本过低，建议升级手机QQ再使用。");
            }
        }
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        String tokenId = (String) t;
        onPaySuccess(tokenId);
    }

    protected void onPaySuccess(String tokenId) throws PackageManager.NameNotFoundException {
        super.onSuccess(tokenId);

        // The result activity receives the token and opens Tenpay itself.
        context
                .startActivity(QQPayResultActivity.createIntent(context, tokenId));
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // Converts the exception into user-facing text that the channel passes on as an error.
        channel.notifyResult(ExceptionMessages.getErrorMessage(e));
    }
}
