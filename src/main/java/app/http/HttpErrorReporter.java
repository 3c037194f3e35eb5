/*
 * Keeps per-URL request data in three shared maps and turns a failed request into a flat map for
 * error reporting. cacheRequest fills the params and body maps, keyed by the URL string.
 * buildErrorInfo looks those maps up with request.url().toString() and merges them with the
 * request method, the network type and operator, the error message, the caller's code and message,
 * and the response headers and body. buildErrorMap makes the same call with no explicit body.
 */
package app.http;

import app.image.gif.DeviceUtils2;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.util.collection.FiniteHashMap;
import util.json.GsonHelper;
import text.StringUtils;
import collections.CollectionUtils2;
import okhttp3.Request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class HttpErrorReporter {

    // данные последних запросов по URL для отчётов об ошибках
    public static Map<String, String> sRequestHeaders = Collections.synchronizedMap(new FiniteHashMap<String, String>(100));
    /**
     * Each map is wrapped with Collections.synchronizedMap, so single get and put calls are
     * synchronized. Keys are full URL strings, so a URL with different query text is a different
     * entry.
     */
    public static Map<String, Map<String, String>> sRequestParams = Collections.synchronizedMap(new FiniteHashMap<String, Map<String, String>>(100));
    public static Map<String, String> sRequestBodies = Collections.synchronizedMap(new FiniteHashMap<String, String>(100));

    public static Map<String, Object> buildErrorMap(Request request,
                                                    Object response,
                                                    Throwable error,
                                                    String level,
                                                    String code,
                                                    String message) {
        // With a null body, responseBody can only come from serializing a Retrofit response body.
        return buildErrorInfo(request, response, error, level, code, message, null);
    }

    public static Map<String, Object> buildErrorInfo(Request request,
                                                     Object response,
                                                     Throwable error,
                                                     String level,
                                                     String code,
                                                     String message,
                                                     String body) {

        // The string form of request.url() must equal the url passed to cacheRequest, or the cached
        // params, body and headers are not found.
        String url = request.url().toString();
        Map<String, String> params = getRequestParams().get(url);
        String cacheBody = getRequestBodies().get(url);

        Map<String, Object> info = new HashMap<>();
        info.put("level", level);
        info.put("url", url);
        // With no headers cached for the URL, this stores the text {null}, because string
        // concatenation writes null as the word null.
        info.put("requestHeaders", "{" + getRequestHeaders().get(url) + "}");
        info.put("method", request.method());
        // The network fields are read from the application instance when the report is built, not
        // when the request was made.
        info.put("network_type", DeviceUtils2.getNetworkType(BaseApplication.getInstance()));
        info.put("network_operator", DeviceUtils2.getNetworkOperator(BaseApplication.getInstance()));

        if (error != null) {
            info.put("error", error.getMessage());
        }

        if (params != null) {
            // POST params are reported under field, and params for every other method under query.
            if ("POST".equals(request.method())) {

                // Removing the key changes the cached map itself, so later reports for the same
                // URL also lack the password key.
                if (params.containsKey("password"))
                    params.remove("password");

                info.put("field", params);
            } else {

                if (params.containsKey("password"))
                    params.remove("password");

                info.put("query", params);
            }
        }

        // An empty or absent cached body is left out of the report.
        if (!StringUtils.isEmpty(cacheBody)) {
            info.put("body", cacheBody);
        }

        if (code != null) {
            info.put("code", code);
        }

        if (message != null) {
            info.put("message", message);
        }

        if (response != null) {

            Object body1 = null;

            // Only a Retrofit Response yields a body object; for a raw okhttp3.Response only its
            // headers are recorded.
            if (response instanceof Response) {
                Response response1 = (Response) response;
                info.put("responseHeaders", "{" + response1.headers() + "}");
                body1 = response1.body();
            } else if (response instanceof okhttp3.Response) {
                info.put("responseHeaders", "{" + ((okhttp3.Response) response).headers() + "}");
            }

            if (body1 != null) {
                try {
                    // If Gson serialization throws, the stack trace is printed and the report goes
                    // on without responseBody.
                    info.put("responseBody", GsonHelper.toJson(body1, body1.getClass()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An explicit body argument is put after the serialized one, so it replaces it. It is
            // used only when response is non-null.
            if (body != null) {
                info.put("responseBody", body);
            }
        }

        return info;
    }

    public static Map<String, String> getRequestBodies() {
        return sRequestBodies;
    }

    public static Map<String, String> getRequestHeaders() {
        return sRequestHeaders;
    }

    public static Map<String, Map<String, String>> getRequestParams() {
        return sRequestParams;
    }

    /**
     * Only non-empty params and bodies are stored. Otherwise any earlier entry for the same URL
     * stays in place, and that is what buildErrorInfo reports.
     */
    public static void cacheRequest(String url, Map<String, String> params, String body) {
        if (CollectionUtils2.isNotEmpty(params)) {
            sRequestParams.put(url, params);
        }
        if (!StringUtils.isEmpty(body)) {
            sRequestBodies.put(url, body);
        }
    }
}
