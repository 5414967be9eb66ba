/*
 * Client-side binder proxy that binds the given IBinder to the ICastService descriptor.
 */
package cast.internal;

import android.os.IBinder;

import proto.schema.BaseProxy;

public final class CastServiceProxy
  extends BaseProxy
{
  public CastServiceProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.cast.internal.ICastService");
  }
}
