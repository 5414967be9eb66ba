package app.worker;

import androidx.work.Logger;

/**
 * Holds no state; loading it only computes a log tag.
 */
public final class WorkProgressUpdater {
    static {
        // The tag is computed at class load; its value is not kept
        Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
