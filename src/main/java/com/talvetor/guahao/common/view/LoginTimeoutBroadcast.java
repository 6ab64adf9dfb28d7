/*
 * Receiver tied to one activity that reacts to the login-timeout broadcast. On receipt it logs the
 * stub out if it is logged in. It then shows at most one dialog whose positive button opens
 * LoginActivity. register and unregister should follow the activity's lifecycle; a flag guards
 * both against repeated calls.
 */
package com.talvetor.guahao.common.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

/**
 * 登录超时（服务器返回令牌失效时广播 “broadcast_login_timeout”）：
 * 退出登录，提示用户并可重新登录
 */
public class LoginTimeoutBroadcast extends BroadcastReceiver {

    public static final String ACTION = "broadcast_login_timeout";

    private final BaseActivity2 activity;
    private final ServerStub stub;
    /**
     * Prevents a second registerReceiver call, and an unregisterReceiver on a receiver that is not
     * registered, which throws IllegalArgumentException.
     */
    private boolean registered = false;
    /**
     * Kept so later broadcasts can see that a dialog is already showing.
     */
    private AlertDialog dialog;

    public LoginTimeoutBroadcast(BaseActivity2 activity, ServerStub stub) {
        this.activity = activity;
        this.stub = stub;
    }

    public void register() {
        if (!registered) {
            activity.registerReceiver(this, new IntentFilter(ACTION));
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            activity.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logout happens before the dialog checks, so the session ends even when no dialog can be
        // shown.
        if (stub != null && stub.isLoggedIn()) {
            stub.logout();
        }
        // A finishing activity, or a dialog already on screen, gets no new dialog, so several
        // timeout broadcasts produce one prompt.
        if (activity.isFinishing() || (dialog != null && dialog.isShowing())) {
            return;
        }
        String message = intent.getStringExtra("message");
        // An intent without a "message" extra falls back to the built-in text.
        if (TextUtils.isEmpty(message)) {
            message = "登录已过期，请重新登录";
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.information)
                .setMessage(message)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        activity.startActivity(LoginActivity.createIntent());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }
}
