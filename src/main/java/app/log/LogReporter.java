/*
 * Static facade over one shared AppLogger, built when this class is first loaded; building it also
 * starts the location request in BaseAppLogger's constructor. Each method creates a fresh Log and
 * fixes the event and message arguments passed to fillAndSend.
 */
package app.log;

import com.aliyun.sls.android.sdk.model.Log;
import com.brisatix.util.app.BaseApplication;

import java.util.Map;

public class LogReporter {
    public static final AppLogger logger = new AppLogger(BaseApplication.getInstance());

    public static AppLogger getInstance() {
        return logger;
    }

    /**
     * The second argument becomes the event value, not the type.
     */
    public static void logWithType(String type, String logEventType, Map<String, Object> logData) {
        logFull(type, logData, logEventType, null, null);
    }

    public static void logSuccess(String type, Map<String, Object> logData) {
        logFull(type, logData, "succ", null, null);
    }

    public static void logSuccessWithSubType(String type, Map<String, Object> logData, String subType) {
        logFull(type, logData, "succ", null, subType);
    }

    /**
     * The event is "bizmonit", and bizLogEventType travels as the message field.
     */
    public static void logBizMonit(String type, Map<String, Object> logData, String bizLogEventType) {
        logFull(type, logData, "bizmonit", bizLogEventType, null);
    }

    public static void logBasic(String type, Map<String, Object> logData) {
        Log log = new Log();
        logger.logEvent(log, type, logData);
    }

    public static void logFull(String type, Map<String, Object> logData, String event, String message, String subType) {
        Log log = new Log();
        logger.fillAndSend(log, type, logData, event, message, subType);
    }

}
