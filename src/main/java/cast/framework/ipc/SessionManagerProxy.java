/*
 * Client side of SessionManager. The two getters send an empty request, read a strong binder from
 * the reply, wrap it as a RemoteObject and recycle the reply. addSessionManagerListener and
 * setDiscoveryEnabled send data without reading any reply.
 */
package cast.framework.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.RemoteObject;

import proto.schema.BaseProxy;
import proto.schema.ParcelHelper;

public final class SessionManagerProxy extends BaseProxy implements SessionManager {
    public SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final RemoteObject getWrappedSessionManager() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 1);
        RemoteObject remote = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    @Override
    public final void addSessionManagerListener(SessionManagerListenerAdapter listener) throws RemoteException {
        Parcel data = obtainData();
        // The listener is sent as a binder object, so the remote side can call it back later
        // through binder transactions.
        ParcelHelper.writeBinderObject(data, listener);
        sendTransaction(data, 2);
    }

    @Override
    public final RemoteObject getWrappedCastContext() throws RemoteException {
        // Code 7 fetches the wrapped cast context, and the binder is read before the reply is
        // recycled.
        Parcel reply = transactForReply(obtainData(), 7);
        RemoteObject remote = RemoteObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }

    @Override
    public final void setDiscoveryEnabled(boolean z) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initToken;
        data.writeInt(1);
        // The flag is sent as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        sendTransaction(data, 6);
    }
}
