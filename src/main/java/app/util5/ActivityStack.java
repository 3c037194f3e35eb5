/*
 * Tracks the app's activities in a list that onActivityCreated appends to and onActivityDestroyed
 * removes from, once init has registered the instance for lifecycle callbacks. Lookups walk the
 * list from its end, so the newest match wins, and the finishing methods iterate a copy because
 * finishing can later remove entries through onActivityDestroyed. Many methods are aliases of
 * getTopActivity, findActivity or init. Activities created before init are not in the list.
 */
package app.util5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The live activities in creation order (last is the newest), kept from the application's
 * lifecycle callbacks once init has run.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile ActivityStack instance;

    /**
     * Changed by the lifecycle callbacks; getActivities hands out this live list, not a copy.
     */
    public final LinkedList<Activity> activities = new LinkedList<>();
    public Application application;

    /** What getTop / getTopHolder hand back: the newest activity, possibly none. */
    public static class Holder {
        public final Activity activity;

        public Holder(Activity activity) {
            this.activity = activity;
        }

        public Activity getActivity() {
            return activity;
        }
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // Registers only on the first call; later calls, even with another Application, do
        // nothing, so callbacks are never doubled.
        if (this.application == null) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void register(Application application) {
        init(application);
    }

    public LinkedList<Activity> getActivities() {
        return activities;
    }

    public Activity getTopActivity() {
        // Null when the list is empty, as before init or after every activity is destroyed.
        return activities.isEmpty() ? null : activities.getLast();
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    public static Holder getTop() {
        // The Holder itself is never null; its activity may be.
        return new Holder(getInstance().getTopActivity());
    }

    public static Holder getTopHolder() {
        return getTop();
    }

    public Activity getPreviousActivity() {
        // The second newest, or null with fewer than two activities.
        return activities.size() >= 2 ? activities.get(activities.size() - 2) : null;
    }

    /** The newest live activity of the class, or null. */
    public Activity findActivity(Class<?> activityClass) {
        // Walks from the end so the newest match is returned; isInstance also matches subclasses.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activityClass.isInstance(activity)) {
                return activity;
            }
        }
        return null;
    }

    public Activity getActivity(Class<?> activityClass) {
        return findActivity(activityClass);
    }

    public boolean hasActivity(Class<?> activityClass) {
        return findActivity(activityClass) != null;
    }

    public boolean contains(Class<?> activityClass) {
        return hasActivity(activityClass);
    }

    /** Finishes every live activity of the class. */
    public void finishActivity(Class<?> activityClass) {
        // Iterates a copy so the loop is unaffected if finishing removes entries.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activityClass.isInstance(activity)) {
                activity.finish();
            }
        }
    }

    /** Finishes the activities of the class; with onlyNewest, just the newest of them. */
    public static void finishActivity(Class<?> activityClass, boolean onlyNewest) {
        if (onlyNewest) {
            Activity activity = getInstance().findActivity(activityClass);
            if (activity != null) {
                activity.finish();
            }
        } else {
            getInstance().finishActivity(activityClass);
        }
    }

    public void finishCurrent() {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every activity above the newest one of the class, which comes back on top. */
    public void navigateTo(Class<?> activityClass) {
        Activity target = findActivity(activityClass);
        if (target == null) {
            return;
        }
        // Copies the sublist: with [A, B, C, D] and B as target, C and D are finished and B is
        // left on top.
        List<Activity> above = new ArrayList<>(activities.subList(activities.indexOf(target) + 1, activities.size()));
        for (Activity activity : above) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity once, at the end of the list.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The only place entries leave the list.
        activities.remove(activity);
    }
}
