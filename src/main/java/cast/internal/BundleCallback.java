/*
 * Binder callback interface through which a remote process hands this side one Bundle.
 */
package cast.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface BundleCallback
  extends IInterface
{
  public abstract void onBundleReceived(Bundle bundle)
    throws RemoteException;
}
