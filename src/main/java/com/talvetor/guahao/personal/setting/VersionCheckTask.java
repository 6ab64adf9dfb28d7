/*
 * Fetches VersionInfo from the fragment's stub and compares its version code with the installed
 * one. It shows versionIv when the server's version is newer and versionTv otherwise. When
 * notifyResult is set, it also passes the info to onCheckVersionResult, so a caller can choose
 * between only updating the indicator and getting the result as well.
 */
package com.talvetor.guahao.personal.setting;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.setting.update.VersionInfo;

import org.json.JSONException;

class VersionCheckTask extends BaseAsyncTask {

    final SettingFragment settingFragment;
    /**
     * Fixed at construction and decides whether showVersionInfo forwards the info to the fragment.
     */
    private boolean notifyResult;
    protected VersionCheckTask(SettingFragment settingFragment, Activity context, boolean notifyResult) {
        super(context);
        this.settingFragment = settingFragment;
        this.notifyResult = notifyResult;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadVersionInfo();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        showVersionInfo((VersionInfo) result);
    }

    public VersionInfo loadVersionInfo() throws OperationFailedException, JSONException {
        return settingFragment.stub.getVersionInfo();
    }

    protected void showVersionInfo(VersionInfo info) throws PackageManager.NameNotFoundException {
        super.onSuccess(info);
        // The check is strictly less than. With installed 5 and server 6 the image shows; with 6
        // and 6, or 7 and 6, the text shows.
        if( settingFragment.getVersionCode() < info.getVersionCode() ) {
            settingFragment.versionIv.setVisibility(View.VISIBLE);
            settingFragment.versionTv.setVisibility(View.GONE);
        } else {
            settingFragment.versionIv.setVisibility(View.GONE);
            settingFragment.versionTv.setVisibility(View.VISIBLE);
        }
        // The views are updated in every case, and the callback is an extra step on top of that.
        if (notifyResult){
            settingFragment.onCheckVersionResult(info);
        }

    }
}
