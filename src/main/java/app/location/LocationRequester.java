package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;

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
    /** The on-and-on request's listener; any other (a once request, or one that stop() ended) ends at its next fix. */
    public LocationListener listener;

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
        setListener(callback, false);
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

    /** Asks the platform's location service for fixes; without a provider on or the permission none comes. */
    public LocationRequester setListener(final LocationCallback callback, final boolean continuous) {
        final LocationManager manager = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // a once request's own timeout, which requestLocationWithTimeout has started
        final Disposable timer = continuous ? null : disposable;
        LocationListener fixes = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                if (listener != this) {
                    manager.removeUpdates(this);
                }
                lastLocation = new MyAMapLocation(fix);
                lastLocation.setLatitude(fix.getLatitude());
                lastLocation.setLongitude(fix.getLongitude());
                if (timer != null && timer.isDisposed()) {
                    return; // its timeout has answered
                }
                if (timer != null) {
                    timer.dispose();
                }
                if (callback != null) {
                    callback.onLocationSuccess(lastLocation);
                }
            }

            // below Android 11 these have no default
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        if (continuous) {
            listener = fixes;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, 0, 0, fixes, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix comes
        }
        return this;
    }

    /** Starts the requests set up by setListener; setListener has already asked for them. */
    public LocationRequester start() {
        return this;
    }

    /** Ends the on-and-on request at its next fix, so that a request stopped at once still gets one. */
    public void stop() {
        listener = null;
    }
}
