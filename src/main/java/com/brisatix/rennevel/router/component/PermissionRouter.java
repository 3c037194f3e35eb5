/*
 * Answers a route request asking which of a list of permission keys the app currently holds.
 * handle passes its one scheme to checkPermissions. That method maps each requested key through
 * PermissionConstant.permissionMap to Android permission names, asks PermissionManager whether any
 * of them is denied, and returns a map of key to granted flag through the callback.
 */
package com.brisatix.rennevel.router.component;

import android.content.Context;

import com.brisatix.rennevel.constant.PermissionConstant;
import com.brisatix.route.RouteError;

import collections.CollectionUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.permission.PermissionManager;

import route.NavigationCallback2;
import route.RouteComponent;

/**
 * describe：权限检查
 * <p>
 */

public class PermissionRouter extends RouteComponent {

    /**
     * 判断权限
     */
    public static final String PERMISSION_URL = "wosaifunc://app/permission";

    @Override
    public void handle(Context context, String url, Map<String, Object> params, NavigationCallback2 callback) {
        switch (url) {
            case PERMISSION_URL:
                checkPermissions(context, params, callback);
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(PERMISSION_URL);
    }


    public final void checkPermissions(Context context, Map<String, Object> params, NavigationCallback2 callback) {

        // The caller supplies keys under "permissions"; an absent or empty list ends the request
        // with an error and no result map.
        List<String> permissions = (List<String>) params.get("permissions");
        if (CollectionUtils2.isEmpty(permissions)) {
            if (callback != null) {
                callback.onError(RouteError.apply("permissions不能为空"));
            }
            return;
        }
        String[] permissionName;
        Map<String, Boolean> result = new HashMap<>();
        for (int i = 0, size = permissions.size(); i < size; i++) {
            permissionName = PermissionConstant.permissionMap.get(permissions.get(i));
            // A key counts as granted only when none of the names it maps to is denied; a
            // duplicate key overwrites its own map entry.
            boolean hasPermission = !PermissionManager.isAnyPermissionDenied(context, permissionName);
            result.put(permissions.get(i), hasPermission);
        }
        if (callback != null) {
            callback.onResponse(result);
        }
    }

}
