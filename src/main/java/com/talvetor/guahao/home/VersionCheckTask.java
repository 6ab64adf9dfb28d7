/*
 * Fetches version info in the background and then shows a non-cancelable download progress dialog
 * for its link; if the fetch fails, the activity is finished. It does not compare the fetched
 * version with the installed one.
 */
package com.talvetor.guahao.home;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.setting.update.VersionInfo;
import com.talvetor.guahao.updateVersion.DownloadProgressFragment;

import org.json.JSONException;

class VersionCheckTask extends BaseAsyncTask{
    /**
     * Gives access to the HomeActivity through the listener's activity field.
     */
    final VersionCheckListener outer;

    VersionCheckTask(VersionCheckListener theListener, Activity activity) {
    	super(activity);
        outer = theListener;
    }

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return loadVersionInfo();
    }

    @Override
    protected void onSuccess(Object obj) throws PackageManager.NameNotFoundException {
    	// The cast assumes call() returned a VersionInfo.
    	onVersionLoaded((VersionInfo)obj);
    }
    
    public VersionInfo loadVersionInfo() throws OperationFailedException, JSONException {
        return outer.activity.mStub.getVersionInfo();
    }

    protected void onVersionLoaded(VersionInfo info) throws PackageManager.NameNotFoundException {
        super.onSuccess(info);
        // Downloads whatever link the server returns, with no version comparison.
        DialogFragment dialog = DownloadProgressFragment.newInstance(info.getDownloadLink());
        dialog.setCancelable(false);
        dialog.show(outer.activity.getSupportFragmentManager(), null);
    }
    
    @Override
    protected void onException(Exception e) {
    	super.onException(e);
    	// Finishes after the base class handles the exception, so a failed check closes the
    	// screen.
    	outer.activity.finish();
    }
}
