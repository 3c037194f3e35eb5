/*
 * Keeps a process-wide list of live activities, oldest first and newest last, by listening to
 * application lifecycle callbacks once register is called. Each created activity is pushed, then
 * tagged with its workflow id by WorkflowManager.applyWorkflowId, and it is removed when
 * destroyed. The lookups read the workflow id from each activity's intent extras, which lets the
 * back-navigation code in WorkflowManager find, test and finish screens by workflow id.
 */
package com.brisatix.workflow;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WorkflowActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Index 0 is the oldest activity; the last element is the one most recently created or pushed
     * again.
     */
    public static LinkedList<Activity> activityStack;
    public static volatile WorkflowActivityStack instance;

    public WorkflowActivityStack() {
        activityStack = new LinkedList<>();
    }

    public static WorkflowActivityStack getInstance() {
        if (instance == null) {
            instance = new WorkflowActivityStack();
        }
        return instance;
    }

    /**
     * Finishes the activities above the nearest one that carries workflowId, and only if such an
     * activity exists; activities without a workflow id extra are skipped and stay open. Example:
     * for stack [A(x), B(no id), C(y), D(z)] and the call ("x", false), the scan starts at C and
     * caches it, skips B, stops at A, then finishes C only.
     */
    public void finishWorkflowActivities(String workflowId1, boolean includeCurrent) {
        boolean foundTarget = false;
        List<Activity> activitiesCache = new ArrayList<>();
        // Starting at size-2 leaves the top activity out; with fewer than two activities and
        // includeCurrent false, the loop does not run.
        for (int index = includeCurrent ? activityStack.size() - 1 : activityStack.size() - 2; index >= 0; index--) {
            Activity activity = activityStack.get(index);
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null && extras.containsKey(WorkflowKeys.IntentKeys.workflowId)) {
                if (TextUtils.equals(workflowId1, extras.getString(WorkflowKeys.IntentKeys.workflowId))) {
                    foundTarget = true;
                    break;
                } else {
                    activitiesCache.add(activity);
                }
            }
        }
        if (foundTarget) {
            for (Activity activity : activitiesCache) {
                activity.finish();
                // Removed here at once, so the later remove in onActivityDestroyed finds nothing
                // to remove.
                activityStack.remove(activity);
            }
        }
    }

    public Activity findActivityByWorkflowId(String workflowId) {
        for (int index = activityStack.size() - 1; index >= 0; index--) {
            Activity activity = activityStack.get(index);
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null && extras.containsKey(WorkflowKeys.IntentKeys.workflowId) && TextUtils.equals(workflowId, extras.getString(WorkflowKeys.IntentKeys.workflowId))) {
                return activity;
            }
        }
        return null;
    }

    public Activity findActivityByClass(Class activityClass) {
        for (Activity activity : activityStack) {
            // Compares simple names, so same-named classes in different packages match, and the
            // oldest match is returned.
            if (activityClass.getSimpleName().equals(activity.getClass().getSimpleName())) {
                return activity;
            }
        }
        return null;
    }

    public Activity getRootActivity() {
        // Throws NoSuchElementException when the list is empty.
        return activityStack.getFirst();
    }

    public Activity getPreviousActivity() {
        if (activityStack.size() >= 2) {
            return activityStack.get(activityStack.size() - 2);
        }
        return null;
    }

    public Activity getTopActiveActivity() {
        if (!activityStack.isEmpty()) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
                if (activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean hasWorkflowActivity(String workflowId) {
        for (int index = activityStack.size() - 1; index >= 0; index--) {
            Activity activity = activityStack.get(index);
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null && extras.containsKey(WorkflowKeys.IntentKeys.workflowId) && TextUtils.equals(workflowId, extras.getString(WorkflowKeys.IntentKeys.workflowId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the activity directly below the top one.
     */
    public boolean isPreviousWorkflow(String workflowId) {
        if (activityStack.size() >= 2) {
            Activity activity = activityStack.get(activityStack.size() - 2);
            Bundle extras = activity.getIntent().getExtras();
            return extras != null && extras.containsKey(WorkflowKeys.IntentKeys.workflowId) && TextUtils.equals(workflowId, extras.getString(WorkflowKeys.IntentKeys.workflowId));

        }
        return false;
    }

    public void pushActivity(Activity activity) {
        // An activity already in the list is moved to the end instead of being added twice.
        if (activityStack.contains(activity)) {
            if (!activityStack.getLast().equals(activity)) {
                activityStack.remove(activity);
                activityStack.addLast(activity);

            }
        } else {
            activityStack.addLast(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        pushActivity(activity);
        // The push comes before tagging; the tag is written into the activity's intent, so the
        // lookups here can read it later.
        WorkflowManager.applyWorkflowId(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
