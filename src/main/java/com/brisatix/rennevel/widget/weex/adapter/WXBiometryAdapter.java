/*
 * Exposes device biometrics to Weex scripts. The enabled biometric types from BiometricManager are
 * returned either through a callback wrapped in a WeexResponse or directly as a list. A third call
 * clears the stored ciphers.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.weex.model.WeexResponse;

import java.util.List;

import app.biometric.BiometricManager;

import app.weex.container.WeexPageHost;

public class WXBiometryAdapter implements IWXObject {

    /**
     * 获取设备生物识别的方式、指纹或人脸
     */
    @JSMethod
    public static void getSupportBiometry(WeexPageHost container, JSCallback callback) {
        // With no callback the asynchronous query does nothing, not even the BiometricManager
        // lookup.
        if (callback != null) {
            callback.invoke(WeexResponse.data(BiometricManager.getInstance().getEnabledTypes()));
        }
    }

    /**
     * 获取设备生物识别的方式--同步
     */
    @JSMethod
    public static List<String> getSupportBiometrySync(WeexPageHost container) {
        return BiometricManager.getInstance().getEnabledTypes();
    }

    /**
     * 清除所有指纹密文
     */
    @JSMethod
    public static void removeAllBiometryCiper(WeexPageHost container) {
        BiometricManager.getInstance().clearCiphers();
    }
}
