/*
 * Wraps a ThreadPoolExecutor that is built lazily on first use. The pool is built again if it has
 * been shut down or terminated. Each public entry point first calls ensureExecutor, so the
 * executor field is never used before it is set.
 */
package executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    /**
     * Null until the first task call; the pool sizes below are read only when a pool is built.
     */
    public ThreadPoolExecutor executor;
    public int corePoolSize, maxPoolSize;

    public TaskExecutor(int corePoolSize, int maxPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
    }

    public void executeTask(Runnable task) {
        ensureExecutor();
        executor.execute(task);
    }

    public final void ensureExecutor() {
        // Checked outside the lock to skip locking in the usual case, then checked again inside it
        // so that only one thread builds the replacement.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (TaskExecutor.class) {
                // Note that the lock is on the class, so it is shared by every TaskExecutor
                // instance.
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    long timeout = 3000;
                    // The queue has no capacity limit, so tasks wait in the queue rather than
                    // being rejected for lack of room; threads above the core count idle out after
                    // 3000 ms.
                    BlockingQueue<Runnable> q = new LinkedBlockingDeque<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // Rejected tasks, for example those sent after shutdown, are dropped silently
                    // with no exception.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, timeout, unit, q, threadFactory, handler);
                }
            }
        }
    }

    /**
     * Only removes a task that is still waiting in the queue and was passed to executeTask; a
     * submitted task is held in a wrapper Future, so passing the original Runnable does not match
     * it.
     */
    public void removeTask(Runnable task) {
        ensureExecutor();
        executor.remove(task);
    }

    /**
     * The returned Future completes with null on success and reports any exception the task threw.
     */
    public Future submitTask(Runnable task) {
        ensureExecutor();
        return executor.submit(task);
    }
}
