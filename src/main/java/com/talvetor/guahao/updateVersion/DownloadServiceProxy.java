/*
 * Client proxy for DownloadServiceInterface. Each method sends the callback's binder in a parcel
 * under a transaction code from DownloadServiceStub, which decodes it back into a
 * DownloadCallback.
 */
package com.talvetor.guahao.updateVersion;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DownloadServiceProxy implements DownloadServiceInterface {
	private IBinder remote;

	DownloadServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void registerCallback(DownloadCallback download)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.talvetor.guahao.updateVersion.IDownloadService");
			if (download != null) {
				// The callback crosses processes as its binder, and the receiving stub wraps it
				// with DownloadCallbackStub.asInterface. A null callback is written as a null
				// binder.
				data.writeStrongBinder(download.asBinder());
			} else {
				data.writeStrongBinder(null);
			}
			remote.transact(DownloadServiceStub.TRANSACTION_registerCallback,
					data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void unregisterCallback(DownloadCallback newCallback)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.talvetor.guahao.updateVersion.IDownloadService");
			if (newCallback != null) {
				data.writeStrongBinder(newCallback.asBinder());
			} else {
				data.writeStrongBinder(null);
			}
			// Unregistering must send the same binder that was registered, because
			// RemoteCallbackList matches entries by binder.
			remote.transact(DownloadServiceStub.TRANSACTION_unregisterCallback,
					data, reply, 0);
			// Rethrows here any exception the service side recorded.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
