/*
 * Exposes workflow operations to Weex scripts as static JS methods that each take the page host
 * and a parameter map. setFlowCacheData stores a map under a cache key in WorkflowManager, and
 * getFlowCacheData reads it back. By default the read also removes the entry, so a second read
 * sees nothing. setWorkFlowID and setBackWorkFlowID bind workflow IDs against the host activity.
 * The callback-taking methods answer through the callback, when one is given, with a data response
 * on success or an error response when the required key is missing.
 */
package com.brisatix.rennevel.widget.weex.adapter;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.IWXObject;
import com.brisatix.weex.model.WeexResponse;
import com.brisatix.workflow.WorkflowManager;

import java.util.HashMap;
import java.util.Map;

import session.WorkflowSession;

import app.weex.container.WeexPageHost;

/**
 * Weex bridge for workflow IDs and cached workflow data.
 */
public class WXWorkflowAdapter implements IWXObject {

    @JSMethod
    public static Map<String, Object> getFlowCacheData(WeexPageHost container, Map<String, Object> param) {
        // Without cacheKey nothing is read or cleared, and an empty map is returned rather than
        // null.
        if (param.containsKey("cacheKey")){
            String cacheKey = (String) param.get("cacheKey");
            Map<String, Object> flowParams = com.brisatix.workflow.WorkflowManager.getWorkflowParams(cacheKey);
            // Clearing is the default: when autoClearCache is absent or true, the entry is removed
            // after reading, so only an explicit false keeps it for later reads. flowParams was
            // fetched first, so the caller still receives the values that were just cleared.
            if (!param.containsKey("autoClearCache") || (Boolean) param.get("autoClearCache")){
                WorkflowManager.clearWorkflowParams(cacheKey);
            }
            return flowParams;
        }
        return new HashMap<>(1);
    }

    @JSMethod
    public static void setBackWorkFlowID(WeexPageHost container, Map<String, Object> param, JSCallback callback) {
        if (param.containsKey("backWorkflowID")){
            String backWorkFlowId = (String) param.get("backWorkflowID");
            // A missing params key yields null, which is passed on to WorkflowManager as it is.
            Map<String, Object> argus = (Map<String, Object>) param.get("params");
            WorkflowManager.setBackWorkflowWithParams(container.getPageControl().getActivity(), backWorkFlowId, argus);

            if (callback != null){
                callback.invoke(WeexResponse.data());
            }
        } else {
            if (callback != null){
                callback.invoke(WeexResponse.error(""));
            }
        }
    }

    @JSMethod
    public static void setFlowCacheData(WeexPageHost container, Map<String, Object> param, JSCallback callback) {
        if (param.containsKey("cacheKey")) {
            String cacheKey = (String) param.get("cacheKey");
            // A missing cacheValue is stored as null under the key rather than rejected.
            Map<String, Object> cacheValue = (Map<String, Object>) param.get("cacheValue");

            WorkflowManager.saveWorkflowParams(cacheKey, cacheValue);
            if (callback != null) {
                callback.invoke(WeexResponse.data());
            }
        } else {
            if (callback != null) {
                callback.invoke(WeexResponse.error(""));
            }
        }
    }

    @JSMethod
    public static void setWorkFlowID(WeexPageHost container, Map<String, Object> param, JSCallback callback) {
        if (param.containsKey("workflowID")) {
            String workflowId = (String) param.get("workflowID");
            WorkflowManager.bindWorkflowId(container.getPageControl().getActivity(), workflowId);

            // The ID is recorded both against the activity and in the WorkflowSession singleton,
            // so code that reads either source sees the same value.
            WorkflowSession.getInstance().setWorkflowId(workflowId);

            if (callback != null) {
                callback.invoke(WeexResponse.data());
            }
        } else {
            if (callback != null) {
                callback.invoke(WeexResponse.error(""));
            }
        }
    }
}
