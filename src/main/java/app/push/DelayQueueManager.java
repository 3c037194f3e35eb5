/*
 * Runs one background thread that takes items from a DelayQueue once their delay has run out and
 * passes each one to a listener. enqueue can be called from any thread. start builds the worker
 * and submits it to the single-thread executor, and shutdown drops pending items, signals the
 * worker and stops the executor.
 */
package app.push;

import android.content.Context;

import com.google.common.base.Optional;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import logging.Logger;

public class DelayQueueManager<T extends Delayed> {

    public final ExecutorService executor;
    /**
     * DelayQueue hands out an element only after its getDelay reaches zero or below, so items come
     * out in expiry order, not insertion order.
     */
    public final DelayQueue<T> queue = new DelayQueue<>();
    public QueueWorker<T> worker;
    public final Context context;

    public DelayQueueManager(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
    }

    public void enqueue(T expiring) {
        queue.put(expiring);
    }

    /**
     * Must run before shutdown, which stops the worker created here.
     */
    public void start(ItemListener<T> callback) {
        worker = new QueueWorker<>(context, queue, callback);
        executor.execute(worker);
    }

    public void shutdown() {
        // Pending items are discarded, not delivered.
        queue.clear();
        worker.stop();
        executor.shutdown();
    }

    @SuppressWarnings("all")
    public static final class QueueWorker<T extends Delayed> implements Runnable {

        public final Context context;
        public final DelayQueue<T> queue;
        public final ItemListener<T> listener;
        // Set to true by stop() to end the polling loop.
        public volatile boolean running;


        public QueueWorker(Context context, DelayQueue<T> queue, ItemListener<T> listener) {
            this.context = context;
            this.queue = queue;
            this.running = false;
            this.listener = listener;
        }

        @Override
        public void run() {
            while (!running) {
                try {
                    // The 500 ms timeout wakes the loop even when the queue is empty, so a stop
                    // request takes effect within about half a second.
                    Optional<T> optional = Optional.fromNullable(queue.poll(500, TimeUnit.MILLISECONDS));

                    if (optional.isPresent()) {
                        if (listener != null) {
                            // Runs on the executor's thread, so a slow listener holds back every
                            // later item.
                            listener.onItemReady(context, optional.get());
                        }
                    }

                } catch (InterruptedException e) {
                    Logger.error("interrupted", e);
                }
            }
        }

        public void stop() {
            this.running = true;
        }
    }

    public interface ItemListener<T extends Delayed> {

        void onItemReady(Context context, T t);
    }

}
