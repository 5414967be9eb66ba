/*
 * Client side of Session. The state queries send an empty request, wait for a reply and treat any
 * nonzero int as true. The commands write an int argument and send it without reading a reply.
 * Every reply is recycled only after its value has been read.
 */
package cast.framework.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import proto.schema.BaseProxy;
import proto.schema.ParcelHelper;

public final class SessionProxy extends BaseProxy implements Session {
    public SessionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void setRouteState(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        // Route state goes out with code 13; the int is passed through unchanged.
        sendTransaction(data, 13);
    }

    @Override
    public final IObjectWrapper getWrappedCastDevice() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 1);
        // The cast device comes back as a strong binder wrapped as an IObjectWrapper, and it is
        // read before the reply is recycled.
        IObjectWrapper remote = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    @Override
    public final boolean isConnecting() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 5);
        int i = ParcelHelper.initToken;
        boolean z = false;
        // Any nonzero int in the reply means the session is connecting; zero means it is not.
        if (reply.readInt() != 0) {
            z = true;
        }
        reply.recycle();
        return z;
    }

    @Override
    public final void stopCasting() throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(2153);
        // stopCasting uses code 15, while startCasting uses code 12; each writes a single fixed
        // int.
        sendTransaction(data, 15);
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 9);
        int i = ParcelHelper.initToken;
        boolean z = false;
        // This is decoded the same way as isConnecting, but with code 9 instead of 5.
        if (reply.readInt() != 0) {
            z = true;
        }
        reply.recycle();
        return z;
    }

    @Override
    public final void startCasting() throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(2151);
        sendTransaction(data, 12);
    }
}
