package reactive;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Rx sources of the app: a timer that emits once, on the main thread, after the delay. */
public final class RxSource {

    private RxSource() {
    }

    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread());
    }
}
