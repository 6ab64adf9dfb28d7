/*
 * Fetches version info from the server on a background thread, then on the UI thread picks between
 * a forced update dialog, an optional update dialog or no dialog. call() runs fetchVersionInfo and
 * onSuccess passes the result to onVersionChecked, which uses the owning HomeActivity for its
 * flags, stub and package info. The forced path stops at the dialog, while the other paths go on
 * to load the activity's discovery data.
 */
package com.talvetor.guahao.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.setting.update.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class CheckUpdateTask extends RoboAsyncTask {
    /**
     * Owning screen: supplies the server stub and package info, and receives the initialized flag
     * and the discovery data load.
     */
    final HomeActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        // Runs off the main thread, so the network call does not block the UI; exceptions thrown
        // here skip onSuccess.
        return fetchVersionInfo();
    }

    @Override
    protected void onSuccess(Object obj) throws Exception {
        onVersionChecked((VersionInfo)obj);
    }
    
    protected CheckUpdateTask(HomeActivity activity, Context context) {
    	super(context);
        this.activity = activity;
    }

    public VersionInfo fetchVersionInfo() throws OperationFailedException, JSONException {
        VersionInfo info = activity.mStub.getVersionInfo();
        return info;
    }

    /**
     * Runs on the UI thread with the fetched info; the cast in onSuccess assumes call() always
     * returns a VersionInfo.
     */
    protected void onVersionChecked(VersionInfo info) throws Exception {
        super.onSuccess(info);
        activity.initialized = false;
        // isVersionBelow is given the file size field; when it returns true only the
        // non-cancelable dialog is shown and discovery data is not loaded.
        if (activity.isVersionBelow(info.getFileSize())) {
            showForceUpdateDialog(info);
        } else {
            // With a server code of 12 and an installed code of 11 the optional dialog opens;
            // equal codes show nothing. Discovery data loads either way, even while the dialog is
            // open.
            if (info.getVersionCode() > getCurrentVersionCode()) {
                showUpdateDialog(info);
            }
            activity.loadDiscoveryData();
        }
    }

    private void showUpdateDialog(VersionInfo info) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("发现新版本");
        dialogBuilder.setMessage("版本号：" + info.getVersionName() + "\n" + "更新内容：" + info.getUpdateContent());
        // Positive starts the background download service; negative only dismisses, and the app
        // keeps running.
        dialogBuilder.setPositiveButton("立即更新", new DownloadClickListener(this, info));
        dialogBuilder.setNegativeButton("取消", new DismissListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    private void showForceUpdateDialog(VersionInfo info) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("发现新版本");
        dialogBuilder.setMessage("版本号：" + info.getVersionName() + "\n" + "更新内容：" + info.getUpdateContent());
        // Back and outside taps cannot close it, so the user must either download with a progress
        // dialog or close, which finishes the activity.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("立即更新", new UpdateDialogListener(this, info));
        dialogBuilder.setNegativeButton("关闭", new FinishListener(this));
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Reads versionCode for this app's own package; a NameNotFoundException propagates out of
     * onVersionChecked.
     */
    private int getCurrentVersionCode() throws PackageManager.NameNotFoundException {
        PackageManager packMgr = activity.getPackageManager();
        return packMgr.getPackageInfo(activity.getPackageName(), 0).versionCode;
    }
}
