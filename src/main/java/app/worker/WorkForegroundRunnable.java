/*
 * Performs the background step behind setForegroundAsync. Unless the future was cancelled, it
 * checks that the work still exists and is unfinished, moves it to the foreground in the
 * processor, and starts the foreground service with an intent for that work. The future completes
 * with null on success, or with whatever was thrown.
 */
package app.worker;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

public final class WorkForegroundRunnable implements Runnable {
    public final SettableFuture future;
    public final WorkForegroundUpdater updater;
    public final Context context;
    public final ForegroundInfo foregroundInfo;
    public final UUID workId;

    public WorkForegroundRunnable(WorkForegroundUpdater workForegroundUpdater, SettableFuture future, UUID uuid, ForegroundInfo foregroundInfo, Context context) {
        this.updater = workForegroundUpdater;
        this.future = future;
        this.workId = uuid;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    public final void run() {
        try {
            // A cancelled future skips all the work; the later set has no effect on it.
            if (!this.future.isCancelled()) {
                String uuid = this.workId.toString();
                WorkSpec workSpec = this.updater.workSpecDao.getWorkSpec(uuid);
                // Only unfinished work may go to the foreground, so a missing or finished spec
                // fails the future through the catch below. Past this check, the updater's
                // ForegroundProcessor must be a Processor, or the cast fails and the future
                // carries the ClassCastException.
                if (workSpec == null || workSpec.state.isFinished()) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                ((Processor) this.updater.foregroundProcessor).startForeground(uuid, this.foregroundInfo);
                Intent intent = SystemForegroundDispatcher.createStartForegroundIntent(this.context, workSpec.id, this.foregroundInfo);
                this.context.startService(intent);
            }
            this.future.set(null);
        } catch (Throwable th) {
            this.future.setException(th);
        }
    }
}
