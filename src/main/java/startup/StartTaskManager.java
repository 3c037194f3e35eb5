/*
 * Orders start tasks and runs them. build sorts the added tasks depth-first by getDependsTaskList
 * and gives each task class one CountDownLatch. start goes through the sorted list: it runs
 * main-thread tasks inline on the caller and hands the rest to a shared cached pool. execute first
 * waits on the latches of a task's dependencies, runs the task, then counts its own latch down
 * even if the task throws. Finally start blocks on the latches of the needWait tasks. Latches are
 * keyed by class, so a second task of the same class shares one latch with the first.
 */
package startup;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs start tasks in the order of their dependencies: {@link #build()} sorts the added tasks so
 * that each comes after the tasks it depends on, {@link #start()} runs main-thread tasks on the
 * calling thread and the others on worker threads (each waiting for its dependencies), then waits
 * for the tasks whose {@link StartTask#needWait()} is true. A disabled manager runs nothing.
 */
public class StartTaskManager {
    private static final String TAG = "StartTaskManager";
    /**
     * A cached pool shared by every manager; it makes threads as needed, so worker tasks blocked
     * on their dependencies do not hold up others.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private final List<StartTask> tasks = new ArrayList<>();
    /**
     * One latch per task class, with count 1; it is released when that task's execute ends.
     */
    private final Map<Class<?>, CountDownLatch> finished = new HashMap<>();
    private boolean debug;
    private boolean enabled = true;

    public static StartTaskManager create() {
        return new StartTaskManager();
    }

    public StartTaskManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public StartTaskManager setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public StartTaskManager addTask(StartTask task) {
        tasks.add(task);
        return this;
    }

    /**
     * Sorts the tasks by their dependencies; a dependency that was not added is ignored, a cycle
     * is an error.
     */
    public StartTaskManager build() {
        Map<Class<?>, StartTask> byClass = new HashMap<>();
        for (StartTask task : tasks) {
            byClass.put(task.getClass(), task);
        }
        Set<StartTask> sorted = new LinkedHashSet<>();
        for (StartTask task : tasks) {
            // A fresh path for each root holds the tasks on the current chain of the depth-first
            // walk, for cycle detection.
            visit(task, byClass, sorted, new LinkedHashSet<StartTask>());
        }
        tasks.clear();
        // For A depending on B, added A then B, visit(A) places B first, so the order becomes B,
        // A.
        tasks.addAll(sorted);
        for (StartTask task : tasks) {
            finished.put(task.getClass(), new CountDownLatch(1));
        }
        return this;
    }

    private void visit(StartTask task, Map<Class<?>, StartTask> byClass, Set<StartTask> sorted, Set<StartTask> path) {
        // Tasks already placed are skipped, so a shared dependency is visited and placed once.
        if (sorted.contains(task)) {
            return;
        }
        // Meeting a task that is already on the chain means a cycle: A to B to A fails when A is
        // added to path [A, B] again.
        if (!path.add(task)) {
            throw new IllegalStateException("start tasks depend on each other in a cycle: " + path);
        }
        for (Class<?> type : dependencies(task)) {
            StartTask dependency = byClass.get(type);
            // Dependency classes not added to this manager are left out of the walk.
            if (dependency != null) {
                visit(dependency, byClass, sorted, path);
            }
        }
        path.remove(task);
        sorted.add(task);
    }

    private static List<? extends Class<?>> dependencies(StartTask task) {
        List<? extends Class<?>> list = task.getDependsTaskList();
        return list == null ? new ArrayList<Class<?>>() : list;
    }

    public void start() {
        if (!enabled) {
            return;
        }
        // Builds when build was not called first; finished is only filled by build.
        if (finished.isEmpty() && !tasks.isEmpty()) {
            build();
        }
        List<CountDownLatch> waits = new ArrayList<>();
        for (final StartTask task : tasks) {
            if (task.isRunOnMainThread()) {
                // Inline, so start does not move on until this task and any dependencies it waits
                // on have finished.
                execute(task);
            } else {
                WORKERS.execute(new Runnable() {
                    @Override
                    public void run() {
                        execute(task);
                    }
                });
            }
            // Worker tasks without needWait may still be running when start returns.
            if (task.needWait()) {
                waits.add(finished.get(task.getClass()));
            }
        }
        for (CountDownLatch latch : waits) {
            // The waits come after every task is dispatched, so worker tasks overlap with the
            // later main-thread tasks.
            await(latch);
        }
    }

    private void execute(StartTask task) {
        try {
            for (Class<?> type : dependencies(task)) {
                CountDownLatch latch = finished.get(type);
                // A dependency that was not added has no latch and is not waited for.
                if (latch != null) {
                    await(latch);
                }
            }
            long begin = SystemClock.elapsedRealtime();
            task.run();
            if (debug) {
                Log.d(TAG, task.getClass().getSimpleName() + " took " + (SystemClock.elapsedRealtime() - begin) + " ms on " + Thread.currentThread().getName());
            }
        } catch (RuntimeException e) {
            // A RuntimeException is logged, and the tasks that depend on this one still run
            // afterwards.
            Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
        } finally {
            // In finally, so dependents and start are released even when the task throws.
            finished.get(task.getClass()).countDown();
        }
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the wait ends early, before the latch has been
            // released.
            Thread.currentThread().interrupt();
        }
    }
}
