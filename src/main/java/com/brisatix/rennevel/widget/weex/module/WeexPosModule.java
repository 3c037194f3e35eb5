/*
 * Weex module wsPos that gives scripts synchronous reads, off the UI thread, of device and store
 * identity. isV2 and the device serial come from DeviceInfo, while the terminal and store values
 * are read from PosMMKV. Each method returns the underlying value directly, without defaults or
 * conversion.
 */
package com.brisatix.rennevel.widget.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.brisatix.rennevel.cache.service.PosMMKV;
import com.brisatix.weex.module.WeexBaseModule;

import device.DeviceInfo;

public class WeexPosModule extends WeexBaseModule {
    @Override
    public String getModuleName() {
        return "wsPos";
    }

    @JSMethod(uiThread = false)
    public boolean isV2() {
        return DeviceInfo.isV2();
    }

    @JSMethod(uiThread = false)
    public String getTerminalSn() {
        return PosMMKV.getTerminalSn();
    }

    @JSMethod(uiThread = false)
    public String getDeviceSn() {
        return DeviceInfo.getDeviceSn();
    }

    @JSMethod(uiThread = false)
    public String getStoreSn() {
        return PosMMKV.getStoreSn();
    }

    @JSMethod(uiThread = false)
    public String getStoreId() {
        return PosMMKV.getStoreId();
    }

    @JSMethod(uiThread = false)
    public String getStoreName() {
        return PosMMKV.getStoreName();
    }
}
