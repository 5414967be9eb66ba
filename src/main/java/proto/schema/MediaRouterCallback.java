package proto.schema;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface told of media route changes; each route comes as its id and its extras.
 */
public interface MediaRouterCallback extends IInterface {
    /**
     * Parameter order is the order on the wire. Reordering breaks the other side of the binder.
     */
    void onRouteAdded(Bundle bundle, String str) throws RemoteException;
    void onRouteRemoved(Bundle bundle, String str) throws RemoteException;
    void onRouteChanged(Bundle bundle, String str) throws RemoteException;
    void onRouteSelected(Bundle bundle, String str) throws RemoteException;
    /**
     * Unlike the others, the id comes first here, then the volume, then the extras.
     */
    void onRouteVolumeChanged(String str, int i, Bundle bundle) throws RemoteException;
}
