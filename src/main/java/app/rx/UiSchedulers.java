package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the UI thread, where use cases deliver their results.
 */
public class UiSchedulers {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
