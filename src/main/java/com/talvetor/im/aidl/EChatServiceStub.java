package com.talvetor.im.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IM服务端的AIDL接口（"com.talvetor.im.aidl.EChatInterface"），与客户端EChatRemoteProxy的编号一一对应：
 * 1 login, 2 logout(客户端init), 3 sendAsync(客户端sendPacket), 4 sendSync(客户端request),
 * 5 onNetworkStatusChanged(客户端setOnline)
 */
public abstract class EChatServiceStub extends Binder implements IInterface {

    private static final String DESCRIPTOR = "com.talvetor.im.aidl.EChatInterface";

    public EChatServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public abstract boolean login(String username, String password, String resource);

    public abstract void logout();

    public abstract boolean sendAsync(Header header, String message);

    public abstract String sendSync(Header header, String message);

    public abstract void onNetworkStatusChanged(boolean status);

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
        case 1: {
            data.enforceInterface(DESCRIPTOR);
            String _arg0 = data.readString();
            String _arg1 = data.readString();
            String _arg2 = data.readString();
            boolean _result = login(_arg0, _arg1, _arg2);
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            return true;
        }
        case 2: {
            data.enforceInterface(DESCRIPTOR);
            logout();
            reply.writeNoException();
            return true;
        }
        case 3: {
            data.enforceInterface(DESCRIPTOR);
            Header _arg0;
            if (data.readInt() != 0)
                _arg0 = Header.CREATOR.createFromParcel(data);
            else
                _arg0 = null;
            String _arg1 = data.readString();
            boolean _result = sendAsync(_arg0, _arg1);
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            return true;
        }
        case 4: {
            data.enforceInterface(DESCRIPTOR);
            Header _arg0;
            if (data.readInt() != 0)
                _arg0 = Header.CREATOR.createFromParcel(data);
            else
                _arg0 = null;
            String _arg1 = data.readString();
            String _result = sendSync(_arg0, _arg1);
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }
        case 5: {
            data.enforceInterface(DESCRIPTOR);
            boolean _arg0 = data.readInt() != 0;
            onNetworkStatusChanged(_arg0);
            reply.writeNoException();
            return true;
        }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
