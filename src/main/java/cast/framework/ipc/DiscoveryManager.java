package cast.framework.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.RemoteObject;

/**
 * Binder interface giving a wrapped discovery manager.
 */
public interface DiscoveryManager extends IInterface {
    RemoteObject getWrappedDiscoveryManager() throws RemoteException;
}
