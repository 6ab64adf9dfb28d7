/*
 * Fills in the app version and channel on a page-visit record when they are missing, then posts
 * the record to one background sender thread. The thread and its handler are created on the first
 * upload and reused for every later one. SendThread serves as the handler's callback and receives
 * each record as the obj of a message with what 0.
 */
package com.talvetor.tipstatistic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.talvetor.tipstatistic.model.TrackData;
import com.talvetor.tipstatistic.net.SendThread;

/**
 * 页面访问统计：补上渠道、版本后交给后台线程发送
 */
public class TipStatisticUploader {

    private static SendThread sendThread;
    private static Handler sendHandler;

    public static void upload(TrackData data, Context context) {
        // A null record is dropped before any thread is created.
        if (data == null) {
            return;
        }
        if (context != null) {
            // The application context is preferred for the package lookups. The passed context is
            // used only if getApplicationContext returns null.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // Values the caller has already set are kept. Only null version or channel fields are
            // filled.
            if (data.getVersion() == null) {
                data.setVersion(getVersionName(app));
            }
            if (data.getChannel() == null) {
                data.setChannel(getChannel(app));
            }
        }
        // With a null context the record is still sent, just without the version and channel
        // filled in.
        Message msg = getHandler().obtainMessage(0, data);
        msg.sendToTarget();
    }

    /**
     * synchronized means that two first calls at the same moment start only one thread and one
     * handler.
     */
    private static synchronized Handler getHandler() {
        if (sendHandler == null) {
            sendThread = new SendThread("tip-statistic");
            sendThread.start();
            // The handler runs on the sender thread's looper and passes each message to sendThread
            // as its callback.
            sendHandler = new Handler(sendThread.getLooper(), sendThread);
        }
        return sendHandler;
    }

    private static String getVersionName(Context context) {
        try {
            // Any failure in the lookup gives null, which leaves the version unset.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    private static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The channel is read from the application's manifest meta-data. It is null when there
            // is no meta-data or the key is absent.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            return null;
        }
    }
}
