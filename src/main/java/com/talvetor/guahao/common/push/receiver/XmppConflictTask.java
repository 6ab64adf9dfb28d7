/*
 * Logs out after an XMPP conflict broadcast. The inherited call logs out and clears the session.
 * On success, listeners are notified, and if notifyListeners returns false, logout reason 1 is
 * saved with the conflict message.
 */
package com.talvetor.guahao.common.push.receiver;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.account.login2.LogoutReasonStore;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

class XmppConflictTask extends LogoutTask {

    final PushMessageReceiver receiver;

    XmppConflictTask(PushMessageReceiver receiver, Context context, ServerStub mStub) {
        super(context, mStub);
        this.receiver = receiver;
    }

    @Override
    protected void onSuccess(String tip) throws Exception {
        handleResult(tip);
    }

    @Override
    protected void handleResult(String tip) throws Exception {
        // Base success handling runs first, before listeners hear of the logout.
        super.handleResult(tip);

        // 查看用户是否监听了事件
        if (!MessageManager.getInstance(context, receiver.mStub).notifyListeners()) {
            LogoutReasonStore.saveLogoutReason(context, 1, context.getString(R.string.xmpp_error_conflict));
        }
    }
}
