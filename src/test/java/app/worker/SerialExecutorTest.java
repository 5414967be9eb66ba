/*
 * Checks that SerialExecutor, given a four-thread pool, runs its tasks one after another in the
 * order they were submitted, and keeps going after one of them throws. Each task raises a counter
 * of running tasks on entry and lowers it on exit, so any overlap is counted.
 */
package app.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SerialExecutorTest {

    @Test
    public void tasksRunOneAtATimeInSubmissionOrder() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task);
            // Replaces the default handler so that task 5's exception is not printed as a thread
            // failure.
            thread.setUncaughtExceptionHandler((t, e) -> { });
            return thread;
        });
        SerialExecutor serial = new SerialExecutor(pool);
        List<Integer> order = new ArrayList<>();
        AtomicInteger running = new AtomicInteger();
        AtomicInteger overlaps = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(40);
        for (int i = 0; i < 40; i++) {
            int index = i;
            serial.execute(() -> {
                if (running.incrementAndGet() > 1) {
                    overlaps.incrementAndGet();
                }
                // Yielding while the counter is raised widens the window in which a second,
                // concurrent task would be caught.
                Thread.yield();
                order.add(index);
                running.decrementAndGet();
                // The latch is counted down before task 5 throws, so it still reaches zero after
                // all 40 tasks.
                done.countDown();
                if (index == 5) {
                    // a failing task does not stop the ones queued after it
                    throw new IllegalStateException("task 5 fails");
                }
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(0, overlaps.get());
        for (int i = 0; i < 40; i++) {
            // The order has to read 0 to 39, including the tasks after 5.
            assertEquals(i, (int) order.get(i));
        }
    }
}
