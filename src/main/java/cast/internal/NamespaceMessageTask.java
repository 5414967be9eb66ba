/*
 * Runnable that delivers one text message to the callback registered under its namespace on a
 * controller. If no callback is registered, it writes a debug log line instead.
 */
package cast.internal;

import castapi.CastApi;

import com.google.android.gms.cast.CastDevice;

public final class NamespaceMessageTask
  implements Runnable
{
  public final CastDeviceController controller;
  public final String namespace;
  public final String message;
  
  @Override
  public final void run()
  {
    CastApi.MessageCallback callback;
    // The map is read while holding its own monitor, so the lookup is serialized with any other
    // code that synchronizes on it. The callback itself runs after the lock is released.
    synchronized (this.controller.messageListeners)
    {
      callback = (CastApi.MessageCallback)this.controller.messageListeners.get(this.namespace);
    }
    if (callback != null)
    {
      CastDevice device = this.controller.castDevice;
      callback.onMessage(this.message);
      return;
    }
    CastDeviceController.LOG.debug("Discarded message for unknown namespace '%s'", this.namespace);
  }
  
  public NamespaceMessageTask(CastDeviceController controller, String namespace, String message)
  {
    this.controller = controller;
    this.namespace = namespace;
    this.message = message;
  }
}
