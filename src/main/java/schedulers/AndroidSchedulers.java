/*
 * Groups RxAndroid's main-thread scheduler and RxJava's IO scheduler under one class.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxAndroid's main-thread scheduler beside RxJava's IO scheduler. */
public class AndroidSchedulers {
    public static Scheduler mainThread() {
        // Fully qualified because this class has the same simple name as RxAndroid's class.
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
