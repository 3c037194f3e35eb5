/*
 * Offers RxJava's IO and computation schedulers through static getters. As a UseCaseScheduler, it
 * runs use cases on one shared cached thread pool and posts their success or error to the main
 * thread. Results therefore reach callbacks on the main looper, after the notifying call has
 * already returned.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.UseCase;
import app.network.UseCaseScheduler;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Background work: the RxJava IO scheduler for streams, and, as a UseCaseScheduler, a thread pool
 * that runs use cases and hands their results back on the main thread.
 */
public class IoScheduler implements UseCaseScheduler {
    /**
     * Static, so every IoScheduler instance shares this one pool.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread in the order they were
     * posted.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Scheduler io() {
        return Schedulers.io();
    }

    /**
     * io, get and ioScheduler all return the same Schedulers.io().
     */
    public static Scheduler get() {
        return Schedulers.io();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /** Computation-bound background work. */
    public static Scheduler backgroundScheduler() {
        return Schedulers.computation();
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValues> void notifySuccess(final V response, final UseCase.UseCaseCallback<V> callback) {
        // Posting rather than calling directly lets callback code touch views; the parameters are
        // final so the Runnable can capture them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public <V extends UseCase.ResponseValues> void notifyError(final UseCase.UseCaseCallback<V> callback, final Throwable throwable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(throwable);
            }
        });
    }
}
