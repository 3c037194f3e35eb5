package com.brisatix.util.http;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * URL helpers.
 */
public class UrlUtil {

    /**
     * The params of a query string ("a=1&b=x%20y", without "?"), decoded, in order; a name without
     * "=" maps to "".
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    /**
     * True for text with a scheme and a host, such as https://a.example/x.
     */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Uri uri = Uri.parse(text.trim());
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    public static boolean isHttpUrl(String text) {
        if (!isUrl(text)) {
            return false;
        }
        String scheme = Uri.parse(text.trim()).getScheme().toLowerCase();
        return scheme.equals("http") || scheme.equals("https");
    }

    /**
     * Adds name=value (value encoded) to the URL's query, before any "#fragment".
     */
    public static String appendParam(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + name + "=" + encode(value == null ? "" : value) + fragment;
    }

    /**
     * Adds each entry of params to the URL's query (values as text, encoded), in the map's order.
     */
    public static String appendParams(String url, Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                url = appendParam(url, param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
            }
        }
        return url;
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** The decoded value of a query param of the url, or null when it has none of that name. */
    public static String getQueryParam(String url, String name) {
        if (url == null || !url.contains("?")) {
            return null;
        }
        String query = url.substring(url.indexOf('?') + 1);
        int hash = query.indexOf('#');
        return parseQuery(hash >= 0 ? query.substring(0, hash) : query).get(name);
    }

    /** The url with its query param of that name set to value, replacing any earlier value. */
    public static String setQueryParameter(String url, String name, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals(name)) {
                for (String v : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, v);
                }
            }
        }
        return builder.appendQueryParameter(name, value).build().toString();
    }
}
