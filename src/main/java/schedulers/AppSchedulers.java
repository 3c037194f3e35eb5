/*
 * Gives RxAndroid's main-thread scheduler through mainThread(), for observing results on the UI
 * thread.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppSchedulers {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
