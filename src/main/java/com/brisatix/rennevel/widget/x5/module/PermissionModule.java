/*
 * Lets a web page check and request runtime permissions by symbolic keys.
 * PermissionConstant.permissionMap turns each key into Android permission strings. checkPermission
 * builds a map from each key to a boolean from the current grant state. Both bridge methods answer
 * with that map, and sRequestPermission does so only after the host's permission prompt finishes.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.brisatix.rennevel.constant.PermissionConstant;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.webview.module.H5BaseModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import app.permission.PermissionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionModule extends H5BaseModule {

    /**
     * A key maps to true only when none of its mapped permissions is denied. A repeated key keeps
     * one entry in the HashMap, so ["a","a"] yields one pair.
     */
    private static Map<String, Boolean> checkPermission(PageHost container, JSONArray permissions) {
        Map<String, Boolean> result = new HashMap<>();

        for (int i = 0; i < permissions.length(); i++) {
            String key = permissions.optString(i);
            result.put(key, !PermissionManager.isAnyPermissionDenied(container.getContext(), PermissionConstant.permissionMap.get(key)));
        }

        return result;
    }

    @BridgeMethod
    public static void sPermission(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        // Without a permissions key, the call returns with no reply at all.
        if (!param.has("permissions")) return;

        try {
            JSONArray permissions = param.getJSONArray("permissions");
            callback.sendObject(H5JSBridgeCallback.applySuccess(checkPermission(container, permissions)));
        } catch (JSONException e) {
            e.printStackTrace();
            // A permissions value that is not an array makes getJSONArray throw, and its message
            // goes back as the failure.
            callback.sendObject(H5JSBridgeCallback.applyFail(e.getMessage()));
        }

    }

    private static final int mRequestCode = 100;

    @BridgeMethod
    public static void sRequestPermission(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        if (!param.has("permissions")) return;
        try {
            List<String> permissionList = new ArrayList<String>();
            JSONArray permissions = param.getJSONArray("permissions");
            for (int i = 0; i < permissions.length(); i++) {
                String key = permissions.optString(i);
                // Keys missing from permissionMap are skipped, so only known keys add their
                // Android permissions to the prompt. For example, ["x"] with x unknown leaves the
                // list empty.
                if (PermissionConstant.permissionMap.containsKey(key ))
                    permissionList.addAll(Arrays.asList(PermissionConstant.permissionMap.get(key)));
            }

            // An empty or all-unknown key list fails here and never reaches requestPermissions.
            if (permissionList.size() == 0) {
                callback.sendObject(H5JSBridgeResponse.fail("permissions is empty"));
                return;
            }

            container.requestPermissions(permissionList.toArray(new String[permissionList.size()]), mRequestCode, new PermissionCallback() {
                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    // Both outcomes re-check every requested key, unknown ones included, so the
                    // page sees the state of each key. A denial sends the map as a failure, and a
                    // grant sends it as data.
                    callback.sendObject(H5JSBridgeResponse.fail(checkPermission(container, permissions)));
                }

                @Override
                public void onPermissionGranted() {
                    callback.sendObject(H5JSBridgeResponse.data(checkPermission(container, permissions)));
                }
            }, false);
        } catch (JSONException e) {
            // A JSON error is printed and, unlike in sPermission, no reply is sent.
            e.printStackTrace();
        }
    }

    @Override
    public String moduleName() {
        return "permission";
    }

}
