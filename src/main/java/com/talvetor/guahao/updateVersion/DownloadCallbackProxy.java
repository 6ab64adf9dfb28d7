/*
 * Client-side Binder proxy that turns each callback call into a transaction on the remote object.
 * It writes the arguments in the same order DownloadCallbackStub reads them.
 */
package com.talvetor.guahao.updateVersion;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DownloadCallbackProxy implements DownloadCallback {
	private IBinder remote;

	DownloadCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onProgress(int percent, long progress, long total)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			// The descriptor token must match the stub's enforceInterface string, or the receiving
			// side rejects the call.
			data.writeInterfaceToken("com.talvetor.guahao.updateVersion.IDownloadCallback");
			data.writeInt(percent);
			data.writeLong(progress);
			data.writeLong(total);
			remote.transact(DownloadCallbackStub.TRANSACTION_onProgress, data,
					reply, 0);
			// Rethrows on this side any exception the stub recorded in the reply.
			reply.readException();
		} finally {
			// Both parcels go back to the pool even when transact throws.
			reply.recycle();
			data.recycle();
		}

	}

	@Override
	public void onFinished(int state) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.talvetor.guahao.updateVersion.IDownloadCallback");
			data.writeInt(state);
			remote.transact(DownloadCallbackStub.TRANSACTION_onFinished, data,
					reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
