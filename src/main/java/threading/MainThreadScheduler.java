/*
 * Gives RxJava streams RxAndroid's main-thread scheduler and, as the use-case scheduler, posts
 * use-case work and both success and error callbacks to the main looper through one Handler. Each
 * method returns at once, and the posted runnables run later in the order they were posted.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import app.network.UseCase;
import app.network.UseCaseScheduler;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main thread: RxAndroid's scheduler for streams, and, as a UseCaseScheduler, runs use cases
 * and their results on the main looper.
 */
public class MainThreadScheduler implements UseCaseScheduler {
    /**
     * Bound to the main looper whichever thread creates the object.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValues> void notifySuccess(final V response, final UseCase.UseCaseCallback<V> callback) {
        // The callback fires on the main thread even when notifySuccess is called from a worker
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    @Override
    public <V extends UseCase.ResponseValues> void notifyError(final UseCase.UseCaseCallback<V> callback, final Throwable throwable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(throwable);
            }
        });
    }
}
