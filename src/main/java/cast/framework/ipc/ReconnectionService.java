package cast.framework.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder mirror of a Service's lifecycle methods.
 */
public interface ReconnectionService extends IInterface {
    void onCreate() throws RemoteException;
    IBinder onBind(Intent intent) throws RemoteException;
    int onActivityResult(int requestCode, int resultCode, Intent data) throws RemoteException;
    void onDestroy() throws RemoteException;
}
