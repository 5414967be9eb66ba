/*
 * Implements setForegroundAsync by handing a WorkForegroundRunnable to the task executor's
 * background thread and returning its future at once, so callers learn the result asynchronously.
 */
package app.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public final class WorkForegroundUpdater implements ForegroundUpdater {
    static {
        // The tag is computed at class load; its value is not kept
        Logger.tagWithPrefix("WMFgUpdater");
    }
    /**
     * Must be a Processor instance, because WorkForegroundRunnable casts it before starting the
     * foreground.
     */
    public final ForegroundProcessor foregroundProcessor;
    public final TaskExecutor taskExecutor;
    public final WorkSpecDao workSpecDao;

    @SuppressLint({"LambdaLast"})
    public WorkForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is taken once here and read later by WorkForegroundRunnable when it looks up the
        // work spec.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    /**
     * The returned future resolves to null on success and fails with any error raised on the
     * background thread.
     */
    @Override
    public ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo) {
        SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new WorkForegroundRunnable(this, future, id, foregroundInfo, context));
        return future;
    }
}
