/*
 * Turns a JSON request description into a WSRequest and passes it, with the callback, to the HTTP
 * client that GlobalModuleConfig holds. Nested objects and arrays in params, data and headers
 * become maps and lists through toMap and toValue, which call each other recursively.
 */
package app.util4;

import com.brisatix.app.model.WSRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.invoke.GlobalModuleConfig;
import plugin.HttpClient;

/**
 * Sends a request that a page describes as JSON (method, url, params, data, headers, timeout,
 * responseType: the fields of the wsRequest bridge) through the app's HTTP client, the one the
 * module config holds; without one nothing is sent, as with the bridge.
 */
public final class JsonRequestClient {

    public static final JsonRequestClient INSTANCE = new JsonRequestClient();

    private JsonRequestClient() {
    }

    @SuppressWarnings("unchecked")
    public void send(JSONObject request, HttpClient.HttpCallback callback) {
        WSRequest wsRequest = new WSRequest();
        // Missing fields take defaults: method GET, empty url and responseType, timeout 4000.
        wsRequest.method = request.optString("method", "GET");
        wsRequest.url = request.optString("url", "");
        wsRequest.params = toMap(request.optJSONObject("params"));
        wsRequest.data = toMap(request.optJSONObject("data"));
        wsRequest.timeout = request.optInt("timeout", 4000);
        wsRequest.responseType = request.optString("responseType", "");
        // Header values become strings through String.valueOf, so a number 5 gives "5" and a JSON
        // null, which toValue makes null, gives "null".
        Map<String, Object> headers = toMap(request.optJSONObject("headers"));
        // The headers field stays unset when the request has no headers object.
        if (headers != null) {
            wsRequest.headers = new HashMap<>();
            for (Map.Entry<String, Object> header : headers.entrySet()) {
                wsRequest.headers.put(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        HttpClient client = GlobalModuleConfig.getInstance().getNavigator();
        if (client != null) {
            client.send(wsRequest, callback);
        }
    }

    /**
     * Returns null for a missing object, so absent params or data leave the field null rather than
     * an empty map.
     */
    private static Map<String, Object> toMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }
}
