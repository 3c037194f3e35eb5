// Stand-in for the Aliyun SLS log SDK (not served by any registry): the entries sent together under one topic.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects Log entries under one topic and source and renders them as one JSON object, each
 * entry's fields listed under __logs__.
 */
public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public String LogGroupToJsonString() {
        try {
            JSONObject group = new JSONObject();
            group.put("__topic__", topic);
            group.put("__source__", source);
            JSONArray array = new JSONArray();
            for (Log log : logs) {
                JSONObject entry = new JSONObject();
                for (Map.Entry<String, Object> field : log.GetContent().entrySet()) {
                    entry.put(field.getKey(), field.getValue());
                }
                array.put(entry);
            }
            group.put("__logs__", array);
            return group.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
