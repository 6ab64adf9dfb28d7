/*
 * Receives the media broadcasts registered by BaseActivity2 and logs each action. Only unmount
 * shows the storage-invalid dialog; mount, removal and bad-removal broadcasts are just logged.
 */
package com.talvetor.guahao.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ExternalStorageReceiver extends BroadcastReceiver {
    final BaseActivity2 activity;

    ExternalStorageReceiver(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("ExternalStorageStateReceiver", intent.getAction());
        if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
            activity.showSDCardInavlidDialog();
        }
    }
}
