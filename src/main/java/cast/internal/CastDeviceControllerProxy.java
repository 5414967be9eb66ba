/*
 * Client-side binder proxy that tags calls to the given IBinder with the ICastDeviceController
 * descriptor.
 */
package cast.internal;

import android.os.IBinder;

import proto.schema.BaseProxy;

public final class CastDeviceControllerProxy
  extends BaseProxy
{
  public CastDeviceControllerProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
  }
}
