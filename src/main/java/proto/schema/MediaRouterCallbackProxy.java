/*
 * Sends media-route callbacks across a binder to a remote object. Each method takes a parcel from
 * obtainData and writes its arguments into it. It then calls sendTransaction with a fixed code: 1
 * added, 2 removed, 3 changed, 4 selected, 6 volume changed. The receiver must read the fields in
 * the order they are written here.
 */
package proto.schema;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaRouterCallbackProxy extends BaseProxy implements MediaRouterCallback {

    public MediaRouterCallbackProxy(IBinder iBinder) {
        // The descriptor passed to BaseProxy names the remote interface these transactions target.
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }


    @Override
    public final void onRouteAdded(Bundle bundle, String str) throws RemoteException {
        Parcel parcel = obtainData();
        // The route string goes first and the bundle second, the reverse of the parameter order,
        // and the receiver must read them in that order.
        parcel.writeString(str);
        ParcelHelper.writeParcelable(parcel, bundle);
        sendTransaction(parcel, 1);
    }

    @Override
    public final void onRouteRemoved(Bundle bundle, String str) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        ParcelHelper.writeParcelable(parcel, bundle);
        sendTransaction(parcel, 2);
    }

    @Override
    public final void onRouteChanged(Bundle bundle, String str) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        ParcelHelper.writeParcelable(parcel, bundle);
        sendTransaction(parcel, 3);
    }

    @Override
    public final void onRouteSelected(Bundle bundle, String str) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        ParcelHelper.writeParcelable(parcel, bundle);
        sendTransaction(parcel, 4);
    }

    @Override
    public final void onRouteVolumeChanged(String str, int i, Bundle bundle) throws RemoteException {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        ParcelHelper.writeParcelable(parcel, bundle);
        // The volume int is written after the bundle, and this call uses transaction code 6.
        parcel.writeInt(i);
        sendTransaction(parcel, 6);
    }
}
