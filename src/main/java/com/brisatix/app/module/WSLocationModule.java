/*
 * Exposes location features to bridge callers: whether device location services are on, turning
 * coordinates into place information, and reading the current coordinates. Conversion and
 * coordinate lookup first ask the globally configured menu handler and pass its success or failure
 * back to the caller's InvokeCallback. When no handler is registered, getLocation falls back to
 * the device's last known location, while convertLocation answers with an error. Results are plain
 * maps so the bridge can serialize them.
 */
package com.brisatix.app.module;

import android.location.Location;
import android.os.Build;

import com.brisatix.app.model.BrisatixError;

import java.util.HashMap;
import java.util.Map;

import app.image.gif.DeviceUtils;

import app.bridge3.BridgeMethod;

import callback.InvokeCallback;

import plugin.EventHandler;

import app.invoke.GlobalModuleConfig;

public class WSLocationModule extends WSBaseModule {

    /**
     * Builds the map sent to the caller. On API 26 and above, vertical accuracy comes from
     * getVerticalAccuracyMeters; on older releases the horizontal accuracy value is reused for
     * both keys. A null location gives an empty map rather than an error.
     */
    private Map<String, Object> getLocationInfo(Location location) {

        Map<String, Object> ret = new HashMap<>();

        if (null != location) {
            ret.put("latitude", location.getLatitude());
            ret.put("longitude", location.getLongitude());
            ret.put("altitude", location.getAltitude());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ret.put("verticalAccuracy", location.getVerticalAccuracyMeters());
                ret.put("horizontalAccuracy", location.getAccuracy());
            } else {
                ret.put("verticalAccuracy", location.getAccuracy());
                ret.put("horizontalAccuracy", location.getAccuracy());
            }
        }

        return ret;
    }

    /**
     * 获取定位服务的开关状态
     *
     * @param callback
     */
    @BridgeMethod
    public void checkLocationEnable(final InvokeCallback callback) {
        if (null == callback)
            return;

        // The only result key is "locationEnable"; a null callback returns before the device is
        // queried.
        boolean isEnable = DeviceUtils.isLocationEnabled(getContext());

        HashMap<String, Object> ret = new HashMap<>();
        ret.put("locationEnable", isEnable);

        callback.onResponse(ret);
    }

    /**
     * 将定位坐标转化为具体位置信息
     *
     * @param map
     * @param callback
     */
    @BridgeMethod
    public void convertLocation(Map<String, Object> map, final InvokeCallback callback) {
        // A null or empty map and a null callback all stop here, but the error can only be
        // reported when a callback exists.
        if (null == map || map.keySet().size() == 0 || callback == null) {
            if (callback != null) {
                callback.onError(BrisatixError.apply("请传入坐标数据"));
            }
            return;
        }

        // The handler is optional global configuration, so null is an expected state here and
        // leads to an error response, not an exception.
        final EventHandler menuHandler = GlobalModuleConfig.getInstance().getMenuHandler();

        if (menuHandler != null) {
            menuHandler.handle(getWSModule(), map, new EventHandler.EventCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        } else {
            callback.onError(BrisatixError.apply("暂不支持位置转换"));
        }
    }

    /**
     * 获取经纬度
     *
     * @param callback
     */
    @BridgeMethod
    public void getLocation(final InvokeCallback callback) {
        if (null == callback)
            return;

        final EventHandler menuHandler = GlobalModuleConfig.getInstance().getMenuHandler();

        if (menuHandler != null) {
            menuHandler.handleEvent(getWSModule(), new EventHandler.EventCallback() {
                @Override
                public void onSuccess(Object ret) {
                    callback.onResponse(ret);
                }

                @Override
                public void onFailure(String errorMsg) {
                    callback.onError(BrisatixError.apply(errorMsg));
                }
            });
        } else {

            // The fallback does no live location request. A null last-known location still
            // produces a response: an empty map built by getLocationInfo.
            Location location = DeviceUtils.getLastKnownLocation(getContext());
            callback.onResponse(getLocationInfo(location));
        }
    }

    @Override
    public String moduleName() {
        return "wsLocation";
    }

}
