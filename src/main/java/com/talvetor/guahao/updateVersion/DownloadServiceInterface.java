/*
 * Binder interface the fragment uses to attach its DownloadCallback to the download service and
 * detach it again.
 */
package com.talvetor.guahao.updateVersion;

import android.os.IInterface;
import android.os.RemoteException;

public interface DownloadServiceInterface extends IInterface {

	public void registerCallback(DownloadCallback callback)
			throws RemoteException;

	public void unregisterCallback(DownloadCallback callback)
			throws RemoteException;
}
