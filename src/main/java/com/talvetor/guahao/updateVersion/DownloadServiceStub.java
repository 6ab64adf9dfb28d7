/*
 * Service-side Binder base that decodes register and unregister transactions and dispatches them
 * to subclass methods, which DownloadServiceBinder supplies. Interface-descriptor queries are
 * answered directly. asInterface returns the local instance within the same process, or a
 * DownloadServiceProxy across processes.
 */
package com.talvetor.guahao.updateVersion;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadServiceStub extends Binder implements
		DownloadServiceInterface {
	/**
	 * These must equal the codes DownloadServiceProxy sends; both sides read them from these
	 * constants.
	 */
	static final int TRANSACTION_registerCallback = 1;
	static final int TRANSACTION_unregisterCallback = 2;

	/** Construct the stub and attach it to the interface. */
	public DownloadServiceStub() {
		this.attachInterface(this,
				"com.talvetor.guahao.updateVersion.IDownloadService");
	}

	/**
	 * Cast an IBinder object into an DownloadService interface, generating a
	 * proxy if needed.
	 */
	public static DownloadServiceInterface asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj
				.queryLocalInterface("com.talvetor.guahao.updateVersion.IDownloadService");
		if (((iin != null) && (iin instanceof DownloadServiceInterface))) {
			return ((DownloadServiceInterface) iin);
		}
		return new DownloadServiceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Replies with the descriptor string without checking the interface token or writing an
		// exception header.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.talvetor.guahao.updateVersion.IDownloadService");
			return true;
		}

		case TRANSACTION_registerCallback: {
			data.enforceInterface("com.talvetor.guahao.updateVersion.IDownloadService");
			// Rewraps the binder written by DownloadServiceProxy. Within the same process it
			// resolves to the original callback object; across processes it becomes a
			// DownloadCallbackProxy.
			DownloadCallback download = DownloadCallbackStub.asInterface(data
					.readStrongBinder());
			this.registerCallback(download);
			reply.writeNoException();
			return true;
		}

		case TRANSACTION_unregisterCallback: {
			data.enforceInterface("com.talvetor.guahao.updateVersion.IDownloadService");
			DownloadCallback newCallback = DownloadCallbackStub
					.asInterface(data.readStrongBinder());
			this.unregisterCallback(newCallback);
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}
}
