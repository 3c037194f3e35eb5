/*
 * Sets the photo request's file path to the app storage directory, then asks for a location with a
 * 5 second timeout before passing the request on. On success or error with a non-null location, it
 * copies longitude, latitude and the location object into the request. On an exception, it hands
 * the request back with only the path set. Each of the three callback paths ends in one call to
 * callback.onResult with the same request object.
 */
package app.location2;

import utils.IntentUtils;
import app.location.LocationCallback;
import app.location.LocationRequester;

import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;

import java.io.File;

import trace.PhotoRequestCallback;
import trace.PhotoRequest;
import trace.CameraInterceptor;

public class AmapLocationTask extends CameraInterceptor {
    /**
     * Extra key under which the location object is stored on the request.
     */
    public static final String AMAP_LOCATION_KEY = "amap_location";

    @Override
    public void start(PhotoRequest photoDetail, PhotoRequestCallback callBack) {
        super.start(photoDetail, callBack);
    }

    @Override
    public void process(final PhotoRequest request, final PhotoRequestCallback callback) {
        // The path is set before the location request, so the request carries it whatever the
        // location outcome.
        File file = IntentUtils.getStorageDir(BaseApplication.getInstance().getApplicationContext());
        request.setFilePath(file.getAbsolutePath());
        LocationRequester locationRequester = LocationRequester.getInstance(BaseApplication.getInstance().getApplicationContext());
        // 5 * 1000 = 5000 ms timeout.
        locationRequester.requestLocationWithTimeout(5 * 1000, new LocationCallback() {
            @Override
            public void onLocationSuccess(MyAMapLocation myAMapLocation) {
                // A null location still reaches onResult, with the coordinates left as they were.
                if (myAMapLocation != null) {
                    request.setLongitude(myAMapLocation.getLongitude());
                    request.setLatitude(myAMapLocation.getLatitude());
                    request.putExtra(AMAP_LOCATION_KEY, myAMapLocation);
                }
                callback.onResult(request);
            }

            @Override
            public void onLocationError(MyAMapLocation myAMapLocation) {
                if (myAMapLocation != null) {
                    request.setLongitude(myAMapLocation.getLongitude());
                    request.setLatitude(myAMapLocation.getLatitude());
                    request.putExtra(AMAP_LOCATION_KEY, myAMapLocation);
                }
                callback.onResult(request);
            }

            @Override
            public void onLocationException() {
                // No location object is given here, so the request goes on with only the file path
                // set.
                callback.onResult(request);
            }
        }).stop();
    }

}
