/*
 * Base type for JSON HTTP replies, holding a code, a message and a baggage map that JSON parsing
 * and output skip; transfer builds a new object of the caller's runtime class from JSON.
 */
package com.brisatix.pushservice.pushsdk.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.brisatix.pushservice.pushsdk.http.core.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseResponse implements Result {
    public int code;
    public String msg;
    @JSONField(deserialize = false, serialize = false)
    public Map<String, Object> baggage;

    public BaseResponse() {
        baggage = new HashMap<>();
    }

    @Override
    public <T extends Result> T transfer(JSONObject jsonObject) {
        // Parses into getClass(), so a subclass instance yields a new object of that subclass; the
        // receiver itself is not filled in.
        return JSON.parseObject(jsonObject.toString(), (Class<T>) getClass());
    }

    @Override
    public <T extends Result> List<T> transfer(JSONArray jsonArray) {
        return null;
    }
}
