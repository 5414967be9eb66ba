/*
 * Holds one shared map from wake locks to strings; an entry drops once its lock is otherwise
 * unreachable.
 */
package app.worker;

import android.os.PowerManager;

import java.util.WeakHashMap;

public final class WakeLocks {
    public static final WakeLocks INSTANCE = new WakeLocks();
    public static final WeakHashMap<PowerManager.WakeLock, String> WAKE_LOCKS = new WeakHashMap<>();
}
