package proto.schema;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.zzb;

/**
 * Service side of a GMS binder interface: the Cast library's base stub, which hands each call to
 * onTransact.
 */
public class BaseStub extends zzb {
    protected BaseStub(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // flags are dropped, so subclasses see only code, data and reply.
        return onTransact(code, data, reply);
    }

    /** Handles one call; false leaves the code unhandled. */
    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
