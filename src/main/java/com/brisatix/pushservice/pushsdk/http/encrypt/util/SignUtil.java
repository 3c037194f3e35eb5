/*
 * sign builds the text to sign with buildStringToSign, MACs it with HmacSHA256 keyed by the UTF-8
 * bytes of secret, and returns the Base64 without line breaks. Any failure on the way, including a
 * null secret or method, is rethrown as IllegalStateException. The text has a fixed layout: the
 * upper-cased method, four standard header values, the selected headers sorted by name, then the
 * path with a sorted parameter string. The server builds the same text, so any change to order,
 * separators or what is skipped breaks every signature.
 */
package com.brisatix.pushservice.pushsdk.http.encrypt.util;

import android.util.Base64;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signature of the push gateway: Base64 of the HmacSHA256 (keyed with the app secret) of
 * method, Accept, Content-MD5, Content-Type and Date, the X-Ca-* headers (and those of
 * signHeaderPrefixList) as sorted "name:value" lines, and the path with the sorted query and form
 * parameters.
 */
public class SignUtil {

    public static final String LF = "\n";

    public static String sign(String secret, String method, String path, Map<String, String> headers,
                              Map<String, String> querys, Map<String, String> bodys, List<String> signHeaderPrefixList) {
        try {
            Mac hmacSha256 = Mac.getInstance("HmacSHA256");
            hmacSha256.init(new SecretKeySpec(secret.getBytes(MessageDigestUtil.UTF_8), "HmacSHA256"));
            String stringToSign = buildStringToSign(method, path, headers, querys, bodys, signHeaderPrefixList);
            byte[] signature = hmacSha256.doFinal(stringToSign.getBytes(MessageDigestUtil.UTF_8));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String buildStringToSign(String method, String path, Map<String, String> headers,
                                           Map<String, String> querys, Map<String, String> bodys, List<String> signHeaderPrefixList) {
        StringBuilder sb = new StringBuilder(method.toUpperCase()).append(LF);
        // Each of the four headers always takes one line, even when absent, so the positions stay
        // fixed; for example, only Date set gives "POST\n\n\n\n<date>\n".
        for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
            if (headers != null && headers.get(name) != null) {
                sb.append(headers.get(name));
            }
            sb.append(LF);
        }
        if (headers != null) {
            // Headers are sorted by case-sensitive String order of their names.
            for (Map.Entry<String, String> header : new TreeMap<>(headers).entrySet()) {
                if (isHeaderToSign(header.getKey(), signHeaderPrefixList)) {
                    // A null header value signs as "name:" with nothing after the colon.
                    sb.append(header.getKey()).append(':').append(header.getValue() == null ? "" : header.getValue()).append(LF);
                }
            }
        }
        sb.append(path == null ? "" : path);
        Map<String, String> params = new TreeMap<>();
        if (querys != null) {
            params.putAll(querys);
        }
        if (bodys != null) {
            // Body parameters go in after query ones, so on a duplicate name the body value wins
            // and the name appears once.
            params.putAll(bodys);
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(param.getKey());
            // A null or empty value is written as the bare name; for example, {a=1, b=""} gives
            // "a=1&b".
            if (param.getValue() != null && !param.getValue().isEmpty()) {
                query.append('=').append(param.getValue());
            }
        }
        if (query.length() > 0) {
            // Values are appended as they are, not URL-encoded.
            sb.append('?').append(query);
        }
        return sb.toString();
    }

    private static boolean isHeaderToSign(String name, List<String> signHeaderPrefixList) {
        // The signature header itself is left out, since it carries the result.
        if (name == null || "X-Ca-Signature".equals(name)) {
            return false;
        }
        if (name.startsWith("X-Ca-")) {
            return true;
        }
        if (signHeaderPrefixList != null) {
            for (String prefix : signHeaderPrefixList) {
                // Prefix matching is case-sensitive, like the "X-Ca-" test above.
                if (name.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
