package rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the UI (main) thread.
 */
public class UiScheduler {

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
