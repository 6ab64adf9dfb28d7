/*
 * Dialog button handler that starts a new VersionCheckTask with the HomeActivity each time it is
 * clicked.
 */
package com.talvetor.guahao.home;

import android.content.DialogInterface;

class VersionCheckListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    VersionCheckListener(HomeActivity theActivity) {
        activity = theActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An AsyncTask instance can run only once, so each click needs a new one.
        new VersionCheckTask(this, activity).execute();
    }

}
