/*
 * Runs delayed tasks one at a time on a single background thread. Callers put `Delayed` items into
 * a shared `DelayQueue`, which releases each item only once its delay has run out. `start`
 * launches a `QueueConsumer` that takes due items and passes each to the `TaskHandler`. `start`
 * must be called before `stop2`, because `stop2` dereferences the worker that `start` creates.
 */
package com.brisatix.pushservice.mqtt;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class DelayTaskScheduler<T extends Delayed> {
    public final Context context;
    public final DelayQueue<T> queue;
    public final ExecutorService executor;
    /**
     * Null until `start` runs.
     */
    public QueueConsumer<T> worker;


    public DelayTaskScheduler(Context context) {
        this.queue = new DelayQueue<>();
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void enqueue(T task) {
        queue.put(task);
    }

    public void start(TaskHandler<T> handler) {
        worker = new QueueConsumer<>(this.context, queue, handler);
        executor.execute(worker);
    }

    /**
     * Drops tasks that are still pending and asks the worker to stop. The worker exits within
     * about one 500 ms poll timeout. `shutdown` then lets the executor thread end after `run`
     * returns.
     */
    public void stop2() {
        queue.clear();
        worker.stop();
        executor.shutdown();
    }

    public interface TaskHandler<T extends Delayed> {
        void handle(Context context, T t);
    }

    public static final class QueueConsumer<T extends Delayed> implements Runnable {
        public final DelayQueue<T> queue;
        public final TaskHandler<T> handler;
        public final Context context;
        public volatile boolean stopped;

        public QueueConsumer(Context context, DelayQueue<T> queue, TaskHandler<T> handler) {
            this.context = context;
            this.queue = queue;
            this.stopped = false;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Poll with a timeout so that stop() is noticed even when the queue stays empty.
            while (!this.stopped) {
                try {
                    // A null result means nothing became due within 500 ms, so the loop checks
                    // `stopped` again and polls once more.
                    Optional<? extends Delayed> task = Optional.fromNullable(this.queue.poll(500, TimeUnit.MILLISECONDS));
                    if (task.isPresent()) {
                        if (this.handler != null) {
                            this.handler.handle(this.context, (T) task.get());
                        }
                    }
                } catch (InterruptedException e) {
                    // The loop keeps running after an interrupt, so only `stopped` ends it.
                    Logger.e("interrupted", e);
                } catch (RuntimeException e) {
                    // A handler that throws only loses that one task, and the worker keeps
                    // consuming.
                    Logger.e("task handler failed", e);
                }
            }
        }

        public void stop() {
            this.stopped = true;
        }
    }
}
