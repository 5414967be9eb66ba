/*
 * Receiving-side binder stub for the bundle callback. It registers the IBundleCallback descriptor
 * and turns incoming transactions into onBundleReceived calls.
 */
package cast.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import proto.schema.BaseStub;
import proto.schema.ParcelHelper;

public abstract class BundleCallbackStub
  extends BaseStub
  implements BundleCallback
{
  public BundleCallbackStub()
  {
    super("com.google.android.gms.cast.internal.IBundleCallback");
  }
  
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply)
    throws RemoteException
  {
    switch (code)
    {
    case 1: 
      // Transaction code 1 carries one Bundle, which is unmarshalled and passed straight to the
      // subclass.
      onBundleReceived(ParcelHelper.readParcelable(data, Bundle.CREATOR));
      return true;
    }
    // Other codes return false, so this stub leaves them unhandled.
    return false;
  }
}
