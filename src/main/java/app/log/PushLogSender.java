/*
 * Builds push-arrival records and sends them through one shared PushAckLogger, which adds the
 * common session and device fields before sending.
 */
package app.log;

import com.aliyun.sls.android.sdk.model.Log;
import com.brisatix.service.cache.service.UserSessionPreferences;
import com.brisatix.util.app.BaseApplication;

import java.util.Map;

import voice.settings.VoiceSettings;

/**
 * 推送到达日志上报(到达组队列)
 */
public class PushLogSender {

    public static PushAckLogger pushLogger = new PushAckLogger(BaseApplication.getInstance());

    public static void logInfo(String name, Map<String, Object> content) {
        sendLog(name, content, "info");
    }

    /**
     * content must be non-null. The record maps tag to name, then stores the string form of the
     * whole content map under the key name itself. taskId and playSound are also copied out as
     * separate fields when present.
     */
    public static void sendLog(String name, Map<String, Object> content, String tag) {
        Log log = new Log();
        log.PutContent(tag, name);
        log.PutContent("brisatix_client_id", UserSessionPreferences.getPushClientId());
        if (content.containsKey("taskId")) {
            //任务id
            log.PutContent("task_id", String.valueOf(content.get("taskId")));
        }
        //原生收到推送的时间
        long timestamp = System.currentTimeMillis() + VoiceSettings.getCacheTimestamp();
        // The device clock plus VoiceSettings.getCacheTimestamp(); a zero offset gives the plain
        // current time.
        log.PutContent("cur_time", String.valueOf(timestamp));
        log.PutContent("soundOptimized", VoiceSettings.isSoundOptimized() ? "1" : "0");
        if (content.containsKey("playSound")) {
            //底层给出的推送的语音类型
            log.PutContent("playSound", String.valueOf(content.get("playSound")));
        }

        log.PutContent(name, String.valueOf(content));

        pushLogger.putCommonContent(log);
    }
}
