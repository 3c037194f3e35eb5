/*
 * Gives Weex scripts the device location. getLocation asks for fine and coarse location
 * permission. Once granted, it uses LocationUseCase when DeviceInfo.isSupported() is true, and
 * LocationRequester otherwise. Both paths reply through the callback, either with a map built by
 * getLocationInfo or with an error response carrying "exception".
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.Manifest;

import app.location.LocationRequester;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.weex.model.WeexResponse;

import java.util.HashMap;
import java.util.Map;

import device.DeviceInfo;

import app.network.UseCaseHandler;

import app.base.usecase.ErrorHandlingObserver;

import app.usecase.LocationUseCase;

import app.weex.container.WeexPageHost;
import app.weex.container.PermissionCallback;

import app.location.LocationCallback;

public class WXLocationAdapter implements IWXObject {

    @JSMethod
    public static void convertLocation(WeexPageHost container, Map<String, Object> map, final JSCallback callback) {
        // Both values must be present as numeric strings; a missing value or a non-numeric one
        // makes parseDouble throw.
        double latitude = Double.parseDouble((String) map.get("latitude"));
        double longitude = Double.parseDouble((String) map.get("longitude"));
    }

    @JSMethod
    public static void getLocation(WeexPageHost container, final JSCallback callback) {
        // Without a callback nothing is requested, not even permissions.
        if (callback == null) {
            return;
        }
        // 6 is the permission request code for this prompt.
        container.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 6, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (DeviceInfo.isSupported()) {
                    // A failed use case and a successful one with a null location both end in the
                    // same "exception" error.
                    UseCaseHandler.getMainInstance().execute(new LocationUseCase(), new LocationUseCase.Request(), new ErrorHandlingObserver<LocationUseCase.Response>() {
                        @Override
                        public void onError(Throwable error) {
                            callback.invoke(WeexResponse.error("exception"));
                        }

                        @Override
                        public void onSuccess(LocationUseCase.Response result) {
                            MyAMapLocation l = result.getLocation();
                            if (l != null) {
                                callback.invoke(WeexResponse.data(getLocationInfo(l)));
                            } else {
                                callback.invoke(WeexResponse.error("exception"));
                            }
                        }
                    });
                } else {
                    LocationRequester.getInstance(container.getContext()).requestLocation(new LocationCallback() {
                        @Override
                        public void onLocationSuccess(MyAMapLocation location) {
                            callback.invoke(WeexResponse.data(getLocationInfo(location)));
                        }

                        @Override
                        public void onLocationError(MyAMapLocation location) {
                            // An error callback still delivers a location object, and it is
                            // reported as data in the same shape as a success.
                            callback.invoke(WeexResponse.data(getLocationInfo(location)));
                        }

                        @Override
                        public void onLocationException() {
                            // Only this exception path answers with an error on the
                            // LocationRequester side.
                            callback.invoke(WeexResponse.error("exception"));
                        }
                    }).stop();
                }
            }

            @Override
            public void onPermissionDenied(String[] permissions) {

            }
        }, false);
    }

    /**
     * Maps a location to the keys scripts read. Both accuracy keys carry the same getAccuracy
     * value, and address and fullAddress both carry the building. name joins district and street,
     * and a null part becomes the text "null" through string concatenation.
     */
    private static Map<String, Object> getLocationInfo(MyAMapLocation l) {
        Map<String, Object> location = new HashMap<>();
        location.put("latitude", l.getLatitude());
        location.put("longitude", l.getLongitude());
        location.put("altitude", l.getAltitude());
        location.put("verticalAccuracy", l.getAccuracy());
        location.put("horizontalAccuracy", l.getAccuracy());
        location.put("city", l.getCity());
        location.put("country", l.getCountry());
        location.put("name", l.getDistrict() + l.getStreet());
        location.put("postcode", l.getPostalCode());
        location.put("address", l.getBuilding());
        location.put("fullAddress", l.getBuilding());
        return location;
    }

}
