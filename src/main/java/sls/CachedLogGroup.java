package sls;

import com.aliyun.sls.android.sdk.model.LogGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of logs taken from the cache for one upload, with the keys of their stored copies so
 * they can be deleted once sent.
 */
public class CachedLogGroup extends LogGroup {

    public final List<com.aliyun.sls.android.sdk.model.Log> logs = new ArrayList<>();
    public final List<String> keys = new ArrayList<>();

    public CachedLogGroup(String topic, String source) {
        super(topic, source);
    }

    public void add(com.aliyun.sls.android.sdk.model.Log log, String key) {
        PutLog(log);
        logs.add(log);
        if (key != null) {
            keys.add(key);
        }
    }

    public List<String> getKeys() {
        return keys;
    }
}
