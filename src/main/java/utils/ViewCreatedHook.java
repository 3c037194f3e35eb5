package utils;

import android.os.SystemClock;

/**
 * Marks the moment that a screen's views are created (the refund form calls it when its views are
 * ready), for page-timing: the uptime of the last call.
 */
public class ViewCreatedHook {

    public static volatile long lastViewCreated;

    public static void notifyViewCreated() {
        lastViewCreated = SystemClock.uptimeMillis();
    }
}
