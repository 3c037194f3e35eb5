/*
 * Requests one device location with a timeout and turns the outcome into a user-action tracking
 * event. Every callback outcome (success, error or exception) goes to dispatchLocation, which
 * calls reportLocation. reportLocation sends positive coordinates to GeoReporter and picks a
 * readable place name with pickAddress. LocationRequest carries the action name, the result and
 * the optional business type and id that the tracking call receives. executeUseCase never passes a
 * LocationResponse to the use-case callback.
 */
package com.brisatix.rennevel.ui.domain.usecase;

import android.text.TextUtils;

import geo.GeoReporter;
import app.location.LocationCallback;
import app.location.LocationRequester;
import app.base.usecase.LoadingPresenter;
import app.util4.EventTracker;
import app.network.UseCase;

import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.util.app.BaseApplication;

public class LocationUseCase extends LoadingPresenter<LocationUseCase.LocationRequest,
        LocationUseCase.LocationResponse> {

    @Override
    public void executeUseCase(final LocationRequest requestValues) {

        // The requester is obtained with the application context, not a screen context, and 5000
        // is the timeout value handed to the request.
        LocationRequester.getInstance(
                BaseApplication.getInstance().
                        getApplicationContext()
        ).requestLocationWithTimeout(5000, new LocationCallback() {
            @Override
            public void onLocationSuccess(MyAMapLocation location) {
                dispatchLocation(LocationUseCase.this, requestValues, location);
            }

            @Override
            public void onLocationError(MyAMapLocation location) {
                // The error location is passed through unchanged, and reportLocation also handles
                // it being null.
                dispatchLocation(LocationUseCase.this, requestValues, location);
            }

            @Override
            public void onLocationException() {
                // With no location at all, null is passed so the tracking event still fires, with
                // a null address.
                dispatchLocation(LocationUseCase.this, requestValues, null);
            }
        }).stop();

    }

    public static void dispatchLocation(LocationUseCase useCase, LocationRequest requestValues, MyAMapLocation amapLocation) {

        useCase.reportLocation(requestValues, amapLocation);

    }

    /**
     * Returns the first non-empty value among building, POI name, AOI name and road name, in that
     * order, or null when all four are null or empty. For example, an empty building and a POI
     * name of "Gate 3" yield "Gate 3". The location must not be null.
     */
    public final String pickAddress(MyAMapLocation location) {

        String address = null;
        if (!TextUtils.isEmpty(location.getBuilding())) {
            address = location.getBuilding();
        } else if (!TextUtils.isEmpty(location.getPoiName())) {
            address = location.getPoiName();
        } else if (!TextUtils.isEmpty(location.getAoiName())) {
            address = location.getAoiName();
        } else if (!TextUtils.isEmpty(location.getRoadName())) {
            address = location.getRoadName();
        }

        return address;

    }

    public final void reportLocation(LocationRequest requestValues, MyAMapLocation amapLocation) {

        String address = null;
        if (amapLocation != null) {

            double latitude = amapLocation.getLatitude();
            double longitude = amapLocation.getLongitude();
            // Coordinates are reported only when both are strictly greater than zero, so a 0/0 fix
            // or any negative value skips GeoReporter while the address and tracking still go
            // ahead.
            if (latitude > 0 && longitude > 0) {

                GeoReporter.reportLocation((float) latitude, (float) longitude, "WGS84");

            }

            address = pickAddress(amapLocation);

        }

        // Runs for every outcome, including a null location; businessType and businessId stay null
        // unless their setters were called on the request.
        EventTracker.trackUserBusinessAction(
                LocationRequest.getActionName(requestValues),
                LocationRequest.getBusinessType(requestValues),
                LocationRequest.getBusinessId(requestValues),
                LocationRequest.getResult(requestValues),
                address
        );

    }

    public static class LocationRequest implements UseCase.RequestValues {

        public String actionName;
        public String businessType;
        public String businessId;
        public String result;

        public LocationRequest(String actionName, String result) {
            this.actionName = actionName;
            this.result = result;
        }

        public static String getActionName(LocationRequest requestValues) {
            return requestValues.actionName;
        }

        public static String getBusinessType(LocationRequest requestValues) {
            return requestValues.businessType;
        }

        public static String getBusinessId(LocationRequest requestValues) {
            return requestValues.businessId;
        }

        public static String getResult(LocationRequest requestValues) {
            return requestValues.result;
        }

        public LocationRequest setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public LocationRequest setBusinessType(String businessType) {
            this.businessType = businessType;
            return this;
        }

    }

    public static class LocationResponse implements UseCase.ResponseValues {

    }

}
