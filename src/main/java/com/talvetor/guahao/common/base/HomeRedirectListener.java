/*
 * Handles the logout dialog's button by starting HomeActivity with CLEAR_TOP, which closes the
 * activities above the home screen when it is already in the back stack, and then dismisses the
 * dialog.
 */
package com.talvetor.guahao.common.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.guahao.home.HomeActivity;

class HomeRedirectListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;

    HomeRedirectListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
