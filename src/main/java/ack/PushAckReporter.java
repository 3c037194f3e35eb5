package ack;

import com.brisatix.service.push.model.PushPayload;

import app.log.PushLogSender;
import util.json.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Acknowledges a handled push message: a "push_ack" record (task id = message id, the payload)
 * goes to the push ack log store, where the server side matches it with what it sent.
 */
public class PushAckReporter {

    private static final PushAckReporter INSTANCE = new PushAckReporter();

    public static PushAckReporter getInstance() {
        return INSTANCE;
    }

    public void report(PushPayload push, String messageId) {
        Map<String, Object> data = new HashMap<>();
        data.put("taskId", messageId);
        data.put("payload", push == null ? null : GsonHelper.getInstance().getGson().toJson(push));
        PushLogSender.logInfo("push_ack", data);
    }
}
