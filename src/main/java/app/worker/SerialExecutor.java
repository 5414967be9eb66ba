/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped executor. execute queues
 * each runnable inside a Task and starts the head of the queue when nothing is active; each Task
 * schedules the next one when it ends. The queue and the active slot are shared state guarded by
 * lock.
 */
package app.worker;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque<Task> tasks;
    public Runnable active;
    public final Object lock;

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    /**
     * Callers must hold lock. A null poll leaves active null, marking the executor idle so the
     * next execute restarts the chain.
     */
    public final void scheduleNext() {
        Runnable poll = this.tasks.poll();
        this.active = poll;
        if (poll != null) {
            this.executor.execute(poll);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new Task(this, runnable));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    public static final class Task implements Runnable {
        public final SerialExecutor serialExecutor;
        public final Runnable runnable;

        public Task(SerialExecutor serialExecutor, Runnable runnable) {
            this.serialExecutor = serialExecutor;
            this.runnable = runnable;
        }

        public final void run() {
            try {
                this.runnable.run();
            } finally {
                synchronized (this.serialExecutor.lock) {
                    this.serialExecutor.scheduleNext();
                }
            }
        }
    }
}
