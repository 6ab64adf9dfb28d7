/*
 * Shows a horizontal progress dialog for an update download and keeps it tied to
 * NewVersionDownloadService. When the activity is created, it starts the service only if it is not
 * already running, then binds to it. DownloadServiceConnection stores the service interface and
 * registers the ProgressCallback, whose runnables update or dismiss this dialog. When the view is
 * destroyed, the callback is unregistered and the binding is released.
 */
package com.talvetor.guahao.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import roboguice.fragment.RoboDialogFragment;

public class DownloadProgressFragment extends RoboDialogFragment {
	private static final String serviceClassName = NewVersionDownloadService.class
			.getName();
	/**
	 * Kept in a field so the same connection object goes to both bindService and unbindService.
	 */
	private final ServiceConnection serviceConnection = new DownloadServiceConnection(
			this);
	/**
	 * Set and cleared by DownloadServiceConnection; it is null before the connection and after a
	 * disconnect.
	 */
	DownloadServiceInterface downloadService;
	final DownloadCallbackStub callback = new ProgressCallback(this);

	private static final String key = "UploadAPKFragment.key.url";

	/**
	 * The url goes into the arguments bundle, so it is still there when the fragment is recreated
	 * and onActivityCreated reads it back.
	 */
	public static android.support.v4.app.DialogFragment newInstance(String url) {
		DownloadProgressFragment fragment = new DownloadProgressFragment();
		Bundle args = new Bundle();
		args.putString(key, url);
		fragment.setArguments(args);
		fragment.setStyle(android.app.DialogFragment.STYLE_NORMAL, 0);
		return fragment;
	}

	@Override
	@SuppressLint("NewApi")
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle("下载新版本");
		try {
			// Labels progress in kilobytes, matching the divided-by-1024 values that
			// ProgressUpdateRunnable sets. Any exception from this call is swallowed, so the
			// dialog still shows.
			dialog.setProgressNumberFormat("%dKB/%dKB");
		} catch (Exception e) {
		}
		return dialog;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		String url = args.getString(key);
		Activity act = getActivity();
		Intent intent = NewVersionDownloadService.newIntent(act, url);
		// Starting before binding is what runs onHandleIntent, because a bind with flags 0 does
		// not create the service.
		if (!isServiceRunning(act, serviceClassName)) {
			act.startService(intent);
		}
		act.bindService(intent, serviceConnection, 0);
	}

	@Override
	public void onDestroyView() {
		try {
			if (downloadService != null) {
				downloadService.unregisterCallback(callback);
				downloadService = null;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Unbinds even when unregistering failed or the service never connected.
		getActivity().unbindService(serviceConnection);
		super.onDestroyView();
	}

	public static boolean isServiceRunning(Context context) {
		return isServiceRunning(context, serviceClassName);
	}

	/**
	 * Checks every running service that ActivityManager reports for an exact class-name match; an
	 * empty list returns false.
	 */
	public static boolean isServiceRunning(Context context,
			String serviceClassName) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> serviceList = manager
				.getRunningServices(Integer.MAX_VALUE);

		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (serviceList.get(i).service.getClassName().equals(
					serviceClassName) == true) {
				return true;
			}
		}
		return false;
	}
}
