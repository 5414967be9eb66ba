/*
 * Mirrors the life cycle of a service (create, bind, start command and destroy) as calls that may
 * cross a process boundary and can therefore throw RemoteException.
 */
package cast.framework.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ReconnectionService extends IInterface {
    void onCreate() throws RemoteException;
    IBinder onBind(Intent intent) throws RemoteException;
    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;
    void onDestroy() throws RemoteException;
}
