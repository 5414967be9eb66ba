/*
 * Client side of DiscoveryManager: it sends an empty request with code 5 and turns the strong
 * binder in the reply into an IObjectWrapper.
 */
package cast.framework.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import proto.schema.BaseProxy;

public final class DiscoveryManagerProxy extends BaseProxy implements DiscoveryManager {
    public DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final IObjectWrapper getWrappedDiscoveryManager() throws RemoteException {
        Parcel reply = transactForReply(obtainData(), 5);
        // The binder is read before the reply parcel is recycled, because a recycled parcel must
        // not be read again.
        IObjectWrapper remote = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return remote;
    }
}
