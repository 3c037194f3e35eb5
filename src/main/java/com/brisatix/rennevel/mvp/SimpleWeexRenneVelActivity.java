/*
 * Activity that hosts one Weex rendering instance and mirrors its own start, resume, pause, stop
 * and destroy calls onto it, always after the superclass step. The instance is made in onCreate
 * and registers this activity as its render listener, so render, refresh and exception events come
 * back here and are logged. Subclasses must keep calling super in the @CallSuper render callbacks
 * to keep that logging.
 */
package com.brisatix.rennevel.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXErrorCode;

import app.base.usecase.WeexPresenter;

import logging.Logger;

@SuppressLint("Registered")
public class SimpleWeexRenneVelActivity extends BaseRenneVelActivity<WeexPresenter>
        implements IWXRenderListener {
    public WXSDKInstance weexInstance;
    /**
     * Copied from the instance when it is created; destroyWeexInstance does not clear it.
     */
    public String instanceId;

    public WXSDKInstance getWeexInstance() {
        return weexInstance;
    }

    public void createWeexInstance() {
        // Destroying first means a second call never leaves an earlier instance alive with this
        // activity still registered as its listener.
        destroyWeexInstance();
        weexInstance = new WXSDKInstance(this);
        instanceId = weexInstance.getInstanceId();
        weexInstance.registerRenderListener(this);
    }

    public void destroyWeexInstance() {
        if (weexInstance != null) {
            // The listener is removed before destroy so no further render callbacks reach this
            // activity.
            weexInstance.registerRenderListener(null);
            weexInstance.destroy();
            weexInstance = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createWeexInstance();
        // createWeexInstance has just assigned the instance, so no null check is needed here,
        // unlike the other lifecycle hooks.
        weexInstance.onActivityCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
    }

    @CallSuper
    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Only the network bundle-download failure code gets a marker appended to the message
        // before logging; every other code is logged unchanged.
        if (TextUtils.equals(errCode, WXErrorCode.WX_DEGRAD_ERR_NETWORK_BUNDLE_DOWNLOAD_FAILED.getErrorCode())) {
            msg = msg + " wx_network_error|js bundle download failed";
        }
        Logger.error("[weex container] onException: instanceId = %s, errCode = %s, msg = %s",
                instance.getInstanceId(), errCode, msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Logger.info("[weex container] onRefreshSuccess: instanceId = %s,  width = %s, height = %s",
                instance.getInstanceId(), width, height);
    }

    @CallSuper
    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Logger.info("[weex container] onRenderSuccess: instanceId = %s, width = %s, height = %s",
                instance.getInstanceId(), width, height);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public WeexPresenter bindPresenter() {
        return new WeexPresenter(this);
    }
}
