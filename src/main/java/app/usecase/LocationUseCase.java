/*
 * Returns the device location, preferring a cached one. If LocationCache holds a location that has
 * not expired, it is returned at once with no loading shown. Otherwise the loading view is shown,
 * LocationRequester is started, and on success the location is logged, saved to the cache, loading
 * is hidden, and the callback gets it. Every failure path hides loading and calls onError with
 * null, so callers get no Throwable.
 */
package app.usecase;

import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.system.OSUtils;

import java.util.HashMap;
import java.util.Map;

import app.base.usecase.LoadingPresenter;
import app.location.LocationCache;
import app.location.LocationCallback;
import app.location.LocationRequester;
import app.log.LogReporter;
import app.network.UseCase;
import app.ui.loading.LoadingView;

public class LocationUseCase extends LoadingPresenter<LocationUseCase.Request, LocationUseCase.Response> {

    public LocationUseCase() {
    }

    public LocationUseCase(LoadingView loadingView) {
        super(loadingView);
    }

    @Override
    public void executeUseCase(Request requestValues) {
        MyAMapLocation lastLoc = LocationCache.getInstance().getLastLocation();
        // Both checks must pass: a cached location that has expired, or no cached location, leads
        // to a fresh request.
        if (lastLoc != null && !LocationCache.getInstance().isExpired()) {
            getUseCaseCallback().onSuccess(new Response(lastLoc));
        } else {
            // Loading is shown only on the fetch path; a cache hit finishes without touching the
            // loading view.
            showLoading();

            // The try only catches exceptions thrown while building or starting the request, not
            // those from the callbacks that run later.
            try {
                LocationRequester.getInstance(BaseApplication.getInstance())
                        .requestLocation(new LocationCallback() {
                            @Override
                            public void onLocationException() {
                                // onError always gets null from this class, so a callback must not
                                // dereference the error.
                                getUseCaseCallback().onError(null);
                                hideLoading();
                            }

                            @Override
                            public void onLocationSuccess(MyAMapLocation amapLocation) {
                                // The log, the cache write and hiding loading all happen before
                                // onSuccess, so a callback that reads LocationCache sees the new
                                // location.
                                saveLocation(amapLocation);
                                LocationCache.getInstance().save(amapLocation);
                                hideLoading();
                                getUseCaseCallback().onSuccess(new Response(amapLocation));
                            }

                            @Override
                            public void onLocationError(MyAMapLocation amapLocation) {
                                getUseCaseCallback().onError(null);
                                hideLoading();
                            }
                        }).start();
            } catch (Exception e) {
                e.printStackTrace();
                // Here loading is hidden before onError, the reverse of the order in the two error
                // callbacks.
                hideLoading();
                getUseCaseCallback().onError(null);
            }
        }
    }


    /**
     * 埋点 - 获取定位
     */
    public void saveLocation(MyAMapLocation location) {
        // A null location logs nothing. The event records coordinates, address parts from the
        // location, with address taken from getBuilding, and whether the device is rooted as 1 or
        // 0.
        if (location != null) {
            Map<String, Object> arg = new HashMap<>(8);
            arg.put("latitude", location.getLatitude());
            arg.put("longitude", location.getLongitude());
            arg.put("province", location.getState());
            arg.put("city", location.getCity());
            arg.put("district", location.getDistrict());
            arg.put("street", location.getStreet());
            arg.put("address", location.getBuilding());
            arg.put("jailbroken", OSUtils.isRooted() ? 1 : 0);
            LogReporter.logBasic("locTouch", arg);
        }
    }



    /**
     * Has no fields; executeUseCase never reads requestValues.
     */
    public static class Request implements UseCase.RequestValues {
    }

    public static class Response implements UseCase.ResponseValues {
        public final MyAMapLocation location;

        public Response(MyAMapLocation location) {
            this.location = location;
        }

        public MyAMapLocation getLocation() {
            return location;
        }

    }

}
