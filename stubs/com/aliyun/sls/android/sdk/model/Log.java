// Stand-in for the Aliyun SLS log SDK (not served by any registry): one log entry, its fields and its __time__.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public Log() {
        content.put("__time__", (int) (System.currentTimeMillis() / 1000));
    }

    public void PutTime(int time) {
        content.put("__time__", time);
    }

    public void PutContent(String key, String value) {
        content.put(key, value);
    }

    public Map<String, Object> GetContent() {
        return content;
    }
}
