/*
 * Gets one device location for a bridge event and reports it as a map. handleEvent asks for fine
 * and coarse location permission. Once the permission is granted, it starts a LocationRequester
 * whose callback either turns a fix into a map through buildLocationMap or reports a fixed failure
 * message. A denied permission also ends in a failure message.
 */
package app.bridge2;

import android.Manifest;

import com.brisatix.service.location.MyAMapLocation;

import java.util.HashMap;
import java.util.Map;

import app.bridge.ActivityHost;
import app.bridge.PermissionListener;
import app.location.LocationCallback;
import app.location.LocationRequester;
import plugin.EventHandler;

public class LocationModule implements EventHandler {

    /**
     * Raw-typed wrapper around buildLocationMap, used by the location callbacks below.
     */
    public static Map toLocationMap(MyAMapLocation location) {
        return buildLocationMap(location);
    }

    /**
     * Copies the fix into the key names the bridge expects; several keys share one source value.
     */
    public static Map<String, Object> buildLocationMap(MyAMapLocation location) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        map.put("altitude", location.getAltitude());
        // One accuracy reading fills both vertical and horizontal accuracy.
        float accuracy = location.getAccuracy();
        map.put("verticalAccuracy", accuracy);
        map.put("horizontalAccuracy", accuracy);
        map.put("city", location.getCity());
        map.put("country", location.getCountry());
        // District and street are joined with no separator, e.g. district A and street B give AB.
        map.put("name", location.getDistrict() + location.getStreet());
        map.put("postcode", location.getPostalCode());
        // address and fullAddress both carry the building name.
        map.put("address", location.getBuilding());
        map.put("fullAddress", location.getBuilding());
        return map;
    }

    @Override
    public void handle(ActivityHost wsModule, Map<String, Object> parameters, EventCallback onNotificationListener) {
        double latitude = (double) parameters.get("latitude");
        double longitude = (double) parameters.get("longitude");
    }

    @Override
    public void handleEvent(final ActivityHost host, final EventCallback callback) {
        String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Uses permission request code 6. The listener below starts a location request only after
        // the permission is granted; without a grant, nothing is located.
        host.requestPermissions2(locationPermissions, 6, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                LocationCallback locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationError(MyAMapLocation locationBean) {
                        // The requester hands over its last stored fix, which is still reported;
                        // with none stored the lookup fails.
                        if (locationBean == null) {
                            callback.onFailure("定位失败");
                        } else {
                            callback.onSuccess(toLocationMap(locationBean));
                        }
                    }

                    @Override
                    public void onLocationException() {
                        // An exception is reported as a failure, with no fix passed on.
                        callback.onFailure("定位异常");
                    }

                    @Override
                    public void onLocationSuccess(MyAMapLocation locationBean) {
                        // A successful fix is converted with the same map layout as the stored-fix
                        // fallback above.
                        callback.onSuccess(toLocationMap(locationBean));
                    }
                };
                LocationRequester.getInstance(host.getContext()).requestLocation(locationCallback).stop();
            }

            @Override
            public void onPermissionDenied(String[] permissions) {
                callback.onFailure("权限不足");
            }
        }, false);
    }
}
