package proto.schema;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zza;

/**
 * Client side of a GMS binder interface: the Cast library's base proxy under the names the
 * proxies call.
 */
public class BaseProxy extends zza {
    /**
     * descriptor becomes the interface token and must match the one the service side checks.
     */
    protected BaseProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    /** A data parcel with the interface token written. */
    protected final Parcel obtainData() {
        return zza();
    }

    /** Sends the call one way, without a reply. */
    protected final void sendTransaction(Parcel data, int code) throws RemoteException {
        // The binder call returns before the service handles it, so no reply or exception comes
        // back.
        zzd(code, data);
    }

    /** Sends the call and returns the reply, its exception already read; the caller recycles it. */
    protected final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        return zzb(code, data);
    }
}
