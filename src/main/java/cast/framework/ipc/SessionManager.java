/*
 * Remote contract for the session manager. It can fetch the wrapped manager and the wrapped cast
 * context, register a listener adapter, and turn discovery on or off.
 */
package cast.framework.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.RemoteObject;

public interface SessionManager extends IInterface {
    RemoteObject getWrappedSessionManager() throws RemoteException;
    void addSessionManagerListener(SessionManagerListenerAdapter listener) throws RemoteException;
    RemoteObject getWrappedCastContext() throws RemoteException;
    void setDiscoveryEnabled(boolean z) throws RemoteException;
}
