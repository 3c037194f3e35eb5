/*
 * Saves and restores workflow state for the calling page. openWindow sets the workflow to go back
 * to along with its params. closeWindow binds a workflow ID to the activity and also records it in
 * a second WorkflowManager. updateWindow and buildWindowParams save and read a params map under a
 * cache key. Each callback method reports a new Object when its key is present and an empty string
 * when it is missing, which is how the caller tells the two apart.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import plugin.ContextMethodHandler;

public class WorkflowModule implements ContextMethodHandler
{

    @Override
    public void openWindow(Context context, Map<String, Object> options, ContextCallback callback)
    {
        if (options.containsKey("backWorkflowID"))
        {
            String workflowId = (String) options.get("backWorkflowID");
            Map params = (Map) options.get("params");
            // The context must be an Activity, since the cast throws otherwise; params is passed
            // on as given, null included.
            com.brisatix.workflow.WorkflowManager.setBackWorkflowWithParams((Activity) context, workflowId, params);
            if (callback != null)
                callback.onResult(new Object());
        }else
        {
            if (callback != null)
                callback.onResult("");
        }


    }

    @Override
    public void closeWindow(Context context, Map<String, Object> options, ContextCallback callback)
    {
        if (options.containsKey("workflowID"))
        {
            String workflowId = (String) options.get("workflowID");
            com.brisatix.workflow.WorkflowManager.bindWorkflowId((Activity) context, workflowId);
            // The same ID goes to both managers, the activity-bound one first.
            flow.WorkflowManager.getInstance().recordWorkflow(workflowId);
            if (callback != null)
                callback.onResult(new Object());
        }else
        {
            if (callback != null)
                callback.onResult("");
        }


    }

    @Override
    public void updateWindow(Context context, Map<String, Object> options, ContextCallback callback)
    {
        if (options.containsKey("cacheKey"))
        {
            String key = (String) options.get("cacheKey");
            Map value = (Map) options.get("cacheValue");
            com.brisatix.workflow.WorkflowManager.saveWorkflowParams(key, value);
            if (callback != null)
                callback.onResult(new Object());
        }else
        {
            if (callback != null)
                callback.onResult("");
        }


    }

    @Override
    public Map<String, Object> buildWindowParams(Context context, Map<String, Object> options)
    {
        if (options.containsKey("cacheKey"))
        {
            String key = (String) options.get("cacheKey");
            return com.brisatix.workflow.WorkflowManager.getWorkflowParams(key);
        }
        // Without cacheKey a new empty map is returned; with it, the manager's result for that key
        // is returned directly.
        return new HashMap<>(1);
    }
}
