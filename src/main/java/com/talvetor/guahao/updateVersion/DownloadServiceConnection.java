/*
 * Passes binding events to DownloadProgressFragment. On connect it wraps the binder with
 * DownloadServiceStub.asInterface, stores the result in the fragment and registers the fragment's
 * callback; on disconnect it clears the stored reference.
 */
package com.talvetor.guahao.updateVersion;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class DownloadServiceConnection implements ServiceConnection {
	final DownloadProgressFragment fragment;

	DownloadServiceConnection(DownloadProgressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		fragment.downloadService = DownloadServiceStub.asInterface(service);
		try {
			fragment.downloadService.registerCallback(fragment.callback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		fragment.downloadService = null;
	}

}
