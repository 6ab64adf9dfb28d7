/*
 * Binder interface the download service calls back on, with progress given as a percent plus byte
 * counts, and a final status code.
 */
package com.talvetor.guahao.updateVersion;

import android.os.IInterface;
import android.os.RemoteException;

public interface DownloadCallback extends IInterface {

	public void onProgress(int percent, long progress, long total)
			throws RemoteException;
	
	public void onFinished(int status) throws RemoteException;
	
}
