/*
 * Exposes one bridge call that lets a web page ask for the device location. wLocation first asks
 * the page host for fine and coarse location permission. Only after the grant does it call the
 * shared LocationRequester and turn each of its three outcomes into a success or failure object
 * for the bridge callback. A denial reaches an empty handler, so the page gets no reply in that
 * case.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.content.Context;

import app.location.LocationCallback;
import app.location.LocationRequester;

import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.service.location.MyAMapLocation;
import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import org.json.JSONObject;

public class LocationModule extends H5BaseModule {

    @BridgeMethod
    public static void wLocation(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        final Context context = container.getContext();
        // Request code 6 identifies this prompt. Both location permissions are asked for in a
        // single request.
        container.requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                , 6,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        LocationRequester.getInstance(context)
                                .requestLocation(new LocationCallback() {

                                    @Override
                                    public void onLocationSuccess(MyAMapLocation info) {
                                        // The location object itself becomes the success payload,
                                        // wrapped by applySuccess.
                                        callback.sendObject(H5JSBridgeCallback.applySuccess(info));
                                    }

                                    @Override
                                    public void onLocationError(MyAMapLocation errorInfo) {
                                        // On a location error, the error object from the requester
                                        // is sent back as the failure payload rather than a text
                                        // message.
                                        callback.sendObject(H5JSBridgeCallback.applyFail(errorInfo));
                                    }

                                    @Override
                                    public void onLocationException() {
                                        // No location object exists in this case, so the failure
                                        // carries only the text "exception".
                                        callback.sendObject(H5JSBridgeCallback.applyFail("exception"));
                                    }
                                })
                                .stop();
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {

                    }
                }
                , false);
    }


    @Override
    public String moduleName() {
        return "location";
    }

}
