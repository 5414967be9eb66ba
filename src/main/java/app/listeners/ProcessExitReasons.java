/*
 * Returns every recorded exit reason for this app's own processes: null package, pid 0, no limit.
 */
package app.listeners;

import android.app.ActivityManager;

public final class ProcessExitReasons {

    public static java.util.List getHistoricalExitReasons(ActivityManager manager) {
        String packageName = null;
        return manager.getHistoricalProcessExitReasons(packageName, 0, 0);
    }
}
