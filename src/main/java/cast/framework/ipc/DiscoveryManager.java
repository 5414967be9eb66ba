/*
 * Remote contract with one call that returns the discovery manager wrapped in an IObjectWrapper.
 */
package cast.framework.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface DiscoveryManager extends IInterface {
    IObjectWrapper getWrappedDiscoveryManager() throws RemoteException;
}
