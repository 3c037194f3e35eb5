package com.gu.velvonex;

import android.app.Application;

import app.velvonex.SavedStateTracker;

/**
 * Logs, in test builds, how large each activity's (and fragment's) saved state is, so a state
 * that nears the transaction size limit shows up (app.velvonex.SavedStateTracker).
 */
public class TooLargeTool {
    private static SavedStateTracker tracker;

    public static synchronized void startLogging(Application application) {
        if (tracker == null) {
            tracker = new SavedStateTracker(true);
            application.registerActivityLifecycleCallbacks(tracker);
        }
        tracker.enable();
    }
}
