/*
 * Implements UseCaseScheduler with a cached thread pool that runs each use case. Success and error
 * are handed to the callback directly, on whichever thread calls notifySuccess or notifyError.
 */
package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.network.UseCase;
import app.network.UseCaseScheduler;

/**
 * Runs use cases on a background thread and reports their results on that same thread.
 */
public class BackgroundScheduler implements UseCaseScheduler {

    /**
     * Each BackgroundScheduler has its own pool; threads are created as needed and reused when
     * idle.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValues> void notifySuccess(V response, UseCase.UseCaseCallback<V> callback) {
        // Called straight on the caller's thread, with no hop to another thread.
        callback.onSuccess(response);
    }

    @Override
    public <V extends UseCase.ResponseValues> void notifyError(UseCase.UseCaseCallback<V> callback, Throwable throwable) {
        callback.onError(throwable);
    }
}
