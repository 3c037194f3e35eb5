/*
 * Receives a request's outcome: a fix, an error with a location, or an exception.
 */
package app.location;

import com.brisatix.service.location.MyAMapLocation;

public interface LocationCallback {
    void onLocationSuccess(MyAMapLocation location);

    void onLocationError(MyAMapLocation location);

    void onLocationException();
}
