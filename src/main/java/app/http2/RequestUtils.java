/*
 * Helpers for requests: reading a RequestBody as UTF-8 text, taking the field name from a
 * multipart part's Content-Disposition header, and producing a signature over a parameter map.
 */
package app.http2;

import android.text.TextUtils;

import com.brisatix.service.config.ServiceEnv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

import amount.AmountFormatter;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import logging.Logger;

public class RequestUtils {

    /**
     * Returns "" for a null body and the fixed text "did not work" when writeTo throws, so
     * failures come back as text, never as an exception.
     */
    public static String bodyToString(RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    /**
     * Example: form-data; name="avatar"; filename="a.png" splits into three segments, and the name
     * segment gives avatar with quotes removed. Returns null when no segment is named name. The
     * part must carry a Content-Disposition header, or split runs on null.
     */
    public static String parseFormName(MultipartBody.Part part) {
        String contentDisposition = part.headers().get("Content-Disposition");
        String[] segments = contentDisposition.split(";");
        for (String segment : segments) {
            if (!segment.equals("form-data")) {
                String[] nameValue = segment.split("=");
                if (nameValue[0].trim().equals("name")) {
                    return nameValue[1].replace("\"", "");
                }
            }
        }
        return null;
    }

    /**
     * Adds appSecret to the caller's map, so params must be mutable, and the entry remains
     * afterwards. Returns null with the map untouched when the secret is null. Each entry becomes
     * value=key, or =key for a null value. The strings are sorted, joined with & and digested,
     * e.g. a=1 and b=2 give 1=a&2=b, with the secret's string sorted in among them.
     */
    public static String sign(Map<String, String> params) {
        String appSecret = ServiceEnv.apiUrl;
        if (appSecret == null) {
            return null;
        }
        params.put("appSecret", appSecret);
        List<String> paramStrings = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() == null) {
                paramStrings.add("=" + param.getKey());
            } else {
                paramStrings.add(param.getValue() + "=" + param.getKey());
            }
        }
        Collections.sort(paramStrings);
        String plainText = TextUtils.join("&", paramStrings);
        if (ServiceEnv.debugMode)
            Logger.log("plainText:" + plainText);
        // the secret itself is kept out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("appSecret");
        Logger.log("request params: %s", loggedParams);
        return AmountFormatter.digest(plainText).toUpperCase();
    }
}
