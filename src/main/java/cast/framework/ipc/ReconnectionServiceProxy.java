/*
 * Forwards the life-cycle calls of a service to a remote binder. onCreate and onDestroy send the
 * parcel from obtainData with no arguments. onBind and onStartCommand write the Intent first, wait
 * for a reply through transactForReply, read one value from it and recycle the reply before
 * returning that value.
 */
package cast.framework.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import proto.schema.BaseProxy;
import proto.schema.ParcelHelper;

public final class ReconnectionServiceProxy extends BaseProxy implements ReconnectionService {
    public ReconnectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void onCreate() throws RemoteException {
        sendTransaction(obtainData(), 1);
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, intent);
        // onBind uses code 3 and onStartCommand uses code 2, so the codes do not follow
        // declaration order.
        Parcel reply = transactForReply(data, 3);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel request = obtainData();
        // The argument order (intent, then flags, then startId) is the order in which the receiver
        // reads them back.
        ParcelHelper.writeParcelable(request, intent);
        request.writeInt(flags);
        request.writeInt(startId);
        Parcel reply = transactForReply(request, 2);
        // The int sent back by the remote service becomes this method's result and is read before
        // the reply is recycled.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        sendTransaction(obtainData(), 4);
    }
}
