/*
 * Shows app notifications through the system NotificationManager. Every notification uses id 1, so
 * a new one replaces the last, and cancelNotification clears it. The helper is one per process;
 * each getInstance call refreshes the stored application context. Each build reloads the user's
 * audio and vibrate settings, and sound or vibration is added at most once per two seconds, so a
 * burst of messages alerts only once.
 */
package com.talvetor.guahao.common.push.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talvetor.guahao.common.utils.NotificationSettings;
import com.lanberio.finddoctor.activity.R;

/**
 * 消息提示工具.
 * 用于显示系统消息提示。
 */
public class NotificationHelper {

    private static Context appContext;
    private static NotificationHelper instance;

    private NotificationManager notificationManager;

    /**
     * Time in milliseconds of the last notification allowed to sound or vibrate; the initial 0
     * lets the first one alert.
     */
    private long lastSoundTime = 0;

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void showNotification(String content, Intent intent) {
        notificationManager.notify(1, buildNotification(content, intent));
    }

    public void cancelNotification() {
        cancel(1);
    }

    public void cancel(int id) {
        notificationManager.cancel(id);
    }

    private Notification buildNotification(String content, Intent intent) {
        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = content;
        // FLAG_AUTO_CANCEL removes the notification when tapped, and FLAG_NO_CLEAR keeps clear-all
        // from removing it.
        notification.flags = Notification.FLAG_AUTO_CANCEL
                | Notification.FLAG_NO_CLEAR;

        NotificationSettings settings = new NotificationSettings(appContext).load();

        notification.defaults = Notification.DEFAULT_LIGHTS;

        long now = System.currentTimeMillis();
        // Example: if the last alert was at time T, a notification at T+1500 ms gets lights only
        // and leaves lastSoundTime at T; one at T+2000 ms alerts again and moves it.
        if (now - lastSoundTime >= 2000) {
            if (settings.audioEnabled) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (settings.vibrateEnabled) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            lastSoundTime = now;
        }

        // FLAG_UPDATE_CURRENT with request code 0 reuses one pending intent and replaces its
        // extras with the newest intent's.
        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String appName = appContext.getResources().getString(R.string.app_name);
        notification.setLatestEventInfo(appContext, appName, content, contentIntent);

        return notification;
    }
}
