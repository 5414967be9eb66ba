/*
 * Callbacks for the connection life cycle of a cast session: connecting, failure, suspension,
 * application connection, and resumption of the connection and of the session. Every method
 * declares RemoteException because implementations such as CastSessionProxy forward the call
 * across a binder.
 */
package cast.framework.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastSession extends IInterface {
    void onConnecting() throws RemoteException;
    void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException;
    void onConnectionSuspended(int i) throws RemoteException;
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException;
    void onConnectionResumed(int i) throws RemoteException;
    void onSessionResumed(boolean z) throws RemoteException;
}
