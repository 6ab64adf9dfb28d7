/*
 * Receiving side of the callback channel, which decodes transaction codes 1 and 2 into onProgress
 * and onFinished for subclasses to implement. asInterface returns the local object when the binder
 * lives in this process, and otherwise wraps it in DownloadCallbackProxy.
 */
package com.talvetor.guahao.updateVersion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadCallbackStub extends Binder implements
		DownloadCallback {
	/**
	 * The proxy sends these codes, but the switch below matches literal values, so they must stay
	 * 1 and 2.
	 */
	static final int TRANSACTION_onProgress = 1;
	static final int TRANSACTION_onFinished = 2;

	public DownloadCallbackStub() {
		this.attachInterface(this,
				"com.talvetor.guahao.updateVersion.IDownloadCallback");
	}

	public static DownloadCallback asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj
				.queryLocalInterface("com.talvetor.guahao.updateVersion.IDownloadCallback");
		if (((iin != null) && (iin instanceof DownloadCallback))) {
			return ((DownloadCallback) iin);
		}
		return new DownloadCallbackProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Reads an int, a long and a long in the order the proxy wrote them; reordering either
		// side garbles the values.
		case 1: {
			data.enforceInterface("com.talvetor.guahao.updateVersion.IDownloadCallback");
			int _temp = data.readInt();
			long _progress = data.readLong();
			long _total = data.readLong();
			this.onProgress(_temp, _progress, _total);
			reply.writeNoException();
			return true;
		}
		case 2: {
			data.enforceInterface("com.talvetor.guahao.updateVersion.IDownloadCallback");
			int _state = data.readInt();
			this.onFinished(_state);
			reply.writeNoException();
			return true;
		}
		// Answers this code with the descriptor string without reading the data parcel.
		case 1598968902: {
			reply.writeString("com.talvetor.guahao.updateVersion.IDownloadCallback");
			return true;
		}
		}
		// Any other code falls back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
