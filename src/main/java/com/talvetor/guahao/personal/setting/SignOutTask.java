/*
 * Signs out through the fragment's stub, clears the message session, then starts HomeActivity and
 * finishes the hosting activity. Both the success path and the exception path end the same way, so
 * the user leaves settings even when sign-out fails. Only the success path clears saveUtil.
 */
package com.talvetor.guahao.personal.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.home.HomeActivity;

class SignOutTask extends BaseAsyncTask {
    final SettingFragment settingFragment;

    protected SignOutTask(SettingFragment settingFragment,Activity context) {
        super(context);
        this.settingFragment = settingFragment;
    }

    @Override
    public Object call(){
        return signOut();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        goHome((String) result);
    }

    @Override
    protected void onException(Exception e) {
        // A failed sign-out still goes home. saveUtil is not cleared on this path.
        super.onException(e);
        settingFragment.startActivity(new Intent(settingFragment.getActivity(), HomeActivity.class));
        settingFragment.getActivity().finish();
    }

    public String signOut() {
        // logout runs before clearSession, so an exception from logout skips the session clearing
        // and lands in onException.
        settingFragment.stub.logout();
        settingFragment.messageManager.clearSession();
        // There is no real result, so goHome always receives null.
        return null;
    }

    protected void goHome(String nothing) throws PackageManager.NameNotFoundException {
        super.onSuccess(nothing);
        // Stored values are cleared only after the base success handling and before the home
        // screen starts.
        settingFragment.saveUtil.clear();
        settingFragment.startActivity(new Intent(settingFragment.getActivity(), HomeActivity.class));
        // Finishing the host activity keeps back navigation from returning to the signed-out
        // settings screen.
        settingFragment.getActivity().finish();
    }
}
