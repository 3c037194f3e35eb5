/*
 * Lets Weex scripts start and cancel the widget scan page. scanCode registers the script callback
 * on the bridge under "OnScanCode" and opens the scan route for a result, so the outcome can be
 * routed back through that name later. cancelScanCode finishes the scan activity and answers
 * "cancel" at once.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import android.os.Bundle;

import com.alibaba.android.arouter.utils.TextUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.rennevel.widget.scan.WidgetScanActivity;
import com.brisatix.weex.model.WeexResponse;

import router.Router;

import java.util.Map;

import app.util5.ActivityStack;

import app.weex.container.WeexPageHost;

public class WXDeviceAdapter implements IWXObject {

    @JSMethod
    public static void cancelScanCode(WeexPageHost container, JSCallback callback) {
        // Without a callback nothing happens, so the scan activity is not finished either.
        if (callback == null) {
            return;
        }
        ActivityStack.getInstance().finishActivity(WidgetScanActivity.class);
        callback.invoke(WeexResponse.data("cancel"));
    }

    @JSMethod
    public static void scanCode(WeexPageHost container, Map<String, Object> map, JSCallback callback) {
        if (callback == null) {
            return;
        }

        // title and desc are optional; null or empty values are left out of the bundle rather than
        // stored.
        String title = (String) map.get("title");
        String value = (String) map.get("desc");
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        if (!TextUtils.isEmpty(value)) {
            bundle.putString("desc", value);
        }

        // The callback is registered before navigating, so it is already in place when the scan
        // result arrives.
        container.getWeexLoaderControl().getBridge().addCallback("OnScanCode", callback);

        // 10000 is the request code the scan result comes back with in the page's activity.
        Router.getInstance().build("/page/widget/scan")
                .withBundle(bundle)
                .navigateForResult(container.getPageControl().getActivity(), 10000);
    }

}
