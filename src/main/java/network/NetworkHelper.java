/*
 * Reads a page's JSON arguments into a WSRequest, filling defaults for absent keys, and passes it
 * with the caller's callback to the HTTP client that GlobalModuleConfig holds.
 */
package network;

import com.brisatix.app.model.WSRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.invoke.GlobalModuleConfig;
import plugin.HttpClient;

/**
 * Sends a web page's HTTP request (HttpModule.sRequest) through the program's bridge HTTP client,
 * as WSRequestModule does for the ws bridge: url, method, params, data, headers and timeout of the
 * page's arguments.
 */
public final class NetworkHelper {
    public static final NetworkHelper INSTANCE = new NetworkHelper();

    private NetworkHelper() {
    }

    public void sendRequest(JSONObject params, HttpClient.HttpCallback callback) {
        WSRequest request = new WSRequest();
        // Absent keys fall back to method GET, an empty url, timeout 4000 and an empty
        // responseType; for example {"url":"/a"} becomes a GET to /a with timeout 4000.
        request.method = params.optString("method", "GET");
        request.url = params.optString("url", "");
        request.params = toMap(params.optJSONObject("params"));
        request.data = toMap(params.optJSONObject("data"));
        request.timeout = params.optInt("timeout", 4000);
        request.responseType = params.optString("responseType", "");
        // Header values are turned into strings with String.valueOf, so {"n":1} gives "1" and a
        // JSON null gives "null"; without a headers object request.headers is left unset.
        Map<String, Object> headers = toMap(params.optJSONObject("headers"));
        if (headers != null) {
            request.headers = new HashMap<>();
            for (Map.Entry<String, Object> e : headers.entrySet()) {
                request.headers.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        HttpClient client = GlobalModuleConfig.getInstance().getNavigator();
        // With no client configured the request is dropped and the callback is never called.
        if (client != null) {
            client.send(request, callback);
        }
    }

    /**
     * Returns null rather than an empty map for an absent object, which leaves params and data
     * null and skips the header loop.
     */
    private static Map<String, Object> toMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
