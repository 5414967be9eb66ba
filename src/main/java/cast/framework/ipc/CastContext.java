/*
 * Declares the remote contract for a cast context: whether a session is running, plus access to
 * its session and discovery managers.
 */
package cast.framework.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface CastContext extends IInterface {
    boolean isSessionRunning() throws RemoteException;
    SessionManager getSessionManager() throws RemoteException;
    DiscoveryManager getDiscoveryManager() throws RemoteException;
}
