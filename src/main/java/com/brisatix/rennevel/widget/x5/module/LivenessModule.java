/*
 * Opens the liveness-detection screen for page script under the module name livenessmodule. Both
 * bridge methods follow one path: request camera permission, then register the callback's port
 * under an event name and start the route for a result. sLiveDetect uses livenessDetection and
 * request code 10009 and forwards api and params. sGetLiveDetectPhoto uses liveDetectPhoto and
 * request code 10021 with only a from marker.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.os.Bundle;

import com.brisatix.webview.module.H5BaseModule;

import router.Router;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

public class LivenessModule extends H5BaseModule {


    @BridgeMethod
    public static void sGetLiveDetectPhoto(PageHost container, JSONObject params, final BridgeCallback callback) {
        String cbEventName = "liveDetectPhoto";
        requestCameraPermission(container, params, callback, cbEventName);
    }

    private static void requestCameraPermission(PageHost container, final JSONObject params, final BridgeCallback callback, final String cbEventName) {
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                jumpLiveDetectPage(container, params, callback, cbEventName);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
            }
        };
        // Only camera permission is requested here, with request code 2, and nothing happens
        // unless it is granted.
        container.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 2, permissionCallback, false);
    }

    /**
     * The event name alone picks the branch, so any name other than livenessDetection takes the
     * photo branch. Registration comes before navigation so the result can reach this callback.
     */
    private static void jumpLiveDetectPage(PageHost container, JSONObject params, final BridgeCallback callback, String cbEventName) {
        container.getPageController().getPageController().addCallback(cbEventName, callback.getPort());
        Bundle bundle = new Bundle();
        if(cbEventName.equals("livenessDetection")) {
            bundle.putString("from","from_merchant_self_network_jsbridge");
            bundle.putString("api",params.optString("api"));
            // params is read with optString, so a nested object is passed on in extra as its JSON
            // text.
            bundle.putString("extra",params.optString("params"));
            Router.getInstance().build("/page/livedetection").with(bundle)
                    .navigateForResult(container.getPageControl().getActivity(),10009);
        }else {
            bundle.putString("from","from_live_detect_photo_jsbridge");
            Router.getInstance().build("/page/livedetection").with(bundle)
                    .navigateForResult(container.getPageControl().getActivity(),10021);
        }

    }

    @BridgeMethod
    public static void sLiveDetect(PageHost container, JSONObject params, final BridgeCallback callback) {
        String cbEventName = "livenessDetection";
        requestCameraPermission(container, params, callback, cbEventName);
    }

    @Override
    public String moduleName() {
        return "livenessmodule";
    }


}
