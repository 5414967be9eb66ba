/*
 * Receiving-side binder stub for Cast device controller events. onTransact switches on the
 * transaction code, reads that call's arguments from the Parcel in the exact order they were
 * written, and forwards them to the matching listener method. Each known code, 1 through 15,
 * returns true, and any other code returns false.
 */
package cast.internal;

import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseStub;
import binder.ParcelHelper;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzy;

public abstract class CastDeviceControllerListenerStub
  extends BaseStub
  implements CastDeviceControllerListener
{
  public CastDeviceControllerListenerStub()
  {
    super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
  }
  
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply)
    throws RemoteException
  {
    switch (code)
    {
    case 1: 
      onDisconnected(data.readInt());
      break;
    case 2: 
      // Java evaluates arguments left to right, so the parcelable, the two strings and the int are
      // consumed in wire order, and reordering them would misread the parcel.
      onApplicationConnected(ParcelHelper.readParcelable(data, ApplicationMetadata.CREATOR), data.readString(), data.readString(), data.readInt() != 0);
      break;
    case 3: 
      onApplicationLaunchFailed(data.readInt());
      break;
    case 4: 
      // the transmitted status values are read and discarded
      data.readString();
      data.readDouble();
      int unusedMarker = ParcelHelper.marker;
      data.readInt();
      onApplicationStatusChanged();
      break;
    case 5: 
      onCustomDataReceived(data.readString(), data.readString());
      break;
    case 6: 
      onMessageReceived(data.readString(), data.createByteArray());
      break;
    case 7: 
      onApplicationStopped(data.readInt());
      break;
    case 8: 
      onVolumeChanged(data.readInt());
      break;
    case 9: 
      onRequestFailed(data.readInt());
      break;
    case 10: 
      // The namespace string is consumed only to advance the read position, so that the long
      // request id and the int status that follow line up.
      data.readString();
      onRemoteMessageSent(data.readLong(), data.readInt());
      break;
    case 11: 
      data.readString();
      onRequestCompleted(data.readLong());
      break;
    case 12: 
      onDeviceStatusChanged(ParcelHelper.readParcelable(data, zza.CREATOR));
      break;
    case 13: 
      onStatusChanged(ParcelHelper.readParcelable(data, zzy.CREATOR));
      break;
    case 14: 
      onInvalidationRequested(data.readInt());
      break;
    case 15: 
      onDisconnectedWithError(data.readInt());
      break;
    default: 
      // Returning false reports the code as not handled by this stub.
      return false;
    }
    return true;
  }
}
