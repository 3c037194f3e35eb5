/*
 * Three names, ui, mainThread and observeScheduler, for the same RxAndroid main-thread scheduler.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Where results are observed: the main thread. */
public class SchedulerProvider {
    /**
     * The three getters can be used interchangeably, for example in observeOn.
     */
    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
