package report;

import java.util.HashMap;
import java.util.Map;

import app.analytics.Analytics;
import logging.Logger;

/** Reports an error code (RouteConstants.ErrorCodes) to the log and as an analytics event. */
public class ErrorReporter {
    public static final String EVENT = "app_error";

    public static void report(int code) {
        Logger.tag("ErrorReporter").error("error code %d", code);
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        Analytics.getInstance().track(EVENT, params);
    }
}
