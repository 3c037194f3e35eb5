/*
 * Lets a web page open a coupon through CouponManager over the bridge. The page's JSON parameters,
 * without the call-timing field, are converted to a map and passed to requestAndShow. The page's
 * callback gets a failure carrying the error message, or a plain success once the coupon is shown.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.coupon.CouponListener;
import com.brisatix.coupon.CouponManager;
import com.brisatix.webview.module.H5BaseModule;

import java.util.Map;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

import util.json.FastJsonUtils;

public class CouponModule extends H5BaseModule {
    @BridgeMethod
    public static void sShowCoupon(PageHost container, JSONObject param, BridgeCallback callback) {
        // Removed before conversion so the callStartTime entry is not among the parameters handed
        // to CouponManager.
        param.remove("callStartTime");
        // Serialises the org.json object back to text and reads it with fastjson as a generic Map,
        // the form requestAndShow takes.
        Map<String, Object> couponParams = FastJsonUtils.parseObjectType(param.toString(), new TypeReference<Map<String, Object>>(){}.getType());
        CouponManager.getInstance().requestAndShow(container.getActivityCompact(), couponParams, true, new CouponListener<Object>() {
            @Override
            public void onCouponError(String message) {
                callback.sendObject(H5JSBridgeCallback.applyFail(message));
            }

            @Override
            public void onCouponShow() {
                callback.sendObject(H5JSBridgeCallback.applySuccess());
            }

            @Override
            public void onCouponClose(Object o) {

            }

            @Override
            public void onCouponSelect(Object o) {

            }
        });
    }

    @Override
    public String moduleName() {
        return "coupon";
    }
}
