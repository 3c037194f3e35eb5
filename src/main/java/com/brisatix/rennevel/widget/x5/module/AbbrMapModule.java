/*
 * Bridge module "abbrMapModule" whose one exposed method asks for fine and coarse location
 * permission. Once permission is granted, it registers the caller's callback port under
 * "addressChoose". It then routes to "/page/abbr/map" with request code 20011, carrying the title
 * and right-text fields copied from the request.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.os.Bundle;

import com.brisatix.webview.module.H5BaseModule;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import org.json.JSONObject;

import router.Router;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

public class AbbrMapModule extends H5BaseModule {

    @Override
    public String moduleName() {
        return "abbrMapModule";
    }

    @BridgeMethod
    public static void sChooseAddress(PageHost container, JSONObject param, BridgeCallback callback) {
        requestLocationPermission(container, param, callback);
    }

    /**
     * 申请定位权限
     */
    private static void requestLocationPermission(PageHost container, JSONObject param, BridgeCallback callback) {
        // Only onPermissionGranted does further work; on denial nothing is sent back to the page.
        container.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 6, new PermissionCallback() {

            @Override
            public void onPermissionGranted() {
                jumpAddressChoosePage(container, param, callback);
            }

            @Override
            public void onPermissionDenied(String[] permission) {

            }
        }, false);
    }

    /**
     * 跳转到地址选择页
     */
    private static void jumpAddressChoosePage(PageHost container, JSONObject param, BridgeCallback callback) {

        // The port is registered before navigation, so the key exists before the map page is
        // opened.
        container.getPageController().getPageController().addCallback("addressChoose", callback.getPort());

        Bundle bundle = new Bundle();
        // optString returns "" for a missing key, so each of the three extras is always put,
        // possibly empty.
        bundle.putString("title", param.optString("title"));
        bundle.putString("rightTextDesc", param.optString("rightTextDesc"));
        bundle.putString("rightTextPath", param.optString("rightTextPath"));

        Router.getInstance().build("/page/abbr/map").withBundle(bundle).navigateForResult(container.getPageControl().getActivity(), 20011);
    }
}
