/*
 * Handles three settings schemes: opening the system settings page for the app, answering the
 * current font weight from SkinInfo, and turning the keep-screen-on flag for the calling activity
 * on or off.
 */
package com.brisatix.rennevel.router.component;

import android.app.Activity;
import android.content.Context;

import app.util2.DisplayUtils;

import com.brisatix.rennevel.data.model.SkinInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import route.NavigationCallback2;
import route.RouteComponent;
import appinfo.AppInfo;

public class SettingsComponent extends RouteComponent {


    public static final String SCHEME_SETTINGS = "wosaifunc://app/settings";
    public static final String SCHEME_SETTINGS_FONT_WEIGHT = "wosaifunc://app/settings/fontWeight";
    public static final String SCHEME_KEEP_SCREEN_ON = "wosaifunc://device/screen/keepopening";

    @Override
    public void handle(final Context context, String scheme, Map<String, Object> params, NavigationCallback2 callback) {
        switch (scheme) {
            case SCHEME_SETTINGS:
                AppInfo.openAppSettings(context);
                break;
            case SCHEME_SETTINGS_FONT_WEIGHT:
                respondFontWeight(callback);
                break;
            case SCHEME_KEEP_SCREEN_ON:
                // "keep" must be a Boolean and context an Activity; once the flag is set, the
                // response is always result true.
                boolean keep = (boolean) params.get("keep");
                DisplayUtils.setKeepScreenOn((Activity) context, keep);
                callback.onResponse(Collections.singletonMap("result", true));
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(
                SCHEME_SETTINGS,
                SCHEME_SETTINGS_FONT_WEIGHT,
                SCHEME_KEEP_SCREEN_ON
        );
    }


    @Override
    public String getModule() {
        return "page";
    }

    @Override
    public String version() {
        return "5.0.6";
    }


    /**
     * Answers a map with a single "fontWeight" key read from SkinInfo.
     */
    public final void respondFontWeight(NavigationCallback2 callback) {
        HashMap<String, Object> data = new HashMap<>(1);
        data.put("fontWeight", SkinInfo.getFontWeight());
        callback.onResponse(data);
    }


}
