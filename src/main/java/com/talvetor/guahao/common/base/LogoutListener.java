/*
 * Push message listener that shows BaseActivity2's logout dialog each time its event fires.
 */
package com.talvetor.guahao.common.base;

class LogoutListener implements com.talvetor.guahao.common.push.receiver.MessageListener {
    final BaseActivity2 activity;

    LogoutListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent() {
        activity.showLogoutDialog();
    }
}
