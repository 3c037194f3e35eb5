/*
 * Forwards analytics events and business actions from web pages under the "track" bridge module.
 * sAddTrack parses the params string into a map and passes it to the current tracker as a
 * JSONObject. It replies with success only when a tracker exists and with failure otherwise.
 * sRecordUserBusinessAction builds a LocationUseCase request from the action fields and runs it on
 * the main use-case handler with a null observer, so it sends no reply.
 */
package com.brisatix.rennevel.widget.x5.module;

import com.alibaba.fastjson.TypeReference;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.webview.module.H5BaseModule;

import app.jsbridge.BridgeCallback;
import app.network.UseCaseHandler;
import app.webview.client.PageHost;

import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;

import app.analytics.Analytics;

import util.json.FastJsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

import app.bridge3.BridgeMethod;

import org.json.JSONObject;

public class TrackModule extends H5BaseModule {
    @Override
    public String moduleName() {
        return "track";
    }

    @BridgeMethod
    public static void sAddTrack(PageHost container, JSONObject args, final BridgeCallback callback) {
        {
            String cmd = args.optString("name");
            Type type = new TypeReference<Map<String, Object>>() {
            }.getType();
            Map<String, Object> trackParamMap = FastJsonUtils.parseObjectType(args.optString("params"), type);
            // The tracker is looked up again inside the branch rather than held in a local.
            if (Analytics.getInstance().getTracker() != null) {
                Analytics.getInstance().getTracker().track(cmd, new JSONObject(trackParamMap));
                callback.sendObject(H5JSBridgeCallback.applySuccess());
            } else {
                callback.sendObject(H5JSBridgeCallback.applyFail());
            }
        }
    }

    @BridgeMethod
    public static void sRecordUserBusinessAction(PageHost container, JSONObject args, BridgeCallback callback) {
        // Null args are ignored. Otherwise optString turns each missing field into an empty
        // string, which goes into the request as such.
        if (args != null) {
            String subAction = args.optString("action_name");
            String result = args.optString("result");
            String businessType = args.optString("business_type");
            String businessId = args.optString("business_id");
            LocationUseCase.LocationRequest request = new LocationUseCase.LocationRequest(subAction, result)
                    .setBusinessId(businessId)
                    .setBusinessType(businessType);
            UseCaseHandler.getMainInstance()
                    .execute(new LocationUseCase(), request, null);
        }
    }
}
