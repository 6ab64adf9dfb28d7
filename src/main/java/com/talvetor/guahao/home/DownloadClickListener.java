/*
 * Positive button of the optional update dialog: it starts NewVersionDownloadService with the
 * version's download link, using the task's activity as the context.
 */
package com.talvetor.guahao.home;

import android.content.DialogInterface;

import com.talvetor.guahao.setting.update.VersionInfo;
import com.talvetor.guahao.updateVersion.NewVersionDownloadService;

class DownloadClickListener implements DialogInterface.OnClickListener {
    final CheckUpdateTask task;
    final VersionInfo versionInfo;

    DownloadClickListener(CheckUpdateTask task, VersionInfo versionInfo) {
        this.task = task;
        this.versionInfo = versionInfo;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here explicitly; the service runs independently of the
        // dialog and the activity.
        task.activity.startService(NewVersionDownloadService.newIntent(task.activity, versionInfo.getDownloadLink()));
    }
}
