/*
 * Runs use cases on a scheduler and routes their results back through that same scheduler. execute
 * stores the request values on the use case, wraps the caller's callback, and queues a task that
 * calls run2. When the use case reports through the wrapper, the result goes to notifySuccess or
 * notifyError, and the scheduler delivers it to the original callback. Three lazily created shared
 * handlers exist, one each for main-thread, IO and background schedulers.
 */
package app.network;

import scheduler.BackgroundScheduler;
import scheduler.IoScheduler;
import threading.MainThreadScheduler;

/**
 * <b>描述: </b>Runs {@link UseCase}s using a {@link UseCaseScheduler}.
 *
 * <p>
 */

public class UseCaseHandler {

    public final UseCaseScheduler scheduler;

    /**
     * Each handler is created on the first request to its getter and reused afterwards.
     */
    public static UseCaseHandler mainInstance;
    public static UseCaseHandler ioInstance;
    public static UseCaseHandler backgroundInstance;

    public static UseCaseHandler getMainInstance() {
        if (mainInstance == null) {
            mainInstance = new UseCaseHandler(new MainThreadScheduler());
        }
        return mainInstance;
    }

    /** The main-thread handler under its other name. */
    public static UseCaseHandler getInstance() {
        return getMainInstance();
    }

    public static UseCaseHandler getIoInstance() {
        if (ioInstance == null) {
            ioInstance = new UseCaseHandler(new IoScheduler());
        }
        return ioInstance;
    }
    public static UseCaseHandler getBackgroundInstance() {
        if (backgroundInstance == null) {
            backgroundInstance = new UseCaseHandler(new BackgroundScheduler());
        }
        return backgroundInstance;
    }

    public UseCaseHandler(UseCaseScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValues> void execute(
            final UseCase<T, R> useCase, T values, UseCase.UseCaseCallback<R> callback) {
        // The values and the wrapped callback are stored on the use case object before the task is
        // queued. The task therefore reads them when it runs, not when execute is called.
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback, this));

        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                useCase.run2();
            }
        });
    }

    public final <V extends UseCase.ResponseValues> void notifySuccess(final V response, UseCase.UseCaseCallback<V> callback) {
        scheduler.notifySuccess(response, callback);
    }

    public final <V extends UseCase.ResponseValues> void notifyError(UseCase.UseCaseCallback<V> callback, Throwable throwable) {
        scheduler.notifyError(callback, throwable);
    }

    /**
     * Sends every result through the handler's scheduler, so callbacks arrive on whatever thread
     * or queue that scheduler's notify methods choose.
     */
    public static final class UiCallbackWrapper<V extends UseCase.ResponseValues> implements UseCase.UseCaseCallback<V> {
        public final UseCase.UseCaseCallback<V> callback;
        public final UseCaseHandler handler;

        public UiCallbackWrapper(UseCase.UseCaseCallback<V> callback, UseCaseHandler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void onSuccess(V response) {
            dispatchSuccess(handler, response, callback);
        }

        @Override
        public void onError(Throwable throwable) {
            dispatchError(handler, callback, throwable);
        }
    }

    /**
     * Static helper behind the wrapper's onSuccess.
     */
    public static <V extends UseCase.ResponseValues> void dispatchSuccess(UseCaseHandler handler, V response, UseCase.UseCaseCallback<V> callback) {
        handler.notifySuccess(response, callback);
    }

    public static <V extends UseCase.ResponseValues> void dispatchError(UseCaseHandler handler, UseCase.UseCaseCallback<V> callback, Throwable throwable) {
        handler.notifyError(callback, throwable);
    }
}
