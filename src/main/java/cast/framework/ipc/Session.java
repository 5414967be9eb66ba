/*
 * Remote contract for a single cast session. It can query the connecting and connected states,
 * fetch the wrapped cast device, set a route state, and start or stop casting.
 */
package cast.framework.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface Session extends IInterface {
    void setRouteState(int i) throws RemoteException;
    IObjectWrapper getWrappedCastDevice() throws RemoteException;
    boolean isConnecting() throws RemoteException;
    void stopCasting() throws RemoteException;
    boolean isConnected() throws RemoteException;
    void startCasting() throws RemoteException;
}
