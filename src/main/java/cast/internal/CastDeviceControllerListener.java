/*
 * Callback contract for events that a Cast device controller reports across binder.
 * CastDeviceControllerListenerStub implements the receiving side: it maps each transaction code to
 * one of these methods and unmarshals the arguments in wire order. Most callbacks carry only an
 * int status code, and request-related callbacks also carry a request id.
 */
package cast.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzy;

public abstract interface CastDeviceControllerListener
  extends IInterface
{
  /**
   * Delivered for transaction 13 with a parcelable built through zzy.CREATOR.
   */
  public abstract void onStatusChanged(zzy status)
    throws RemoteException;
  
  /**
   * Delivered for transaction 12 with a parcelable built through zza.CREATOR.
   */
  public abstract void onDeviceStatusChanged(zza status)
    throws RemoteException;
  
  public abstract void onMessageReceived(String namespace, byte[] payload)
    throws RemoteException;
  
  /**
   * Takes no arguments, because the stub reads and drops the string, double and int sent with
   * transaction 4.
   */
  public abstract void onApplicationStatusChanged()
    throws RemoteException;
  
  public abstract void onCustomDataReceived(String namespace, String message)
    throws RemoteException;
  
  public abstract void onApplicationLaunchFailed(int statusCode)
    throws RemoteException;
  
  public abstract void onApplicationStopped(int statusCode)
    throws RemoteException;
  
  public abstract void onVolumeChanged(int statusCode)
    throws RemoteException;
  
  /**
   * first and second are the two strings read in that order after the metadata. flag is true when
   * the int sent for it is nonzero, so 0 gives false and 1 or -1 gives true.
   */
  public abstract void onApplicationConnected(ApplicationMetadata metadata, String first, String second, boolean flag)
    throws RemoteException;
  
  public abstract void onInvalidationRequested(int statusCode)
    throws RemoteException;
  
  public abstract void onDisconnected(int statusCode)
    throws RemoteException;
  
  public abstract void onDisconnectedWithError(int statusCode)
    throws RemoteException;
  
  public abstract void onRequestFailed(int statusCode)
    throws RemoteException;
  
  /**
   * The stub drops the namespace string that precedes these values on the wire.
   */
  public abstract void onRemoteMessageSent(long requestId, int statusCode)
    throws RemoteException;
  
  public abstract void onRequestCompleted(long requestId)
    throws RemoteException;
}
