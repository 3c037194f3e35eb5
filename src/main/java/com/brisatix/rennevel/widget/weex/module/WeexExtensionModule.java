/*
 * Weex module registered as wsExtension, with two script-callable methods that run off the UI
 * thread. addTrack forwards tracking options to whatever handler WeexModuleRegistry holds under
 * addTrack. recordUserBusinessAction turns a nested params map into a LocationUseCase request and
 * runs it through the main UseCaseHandler.
 */
package com.brisatix.rennevel.widget.weex.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.brisatix.rennevel.ui.domain.usecase.LocationUseCase;
import com.brisatix.weex.module.WeexBaseModule;

import java.util.Map;

import app.weex.container.WeexModuleRegistry;

import app.network.UseCaseHandler;

public class WeexExtensionModule extends WeexBaseModule {

    @Override
    public String getModuleName() {
        return "wsExtension";
    }

    @JSMethod(uiThread = false)
    public void addTrack(Map<String, Object> options, JSCallback back) {
        // Null or empty options end the call silently, and the callback is not invoked in that
        // case.
        if (options == null || options.keySet().size() == 0) {
            return;
        }
        // Delegate to the handler registered under "addTrack"
        if (WeexModuleRegistry.isRegistered("addTrack")) {
            WeexModuleRegistry.invokeWithArgCallback("addTrack", getWeexContainer(), options, back);
        }
    }

    @JSMethod(uiThread = false)
    public void recordUserBusinessAction(Map<String, Object> options, JSCallback back) {
        // Every value is read from the nested params map, not from options itself; action_name and
        // result become strings, or stay null when absent.
        Map<String, Object> params = (Map<String, Object>) options.get("params");
        Object actionName = params.get("action_name");
        String actionNameStr = actionName != null ? String.valueOf(actionName) : null;
        Object result = params.get("result");
        String resultStr = result != null ? String.valueOf(result) : null;
        LocationUseCase.LocationRequest request = new LocationUseCase.LocationRequest(actionNameStr, resultStr);
        Object businessType = params.get("business_type");
        // The business type and id are set only when present, so absent keys leave the request's
        // defaults untouched.
        if (businessType!=null){
            request.setBusinessType(String.valueOf(businessType));
        }
        Object businessId = params.get("business_id");
        if (businessId!=null){
            request.setBusinessId(String.valueOf(businessId));
        }
        // No callback is given to the use case, and back is never invoked, so the script receives
        // no result from this method.
        UseCaseHandler.getMainInstance().execute(new LocationUseCase(), request, null);
    }
}
