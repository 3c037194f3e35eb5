package app.location;

import android.content.Context;

import com.brisatix.service.location.MyAMapLocation;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * 定位请求器
 * 该类封装了定位请求的功能
 */
public class LocationRequester {
    public static LocationRequester instance;
    public Disposable disposable;
    public int timeout = 0;
    public MyAMapLocation lastLocation;

    public static MyAMapLocation getLastLocation(LocationRequester requester) {
        return requester.lastLocation;
    }

    /**
     * Creates the instance on first call; the context argument is not used.
     */
    public static LocationRequester getInstance(Context context) {
        if (instance == null) {
            instance = new LocationRequester();
        }
        return instance;
    }

    // Reports an error with the last location once the timeout elapses
    public LocationRequester requestLocationWithTimeout(int timeout, final LocationCallback callback) {
        this.timeout = timeout;
        setListener(callback, false);
        // The previous disposable is overwritten without being disposed, so call cancelTimeout
        // first if a timer may still be pending.
        disposable = Observable.timer(timeout, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (callback != null) {
                            // The location passed here can be null when none has been stored.
                            callback.onLocationError(LocationRequester.getLastLocation(LocationRequester.this));
                        }
                        // its own timer: the singleton's field may hold a newer request's
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onLocationException();
                        }
                        // its own timer: the singleton's field may hold a newer request's
                        dispose();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return this;
    }

    public LocationRequester requestLocation(LocationCallback callback) {
        setListener(callback, true);
        return this;
    }

    /**
     * Does nothing when no timer was started or it is already disposed, so repeated calls are
     * harmless.
     */
    public void cancelTimeout() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public LocationRequester setListener(final LocationCallback callback, final boolean continuous) {
        return this;
    }

    /** Starts the requests set up by setListener; like stop(), there is no location engine here. */
    public LocationRequester start() {
        return this;
    }

    public void stop() {
    }
}
