/*
 * Static entry points that shape event payloads and pass them on. Most report through LogReporter
 * with event "succ", while logSoundSuccess goes through PushLogSender to the push-ack logger.
 * totalTime sums sound durations with an RxJava chain.
 */
package app.log;

import androidx.annotation.NonNull;

import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.dependence.Sound;

import java.util.HashMap;
import java.util.Map;

import app.image.gif.DeviceUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;

public class LogHelper {

    /**
     * Maps each Sound to getTime and adds the values pairwise, so times 300 and 500 give 800. With
     * no sounds, reduce has nothing to emit and blockingGet returns null rather than 0. Any
     * exception in the chain, such as one from a null element, prints the trace and returns 0.
     */
    public static Long totalTime(Sound... sounds) {
        try {
            return Observable.fromArray(sounds).map(new Function<Sound, Long>() {
                @Override
                public Long apply(Sound sound) throws Exception {
                    return sound.getTime();
                }
            }).reduce(new BiFunction<Long, Long, Long>() {
                @Override
                public Long apply(Long a, Long b) throws Exception {
                    return a + b;
                }
            }).blockingGet();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * logData must be non-null; the impl name is added to the caller's map before reporting.
     */
    public static void logSoundImpl(String soundImpl, Map<String, Object> logData) {
        logData.put("impl", soundImpl);
        LogReporter.logSuccess("sound", logData);
    }

    /**
     * A null map is replaced by a new one, so a bare result can still be reported.
     */
    public static void logCameraResult(String result, Map<String, Object> logData) {
        if (logData == null) {
            logData = new HashMap<>();
        }
        logData.put("result", result);
        LogReporter.logSuccess("camera", logData);
    }

    public static void logDisplayMetrics(int mode, float fontScale, String oldDisplayMetrics, String newDisplayMetrics) {
        Map<String, Object> logData = new HashMap<>();
        logData.put("type", mode == 1 ? "application" : "activity");
        logData.put("oldDisplayMetrics", oldDisplayMetrics);
        logData.put("fontScale", fontScale);
        if (newDisplayMetrics != null) {
            logData.put("newDisplayMetrics", newDisplayMetrics);
        }
        // This check comes after the map is filled, so mode 1 builds the payload and then discards
        // it. Only modes other than 1 report, and they always report type "activity".
        if (mode == 1) {
            //进程配置变更不上报
            return;
        }
        //是否是平板
        logData.put("isPhoneRunning", DeviceUtils.isTablet(BaseApplication.getInstance()));
        LogReporter.logSuccess("displayMetrics", logData);
    }

    public static void logException(@NonNull Throwable e) {
        Map<String, Object> eventLogMap = new HashMap<>(1);
        // toString gives the class name and message only, so no stack trace is sent.
        eventLogMap.put("message", e.toString());
        LogReporter.logSuccess("exception", eventLogMap);
    }

    public static void logFaceRecognition(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        LogReporter.logSuccess("faceRecognition", params);
    }


    /**
     * logData must be non-null. Unlike logSoundImpl, this goes to the push-ack logger with the
     * "info" tag.
     */
    public static void logSoundSuccess(String soundImpl, Map<String, Object> logData) {
        logData.put("impl", soundImpl);
        PushLogSender.logInfo("sound_succ", logData);
    }
}
