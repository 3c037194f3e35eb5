package app.report;

import logging.Logger;

/** Logs a named app event (such as a failed location fix) to the app's log. */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(String event) {
        Logger.d("event: " + event);
    }
}
