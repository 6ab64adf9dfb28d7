package com.talvetor.guahao.home;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.talvetor.guahao.setting.update.VersionInfo;
import com.talvetor.guahao.updateVersion.DownloadProgressFragment;

/**
 * Update button of the forced update dialog: it shows a download progress dialog for the version's
 * link instead of a background service.
 */
class UpdateDialogListener implements DialogInterface.OnClickListener {
    final CheckUpdateTask task;
    final VersionInfo versionInfo;

    UpdateDialogListener(CheckUpdateTask task, VersionInfo versionInfo) {
        this.task = task;
        this.versionInfo = versionInfo;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFragment progressDialog = DownloadProgressFragment.newInstance(versionInfo.getDownloadLink());
        // Not cancelable, so the download cannot be dismissed with back while it runs.
        progressDialog.setCancelable(false);
        // A null tag is passed, so the dialog cannot be found later by tag.
        progressDialog.show(task.activity.getSupportFragmentManager(), null);
    }
}
