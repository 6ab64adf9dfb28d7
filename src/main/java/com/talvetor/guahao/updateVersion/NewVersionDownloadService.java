/*
 * Downloads an update package from a link carried in the start intent, saves it to app-private
 * storage and then opens the system installer on it. onHandleIntent runs on the intent service's
 * worker thread. prepareDownload sets up the notification builder and target file. The read loop
 * then streams the bytes, refreshes one ongoing notification and pushes progress to the remote
 * callbacks. broadcastStatus reports 0 on success or -1 on any exception, and onDestroy kills the
 * callback list.
 */
package com.talvetor.guahao.updateVersion;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import roboguice.service.RoboIntentService;

public class NewVersionDownloadService extends RoboIntentService {
	final RemoteCallbackList<DownloadCallback> callbacks = new RemoteCallbackList<DownloadCallback>();
	private final DownloadServiceStub serviceBinder = new DownloadServiceBinder(
			this);
	private static final String EXTRA_DOWNLOAD_LINK = "com.lanberio.finddoctor.activity.extra.DOWNLOAD_LINK";
	/**
	 * A fixed id, so each notify in the loop replaces the same notification and the final cancel
	 * removes it.
	 */
	private static final int NOTICE_ID = 345738745;

	private String downloadLink;

	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	private File apkFile;

	/**
	 * Must run before the download, since onHandleIntent uses the manager, builder and apkFile
	 * assigned here; the fixed file name means a new download overwrites the previous package.
	 */
	private void prepareDownload() {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle("正在下载更新")
				.setTicker("康途正在下载更新...");

		File apkDir = getFilesDir();// 应用私有目录，别的应用不能替换安装包
		if (!apkDir.exists()) {
			apkDir.mkdir();
		}
		apkFile = new File(apkDir, "康途.apk");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		downloadLink = intent.getStringExtra(EXTRA_DOWNLOAD_LINK);
		prepareDownload();

		FileOutputStream fos = null;
		try {
			URL url = new URL(ServerConfig.resolveUrl(downloadLink));
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			fos = new FileOutputStream(apkFile);
			// Content-Length sets both the progress maximum and the KB figures, e.g. 2048000 bytes
			// shows as 2000KB.
			int totalLen = Integer.parseInt(conn
					.getHeaderField("Content-Length"));

			notificationBuilder.setContentText(
					"软件包大小：" + totalLen / 1024 + "KB").setProgress(
					totalLen, 0, false);
			InputStream in = conn.getInputStream();
			byte[] temp = new byte[10240];
			int len = 0;
			int totalRead = 0;
			// Reads at most 10240 bytes per pass and updates the notification and callbacks after
			// every chunk, so a 2048000-byte file gives at least 200 updates.
			while ((len = in.read(temp)) != -1) {
				fos.write(temp, 0, len);
				totalRead += len;
				notificationBuilder.setProgress(totalLen, totalRead, false);

				PendingIntent contentIntent = PendingIntent.getActivity(
						this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
				notificationBuilder.setContentIntent(contentIntent);
				notificationBuilder.setContentText(String.format(
						"已下载(%dKB/%dKB)...", totalRead / 1024,
						totalLen / 1024));
				
				Notification n = notificationBuilder.build();
				// FLAG_NO_CLEAR keeps the user from dismissing the notification while the download
				// runs.
				n.flags = Notification.FLAG_NO_CLEAR;

				notificationManager.notify(NOTICE_ID, n);

				broadcastProgress(totalRead, totalLen);
			}
			in.close();
			// ownerOnly is false, so the file in the private directory becomes readable by the
			// installer process.
			apkFile.setReadable(true, false);// 安装程序可读

			// Callbacks hear success before the installer starts; the catch block sends -1
			// instead.
			broadcastStatus(0);

			// 下载完成后安装APK
			Uri uri = Uri.fromFile(apkFile);
			Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because the activity is started from a service context rather
			// than an activity.
			installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installApkIntent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			startActivity(installApkIntent);

		} catch (Exception e) {
			e.printStackTrace();
			broadcastStatus(-1);
			notificationManager
					.notify(
							NOTICE_ID,
							new NotificationCompat.Builder(
									NewVersionDownloadService.this)
									.setSmallIcon(R.drawable.ic_launcher)
									.setTicker("下载更新失败")
									.build()
					);
		} finally {
			try {
				fos.flush();
				fos.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// Runs after both the success and failure paths, clearing the notification once handling
		// ends.
		notificationManager.cancel(NOTICE_ID);

	}

	@Override
	public IBinder onBind(Intent intent) {
		return getBinder(intent);
	}

	/**
	 * Every bind, whatever the intent, gets the same binder instance.
	 */
	public android.os.Binder getBinder(Intent intent) {
		return serviceBinder;
	}

	public NewVersionDownloadService() {
		super("Download");
	}

	@Override
	public void onDestroy() {
		// kill unregisters all callbacks so no later broadcast reaches them.
		callbacks.kill();
		super.onDestroy();
	}

	private void broadcastProgress(long progress, long total) {
		final int N = callbacks.beginBroadcast();
		// E.g. 512000 of 2048000 bytes gives (512000.5 / 2048000) * 100 = 25.00002, truncated to
		// 25.
		int percent = (int) ((progress + 0.5) / total * 100);
		for (int i = 0; i < N; i++) {
			// A RemoteException from one listener is logged and the loop goes on, so
			// finishBroadcast is still reached to pair with beginBroadcast.
			try {
				callbacks.getBroadcastItem(i).onProgress(percent, progress,
						total);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		callbacks.finishBroadcast();
	}

	private void broadcastStatus(int status) {
		final int N = callbacks.beginBroadcast();
		for (int i = 0; i < N; i++) {
			try {
				callbacks.getBroadcastItem(i).onFinished(status);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		callbacks.finishBroadcast();
	}

	/**
	 * Builds the start intent through IntentBuilder, carrying downloadUrl for onHandleIntent to
	 * read.
	 */
	public static Intent newIntent(Activity act, String downloadUrl) {
		return new IntentBuilder(act, NewVersionDownloadService.class).putDownloadLink(
				downloadUrl).build();
	}
}
