/*
 * Forwards CastSession callbacks to a remote binder. Each method writes its arguments into the
 * parcel from obtainData in a fixed order and hands that parcel to sendTransaction with its own
 * transaction code. No method reads a reply, so each call only delivers data to the receiver.
 */
package cast.framework.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

import proto.schema.BaseProxy;
import proto.schema.ParcelHelper;

public final class CastSessionProxy extends BaseProxy implements CastSession {
    public CastSessionProxy(IBinder binder) {
        // The descriptor string is given to BaseProxy with the binder, and the receiving side has
        // to agree on it and on every transaction code below.
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }

    @Override
    public final void onConnecting() throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, null);
        sendTransaction(data, 1);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, connectionResult);
        // Codes do not follow declaration order: failure uses 3 and suspension uses 2, so the
        // receiver's numbering decides each code, not the order in this file.
        sendTransaction(data, 3);
    }

    @Override
    public final void onConnectionSuspended(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        sendTransaction(data, 2);
    }

    @Override
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException {
        Parcel data = obtainData();
        // The receiver reads the fields in exactly this order: metadata, the first string, the
        // second string, then the boolean as an int.
        ParcelHelper.writeParcelable(data, applicationMetadata);
        data.writeString(str);
        data.writeString(str2);
        // A boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        sendTransaction(data, 4);
    }

    @Override
    public final void onConnectionResumed(int i) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(i);
        sendTransaction(data, 5);
    }

    @Override
    public final void onSessionResumed(boolean z) throws RemoteException {
        Parcel data = obtainData();
        int i = ParcelHelper.initToken;
        // As in onApplicationConnected, the boolean is sent as 1 or 0.
        data.writeInt(z ? 1 : 0);
        data.writeInt(0);
        sendTransaction(data, 6);
    }
}
