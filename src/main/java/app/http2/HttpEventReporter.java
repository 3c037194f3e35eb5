/*
 * Builds monitoring events for HTTP calls and sends them through EventLogger.fillAndSend.
 * reportRequest, reportResponse and reportError each collect the path, a URL rebuilt with the
 * DNS-resolved IP in place of the host, and a timestamp. They then add request parameters,
 * response text or error details. Parameters pass through flatten, which uses paramType to drop
 * secret and device fields and Base64-encode personal ones. Response text passes through
 * appendBody, which Base64-encodes the logged-in user's phone number.
 */
package app.http2;

import android.annotation.SuppressLint;

import app.http.HttpDnsResolver;
import app.http.HttpErrorReporter;

import app.image.gif.DeviceUtils2;

import app.log.EventLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.sls.android.sdk.model.Log;
import com.brisatix.http.exception.NetworkResponseException;
import com.brisatix.service.data.model.UserData;
import com.brisatix.util.app.BaseApplication;

import codec.Base64Utils;

import config.SessionStore;

import util.json.FastJsonUtils;

import text.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import okhttp3.Request;
import okhttp3.HttpUrl;

public class HttpEventReporter {

    /**
     * Built once in the constructor from the application instance and shared by every report
     * method.
     */
    public EventLogger eventLogger;

    public static volatile HttpEventReporter instance;

    /**
     * Double-checked locking; instance is volatile, so other threads see a fully built reporter.
     */
    public static HttpEventReporter getInstance() {
        if (instance == null) {
            synchronized (HttpEventReporter.class) {
                if (instance == null) {
                    instance = new HttpEventReporter();
                }
            }
        }
        return instance;
    }

    public HttpEventReporter() {
        eventLogger = new EventLogger(BaseApplication.getInstance());
    }


    /**
     * Classifies a parameter name for flatten. 1 means leave it out of the report (passwords,
     * tokens, ids, device fields). 0 means Base64-encode it (phone numbers, user names, nickname).
     * -1, for any other name, means keep it as is. Names match exactly and case-sensitively.
     */
    public final int paramType(String key) {
        switch (key) {
            case "account_id":
            case "oldPassword":
            case "newPassword":
            case "new_password":
            case "password":
            case "merchantManagerPassword":
                return 1;
            case "cellphone":
            case "username":
            case "phone":
            case "identifier":
            case "newCellphone":
            case "originalCellphone":
            case "nickName":
                return 0;
            case "deviceId":
            case "device_model":
            case "os_type":
            case "client_version":
            case "uc_user_id":
            case "merchant_id":
            case "merchant_user_id":
            case "operator_id":
            case "timestamp":
            case "role":
            case "group_id":
            case "group_user_id":
            case "token":
                return 1;
        }
        return -1;
    }

    @SuppressLint("MissingPermission")
    public void reportError(Throwable throwable, Request request, Response response) {
        String msg = throwable.getMessage();
        HttpUrl url = request.url();
        String path = url.encodedPath();
        String ip = HttpDnsResolver.getInstance().lookupIp(url.host());
        Log log = new Log();
        Map<String, Object> content = new HashMap<>();
        content.put("path", path);
        content.put("url", url.scheme() + "://" + ip + path);
        content.put("timestamp", System.currentTimeMillis());
        // Gathers fields sent as a JSON string under "response". It stays empty, and that key is
        // left out, unless the error is a NetworkResponseException.
        Map contentMap = new HashMap();
        // http_code and http_message are only added when an HTTP response exists; a failure with
        // no response carries just the message passed to fillAndSend.
        if (response != null) {
            content.put("http_code", String.valueOf(response.code()));
            content.put("http_message", msg);
        }
        if (throwable instanceof NetworkResponseException) {
            contentMap.put("code", ((NetworkResponseException) throwable).getCode());
        }
        if (!contentMap.isEmpty())
            content.put("response", JSON.toJSONString(contentMap));
        eventLogger.fillAndSend(log, "http", content, "bizmonit", msg, "response");
    }

    public void reportRequest(Request request, Map<String, String> formParams, String body) {
        HttpUrl url = request.url();
        String method = request.method();
        Map<String, Object> params = new HashMap();
        // For POST, form fields and the JSON object in body are merged, with body keys overwriting
        // form keys of the same name. Other methods use the URL query instead, where a repeated
        // name keeps only its last value.
        if ("POST".equals(method)) {
            if (formParams != null) {
                params.putAll(formParams);
            }
            if (!StringUtils.isEmpty(body)) {
                Type type = new TypeReference<Map<String, Object>>() {
                }.getType();
                // body must parse to a JSON object, since the result is cast to a map and merged.
                params.putAll((Map<? extends String, ?>) FastJsonUtils.parseObjectType(body, type));
            }
        } else {
            for (int i = 0; i < url.querySize(); i++) {
                params.put(url.queryParameterName(i), url.queryParameterValue(i));
            }
        }
        Map<String, Object> flattenParams = new HashMap<>();
        // Only top-level keys are classified; nested maps inside values are copied without
        // masking.
        flatten(flattenParams, params);

        Map<String, Object> content = new HashMap<>();
        String ip = HttpDnsResolver.getInstance().lookupIp(url.host());
        String path = url.encodedPath();
        content.put("path", path);
        content.put("url", url.scheme() + "://" + ip + path);
        content.put("timestamp", System.currentTimeMillis());
        content.put("request", JSON.toJSONString(flattenParams));
        Log log = new Log();
        eventLogger.fillAndSend(log, "http", content, "succ", null, "request");
    }

    /**
     * 网络请求响应
     */
    public void reportResponse(Request request, Object responseObject, String responseString) {

        HttpUrl url = request.url();
        String ip = HttpDnsResolver.getInstance().lookupIp(url.host());
        String path = url.encodedPath();

        Map<String, Object> content = new HashMap<>();
        content.put("network_type", DeviceUtils2.getNetworkType(BaseApplication.getInstance()));
        content.put("network_operator", DeviceUtils2.getNetworkOperator(BaseApplication.getInstance()));
        content.put("path", path);
        content.put("url", url.scheme() + "://" + ip + path);
        long timestamp = System.currentTimeMillis();
        content.put("timestamp", timestamp);
        // Filled by the CommonParamsInterceptor callback in SdkServiceProvider; here the lookup
        // key is the full URL string.
        Map<String, String> requestInfo = HttpErrorReporter.getRequestParams().get(url.toString());
        if (requestInfo != null && requestInfo.containsKey("timestamp")) {
            String startTimeStr = requestInfo.get("timestamp");
            if (startTimeStr != null) {
                // The stored value must be a decimal millisecond count. Latency is now minus it,
                // e.g. 5000 - 4700 = 300 ms.
                long startTs = Long.parseLong(startTimeStr);
                content.put("latency", timestamp - startTs);
            }
        }
        if (responseObject != null) {
            Object response = null;
            // Only a Retrofit Response contributes a body here; that body is serialized to JSON
            // before masking.
            if (responseObject instanceof Response) {
                response = ((Response) responseObject).body();
            } else if (responseObject instanceof okhttp3.Response) {
                okhttp3.Response resp = (okhttp3.Response) responseObject;
            }
            if (response != null) {
                try {
                    String responseStr = JSON.toJSONString(response);
                    appendBody(content, responseStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When both a serialized body and responseString exist, this second appendBody
            // overwrites the "response" value written above.
            if (responseString != null) {
                appendBody(content, responseString);
            }
        }
        eventLogger.fillAndSend(new Log(), "http", content, "succ", null, "response");
    }

    /**
     * Writes into flattenMap. Type 0 values become Base64 of String.valueOf(value), with nulls
     * left out. Type -1 values are copied, nulls included. Type 1 matches no case, so it is
     * omitted.
     */
    public final void flatten(Map<String, Object> flattenMap, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            int paramType = paramType(key);

            switch (paramType) {
                case 0: {
                    if (value != null) {
                        String cellNumber = String.valueOf(value);
                        flattenMap.put(key, Base64Utils.encode(cellNumber));
                    }
                    break;
                }
                case -1: {
                    flattenMap.put(key, value);
                    break;
                }
            }

        }
    }

    /**
     * Replaces every occurrence of the logged-in user's phone number with its Base64 form. With no
     * user data or an empty number, the text is stored unchanged.
     */
    public final void appendBody(Map<String, Object> content, String responseStr) {
        UserData userData = SessionStore.getInstance().getUserData();
        if (userData != null) {
            String cellNumber = userData.getCellphone();
            if (!StringUtils.isEmpty(cellNumber) && responseStr.contains(cellNumber)) {
                String replacement = Base64Utils.encode(cellNumber);
                responseStr = responseStr.replace(cellNumber, replacement);
            }
        }
        content.put("response", responseStr);
    }


}
