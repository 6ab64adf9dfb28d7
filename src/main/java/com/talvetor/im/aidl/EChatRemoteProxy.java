/*
 * Client-side marshalling for EChatRemote. Each method writes the interface token and its
 * arguments into a Parcel and sends it through the wrapped binder with a fixed code: login 1, init
 * 2, sendPacket 3, request 4, setOnline 5. It then reads any remote exception and the result from
 * the reply. The argument order and the codes must match EChatRemoteStub.onTransact exactly,
 * because both sides read the fields by position.
 */
package com.talvetor.im.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class EChatRemoteProxy implements EChatRemote {
    private IBinder remote;

    EChatRemoteProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return remote;
    }

    public boolean login(String data_str, String clientType, String api_level) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;
        try {
            data.writeInterfaceToken("com.talvetor.im.aidl.EChatInterface");
            data.writeString(data_str);
            data.writeString(clientType);
            data.writeString(api_level);
            // Flags 0 makes this a blocking call that waits for the service to reply, so there is
            // a reply to read.
            remote.transact(1, data, reply, 0);
            // Rethrows an exception that the service wrote into the reply; it must run before the
            // result is read, because the result follows it.
            reply.readException();
            // Booleans cross as ints; the stub writes 1 for true and 0 for false.
            _result = reply.readInt() != 0;
        } finally {
            // Both parcels go back to the pool even when transact throws, so neither may be
            // touched after this point.
            reply.recycle();
            data.recycle();
        }
        return _result;
    }

    public void init() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.talvetor.im.aidl.EChatInterface");
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean sendPacket(Header header, String data) throws RemoteException {
        Parcel data_ = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean _result;
        try {
            data_.writeInterfaceToken("com.talvetor.im.aidl.EChatInterface");
            // A leading int marks whether a Header follows, so a null header is sent as a single 0
            // and the stub rebuilds it as null.
            if (header != null) {
                data_.writeInt(1);
                header.writeToParcel(data_, 0);
            } else {
                data_.writeInt(0);
            }
            data_.writeString(data);
            remote.transact(3, data_, reply, 0);
            reply.readException();
            _result = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data_.recycle();
        }
        return _result;
    }

    public String request(Header header, String data) throws RemoteException {
        Parcel data_ = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data_.writeInterfaceToken("com.talvetor.im.aidl.EChatInterface");
            if (header != null) {
                data_.writeInt(1);
                header.writeToParcel(data_, 0);
            } else {
                data_.writeInt(0);
            }
            data_.writeString(data);
            remote.transact(4, data_, reply, 0);
            reply.readException();
            // The string is read before the finally block recycles the reply.
            return reply.readString();
        } finally {
            reply.recycle();
            data_.recycle();
        }
    }

    public void setOnline(boolean online) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.talvetor.im.aidl.EChatInterface");
            // The stub treats any nonzero int as true.
            data.writeInt(online ? 1 : 0);
            remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
