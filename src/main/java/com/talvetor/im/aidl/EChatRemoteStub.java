/*
 * Service-side base for EChatRemote. A concrete subclass supplies the five methods. onTransact
 * unpacks each incoming transaction by its code, checks the interface token, calls the matching
 * method and writes a no-exception marker plus the result into the reply. asInterface turns any
 * binder into an EChatRemote: it returns the local object when the service runs in the same
 * process and a proxy otherwise.
 */
package com.talvetor.im.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EChatRemoteStub extends Binder implements EChatRemote {
    public EChatRemoteStub() {
        // Registering the descriptor is what lets queryLocalInterface find this object for callers
        // in the same process.
        attachInterface(this, "com.talvetor.im.aidl.EChatInterface");
    }

    public static EChatRemote asInterface(IBinder obj) {
        // A null binder gives null rather than a proxy.
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.talvetor.im.aidl.EChatInterface");
        // In the same process, calls go straight to the implementation and nothing is parceled.
        if ((iin != null) && ((iin instanceof EChatRemote))) {
            return (EChatRemote) iin;
        }
        return new EChatRemoteProxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        // Replies with the descriptor string only; no token is checked and no method is called.
        case 1598968902:
            reply.writeString("com.talvetor.im.aidl.EChatInterface");
            return true;
        case 1: {
            // enforceInterface throws SecurityException when the caller's token differs, so
            // arguments are read only from clients of this interface.
            data.enforceInterface("com.talvetor.im.aidl.EChatInterface");
            String _arg0 = data.readString();
            String _arg1 = data.readString();
            String _arg2 = data.readString();
            boolean _result = login(_arg0, _arg1, _arg2);
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            return true;
        }
        case 2: {
            data.enforceInterface("com.talvetor.im.aidl.EChatInterface");
            init();
            reply.writeNoException();
            return true;
        }
        case 3: {
            data.enforceInterface("com.talvetor.im.aidl.EChatInterface");
            Header _arg0;
            // Mirrors the proxy's presence flag: 0 means the header was null and nothing else was
            // written for it.
            if (data.readInt() != 0)
                _arg0 = Header.CREATOR.createFromParcel(data);
            else
                _arg0 = null;
            String _arg1 = data.readString();
            boolean _result = sendPacket(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            return true;
        }
        case 4: {
            data.enforceInterface("com.talvetor.im.aidl.EChatInterface");
            Header _arg0;
            if (data.readInt() != 0)
                _arg0 = Header.CREATOR.createFromParcel(data);
            else
                _arg0 = null;
            String _arg1 = data.readString();
            String _result = request(_arg0, _arg1);
            reply.writeNoException();
            // A null result is written as a null string, which the proxy reads back as null.
            reply.writeString(_result);
            return true;
        }
        case 5: {
            data.enforceInterface("com.talvetor.im.aidl.EChatInterface");
            boolean _arg0 = data.readInt() != 0;
            setOnline(_arg0);
            reply.writeNoException();
            return true;
        }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
