package trace;

import android.content.Intent;

import logging.Logger;

/**
 * Writes an intent (action, component, flags, extras) to the log, e.g. the launch intent at push
 * registration.
 */
public class IntentLogger {

    public static final String TAG = "IntentLogger";

    public static void log(Intent intent) {
        if (intent == null) {
            Logger.tag(TAG).info("intent: null");
            return;
        }
        Logger.tag(TAG).info("intent: %s extras: %s", intent.toString(), intent.getExtras());
    }
}
