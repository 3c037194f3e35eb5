package reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Rx event sources of the app: a timer that fires once after a delay, on the main thread.
 */
public final class EventStream {

    private EventStream() {
    }

    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread());
    }
}
