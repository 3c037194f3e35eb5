/*
 * Base Weex module that gives subclasses the hosting Android context and page host, plus a few
 * methods callable from JavaScript. Every lookup goes through the mWXSDKInstance field that
 * WXModule provides.
 */
package com.brisatix.weex.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.weex.container.WeexPageHost;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.brisatix.weex.WeexEnv;

import log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.ContainerInfoKeys;

public class WeexBaseModule extends WXModule {

    public Activity getActivity() {
        // Casts the instance context, so a context that is not an Activity throws
        // ClassCastException.
        return (Activity) mWXSDKInstance.getContext();
    }

    public Context getContext() {
        return mWXSDKInstance.getContext();
    }

    public WeexPageHost getWeexContainer() {
        // Among the fragments that are WeexPageHosts, returns the one whose page id equals this
        // instance id. The activity itself is tried only when it holds no such fragments: with two
        // host fragments and no id match, the result is null even if the activity is a
        // WeexPageHost.
        Object context = mWXSDKInstance.getContext();
        if (context == null) return null;
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) mWXSDKInstance.getContext();
            List<Fragment> weexPageHosts = new ArrayList<>();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WeexPageHost) {
                    weexPageHosts.add(fragment);
                }
            }
            if (weexPageHosts.isEmpty()) {
                if (context instanceof WeexPageHost) {
                    return (WeexPageHost) mWXSDKInstance.getContext();
                }
            } else {
                for (Fragment fragment : weexPageHosts) {
                    WeexPageHost weexPageHost = (WeexPageHost) fragment;
                    if (TextUtils.equals(weexPageHost.getPageId(), mWXSDKInstance.getInstanceId())) {
                        return weexPageHost;
                    }
                }
            }
        } else if (context instanceof WeexPageHost) {
            return (WeexPageHost) context;
        }
        return null;
    }

    @JSMethod(uiThread = false)
    public boolean isDebug() {
        return WeexEnv.debug;
    }

    public boolean isMini() {
        // A missing or non-true value reads as false, since Boolean.valueOf returns true only for
        // the string true, in any letter case.
        Map<String, String> containerInfo = mWXSDKInstance.getContainerInfo();
        return Boolean.valueOf(containerInfo.get(ContainerInfoKeys.MINI));
    }

    @JSMethod
    public String moduleName() {
        // Subclasses can override this, and nativeLog uses it as the log tag.
        return this.getClass().getSimpleName();
    }

    @JSMethod
    public void nativeLog(String msg) {
        AppLogger.log(">>>> weex container >>>> %s >>>> %s", moduleName(), msg);
    }

    @JSMethod
    public String version() {
        return "1.0.0";
    }
}
