/*
 * Static registry and router for workflow navigation. init registers the activity stack and uses
 * reflection to load the id-to-class table, the class-to-id table and the navigator adapters into
 * the static maps. A screen declares where back should go with setBackWorkflow or
 * setBackWorkflowWithParams; these write extras into its own intent and may finish activities in
 * between. navigateBack later reads those extras and either finishes into an open previous screen
 * or builds a new intent through an adapter or a registered activity class.
 */
package com.brisatix.workflow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import logging.Logger;
import route.IntentBuilder;
import workflow.WorkflowNavigator;

public class WorkflowManager {

    /**
     * Maps workflow id to navigator; the first adapter to claim an id keeps it.
     */
    public static Map<String, WorkflowNavigator> adapters = new HashMap<>();
    /**
     * Maps workflow id to activity class; several ids may point at one class.
     */
    public static Map<String, Class<? extends Activity>> workflowActivityClasses = new HashMap<>();
    /**
     * Maps each class to the single id that applyWorkflowId writes into its intent.
     */
    public static Map<Class<? extends Activity>, String> activityWorkflowIds = new HashMap<>();
    /**
     * Params saved per workflow id, merged into the back params once by setBackWorkflowWithParams
     * and then dropped.
     */
    public static Map<String, Map<String, Object>> workflowParams = new HashMap<>();
    /**
     * Set after the first init call even when loading failed, so init never runs its loading
     * twice.
     */
    public static volatile boolean initialized = false;

    public static Map<String, Object> getWorkflowParams(String workflowId) {
        // The empty map returned for an unknown id is not stored, so anything written to it is
        // lost.
        return workflowParams.containsKey(workflowId) ? workflowParams.get(workflowId) : new HashMap();
    }

    public static String getWorkflowId(Activity activity) {
        return activity.getIntent().getStringExtra(WorkflowKeys.IntentKeys.workflowId);
    }

    public static String getActivityWorkflowId(Class<? extends Activity> activityClass) {
        return activityClass != null ? activityWorkflowIds.get(activityClass) : null;
    }

    public static HashMap<String, WorkflowNavigator> buildAdapterMap(WorkflowNavigator adapter) {
        HashMap<String, WorkflowNavigator> result = new HashMap<>();
        try {
            List<String> workflowIds = adapter.workflowIds();
            if (workflowIds != null && !workflowIds.isEmpty()) {
                for (String workflowId : workflowIds) {
                    // Ids already held by another adapter are skipped, so earlier registrations
                    // are never overwritten; if an exception occurs, the ids collected so far are
                    // still returned.
                    if (!isAdapterRegistered(workflowId)) {
                        result.put(workflowId, adapter);
                        Logger.debug(">>> Workflow >>> register workflow adapter success >>> %s", workflowId);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public static HashMap<String, WorkflowNavigator> buildAdapterMapFromClass(Class clazz) {
        HashMap<String, WorkflowNavigator> result = new HashMap<>();
        try {
            @SuppressWarnings("unchecked")
            WorkflowNavigator adapter = (WorkflowNavigator) clazz.getDeclaredConstructor().newInstance();
            List<String> workflowIds = adapter.workflowIds();
            if (workflowIds != null && !workflowIds.isEmpty()) {
                for (String workflowId : workflowIds) {
                    if (!isAdapterRegistered(workflowId)) {
                        result.put(workflowId, adapter);
                        Logger.debug(">>> Workflow >>> register workflow adapter success >>> %s", workflowId);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    public static void init(Application application) {
        if (!initialized) {
            Logger.log(">>> workflow >>> init start.");
            try {
                WorkflowActivityStack.getInstance().register(application);
                // Order: id-to-class table first, then class-to-id table, then adapters.
                // The register tables are looked up by name, as the screens they list may be left out of a build.
                Class.forName("com.brisatix.workflow.WorkflowRegister").getDeclaredMethod("loadIntoWorkflow", Map.class).invoke(null, workflowActivityClasses);
                Class.forName("com.brisatix.workflow.WorkflowRegister").getDeclaredMethod("loadIntoActivity", Map.class).invoke(null, activityWorkflowIds);
                Class.forName("com.brisatix.workflow.WorkflowAdapterRegister").getDeclaredMethod("loadAdapter").invoke(null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            Logger.log(">>> workflow >>> init over.");
            initialized = true;
        }
    }

    public static boolean isWorkflowRegistered(String workflowId) {
        return workflowActivityClasses.containsKey(workflowId);
    }

    public static boolean isAdapterRegistered(String workflowId) {
        return adapters.containsKey(workflowId);
    }

    /**
     * Returns true when it either finishes into an open previous screen or starts a new one. It
     * returns false when the intent carries no back extra or no target resolves, and then the
     * activity stays open.
     */
    public static boolean navigateBack(Activity activity) {
        boolean backSuccess = false;
        Intent currentIntent = activity.getIntent();
        Bundle bundle = currentIntent.getExtras();
        if (bundle != null) {
            String backWorkflowId;
            Map<String, Object> params;
            if (bundle.containsKey(WorkflowKeys.IntentKeys.backWorkflowId)) {
                backWorkflowId = bundle.getString(WorkflowKeys.IntentKeys.backWorkflowId);
                params = (Map) bundle.getSerializable(WorkflowKeys.IntentKeys.backWorkflowParams);
            } else if (bundle.containsKey(WorkflowKeys.IntentKeys.backWorkflowIdExist)) {
                backWorkflowId = bundle.getString(WorkflowKeys.IntentKeys.backWorkflowIdExist);
                params = (Map) bundle.getSerializable(WorkflowKeys.IntentKeys.backWorkflowParams);
                if (WorkflowActivityStack.getInstance().isPreviousWorkflow(backWorkflowId)) {
                    if (bundle.containsKey(WorkflowKeys.IntentKeys.backWorkflowParams)) {
                        Map<String, Object> params2 = (Map) bundle.getSerializable(WorkflowKeys.IntentKeys.backWorkflowParams);
                        // getPreviousActivity is non-null here because isPreviousWorkflow passes
                        // only when there are two or more activities.
                        putParamsIntoIntent(params2, WorkflowActivityStack.getInstance().getPreviousActivity().getIntent());
                        putParamsIntoIntent(params2, currentIntent);
                    }
                    activity.setResult(Activity.RESULT_OK, currentIntent);
                    activity.finish();
                    return true;
                }
            } else {
                return false;
            }
            // Resolve the back target: exact adapter, adapter by param key, adapter by prefix, then registered activities.
            Intent nextIntent = null;

            if (adapters.containsKey(backWorkflowId)) {
                nextIntent = adapters.get(backWorkflowId).createIntent(activity, backWorkflowId, params);
            } else {
                if (params != null) {
                    // Iterates a copy of the keys; a param key that names an adapter selects that
                    // adapter, but the full back id is still passed to createIntent.
                    Iterator<String> it = new HashSet<>(params.keySet()).iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        if (adapters.containsKey(key)) {
                            nextIntent = adapters.get(key).createIntent(activity, backWorkflowId, params);
                            break;
                        }
                    }
                }
                if (nextIntent == null) {
                    Iterator<String> it2 = adapters.keySet().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        String key2 = it2.next();
                        // Each key is used as a regex anchored at the start, so key "weex" matches
                        // back id "weex_order", and the matched key, not the back id, goes to
                        // createIntent. When several keys match, HashMap order decides, and keys
                        // containing regex characters are read as patterns.
                        if (Pattern.compile("^" + key2).matcher(backWorkflowId).find()) {
                            nextIntent = adapters.get(key2).createIntent(activity, key2, params);
                            break;
                        }
                    }
                }
            }
            if (nextIntent == null) {
                // An exact registered id wins over prefix matching on the activity ids, which uses
                // the same anchored regex as above.
                if (!workflowActivityClasses.containsKey(backWorkflowId)) {
                    Iterator<String> it3 = workflowActivityClasses.keySet().iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        String key3 = it3.next();
                        if (Pattern.compile("^" + key3).matcher(backWorkflowId).find()) {
                            nextIntent = IntentBuilder.buildIntent(activity, workflowActivityClasses.get(key3), params);
                            break;
                        }
                    }
                } else {
                    nextIntent = IntentBuilder.buildIntent(activity, workflowActivityClasses.get(backWorkflowId), params);
                }
            }
            if (nextIntent != null) {
                ContextCompat.startActivity(activity, nextIntent, null);
                // The new screen slides in from the left and this one finishes, so the back target
                // takes the place of the current screen.
                activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                activity.finish();
            }
            if (nextIntent != null) {
                backSuccess = true;
            }
        }
        return backSuccess;
    }

    /**
     * Null is ignored; any id the adapter lists that is already claimed stays with its first
     * adapter.
     */
    public static void registerAdapter(WorkflowNavigator adapter) {
        if (adapter != null) {
            try {
                adapters.putAll(buildAdapterMap(adapter));
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.debug("workflow component " + adapter.workflowIds() + " not found");
            }
        }
    }

    public static void registerWorkflow(String workflowId, Class<? extends Activity> activityClass) {
        // Empty ids are ignored, and an id that is already mapped keeps its class.
        if (!TextUtils.isEmpty(workflowId)) {
            try {
                if (!isWorkflowRegistered(workflowId)) {
                    workflowActivityClasses.put(workflowId, activityClass);
                    Logger.debug(">>> Workflow >>> register workflow success >>> %s", workflowId);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.debug("workflow component " + workflowId + " not found");
            }
        }
    }

    public static void registerWorkflows(List<String> workflowIds, Class<? extends Activity> activityClass) {
        if (workflowIds != null && !workflowIds.isEmpty()) {
            try {
                for (String workflowId : workflowIds) {
                    if (!isWorkflowRegistered(workflowId)) {
                        workflowActivityClasses.put(workflowId, activityClass);
                        Logger.debug(">>> workflow >>> register workflow success >>> %s", workflowId);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.debug("workflow component " + activityClass.getSimpleName() + " not found");
            }
        }
    }

    public static void registerAdapterClass(Class<? extends WorkflowNavigator> clazz) {
        if (clazz != null) {
            try {
                // Follows the same first-wins rule as registerAdapter, with the adapter built by
                // reflection.
                adapters.putAll(buildAdapterMapFromClass(clazz));
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.debug("workflow component " + clazz.getSimpleName() + " not found");
            }
        }
    }

    public static void clearWorkflowParams(String workflowId) {
        if (workflowParams.containsKey(workflowId)) {
            workflowParams.remove(workflowId);
        }
    }

    public static void setBackWorkflow(Activity activity, String backWorkflowId) {
        setBackWorkflowWithParams(activity, backWorkflowId, null);
    }

    /**
     * Records where navigateBack should go. If an activity with backWorkflowId is open, the
     * activities above it, other than this one, are finished at once. Params, when given, travel
     * either as direct extras with RESULT_OK (target directly below) or as a stored map for
     * navigateBack. Without params no back extra is written in that case, so navigateBack then
     * returns false.
     */
    public static void setBackWorkflowWithParams(Activity activity, String backWorkflowId, Map<String, Object> params) {
        if (WorkflowActivityStack.getInstance().hasWorkflowActivity(backWorkflowId)) {
            if (params != null && !params.isEmpty()) {
                Intent intent = activity.getIntent();
                intent.putExtra(WorkflowKeys.IntentKeys.backWorkflowIdExist, backWorkflowId);
                if (WorkflowActivityStack.getInstance().isPreviousWorkflow(backWorkflowId)) {
                    putParamsIntoIntent(params, intent);
                    activity.setResult(Activity.RESULT_OK, intent);
                } else {
                    // params must be Serializable, because it is cast before being stored.
                    intent.putExtra(WorkflowKeys.IntentKeys.backWorkflowParams, (Serializable) params);
                }
            }
            WorkflowActivityStack.getInstance().finishWorkflowActivities(backWorkflowId, false);
            return;
        }
        Intent intent2 = activity.getIntent();
        intent2.putExtra(WorkflowKeys.IntentKeys.backWorkflowId, backWorkflowId);
        // Caller params go in first and saved workflow params after, so the saved value wins on a
        // shared key; the saved entry is then removed so that it is used once.
        Map<String, Object> targetParams = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            targetParams.putAll(params);
        }
        if (workflowParams.containsKey(backWorkflowId)) {
            if (!(workflowParams.get(backWorkflowId) == null || workflowParams.get(backWorkflowId).isEmpty())) {
                targetParams.putAll(workflowParams.get(backWorkflowId));
            }
            workflowParams.remove(backWorkflowId);
        }
        // A HashMap is always written, even when empty, so navigateBack gets a non-null params map
        // on this path.
        intent2.putExtra(WorkflowKeys.IntentKeys.backWorkflowParams, (Serializable) targetParams);
    }

    public static void putParamsIntoIntent(Map<String, Object> params, Intent intent) {
        // Boxed primitives and String are checked before Serializable so they are stored as typed
        // extras; a Double, for example, goes through the Serializable branch. Null values, and
        // values that are neither Serializable nor Parcelable, are dropped.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Float) {
                intent.putExtra(key, ((Float) value).floatValue());
            } else if (value instanceof Long) {
                intent.putExtra(key, ((Long) value).longValue());
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            }
        }
    }

    public static void saveWorkflowParams(String workflowId, Map<String, Object> params) {
        workflowParams.put(workflowId, params);
    }

    public static void applyWorkflowId(Activity activity) {
        Intent intent = activity.getIntent();
        // Only classes listed in the table are tagged, and the table's id replaces any workflow id
        // already in the intent; for example, MainActivity gets workflow_id_home.
        if (activityWorkflowIds.containsKey(activity.getClass())) {
            try {
                intent.putExtra(WorkflowKeys.IntentKeys.workflowId, activityWorkflowIds.get(activity.getClass()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void bindWorkflowId(Activity activity, String workflowId) {
        activity.getIntent().putExtra(WorkflowKeys.IntentKeys.workflowId, workflowId);
        // Unlike registerWorkflow, this replaces an existing mapping for the id.
        workflowActivityClasses.put(workflowId, activity.getClass());
    }
}
