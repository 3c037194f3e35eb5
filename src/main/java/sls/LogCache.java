package sls;

import com.aliyun.sls.android.sdk.model.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Logs waiting to be uploaded, in order. poll takes up to MAX_GROUP_SIZE of them as one group;
 * a group that failed to send is put back at the front.
 */
public class LogCache {

    public static final int MAX_GROUP_SIZE = 50;
    public static final String KEY_FIELD = "timestamp";

    public final String topic;
    public final String source;
    public final Deque<Log> logs = new ArrayDeque<>();

    public LogCache(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public synchronized void PutLog(Log log) {
        if (log != null) {
            logs.addLast(log);
        }
    }

    /**
     * Null when nothing is waiting.
     */
    public synchronized CachedLogGroup poll() {
        if (logs.isEmpty()) {
            return null;
        }
        CachedLogGroup group = new CachedLogGroup(topic, source);
        for (int i = 0; i < MAX_GROUP_SIZE && !logs.isEmpty(); i++) {
            Log log = logs.pollFirst();
            Object key = log.GetContent().get(KEY_FIELD);
            group.add(log, key == null ? null : String.valueOf(key));
        }
        return group;
    }

    public synchronized void putBack(CachedLogGroup group) {
        if (group == null) {
            return;
        }
        for (int i = group.logs.size() - 1; i >= 0; i--) {
            logs.addFirst(group.logs.get(i));
        }
    }
}
