package app.jsbridge;

import org.json.JSONObject;

/**
 * Declares two methods, each turning an arbitrary value into a JSONObject.
 */
public interface JsonConverter {

    /**
     * 尝试转成json格式
     */
    public JSONObject toJsonObject(Object value);

    /**
     * 尝试转成json格式
     */
    public JSONObject toJsonValue(Object value);


}
