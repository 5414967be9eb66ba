package app.worker;

import android.annotation.SuppressLint;

import androidx.work.impl.WorkDatabase;

import work.ForegroundUpdater;
import work.WorkLogger;
import workforeground.ForegroundProcessor;
import workmodel.WorkSpecDao;
import worktasks.TaskExecutor;

/**
 * Holds what WorkForegroundRunnable needs: the spec DAO for the state check and the processor that
 * goes foreground.
 */
public final class WorkForegroundUpdater implements ForegroundUpdater {
    static {
        // The tag is computed at class load; its value is not kept
        WorkLogger.tagWithPrefix("WMFgUpdater");
    }
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    @SuppressLint({"LambdaLast"})
    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.f();
    }
}
